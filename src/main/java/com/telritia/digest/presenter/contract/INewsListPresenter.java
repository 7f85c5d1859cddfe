/*
 * Contract with two list loads, each keyed by the source URL.
 */
package com.telritia.digest.presenter.contract;

/**
 * 新闻列表：读缓存与请求接口
 */
public interface INewsListPresenter {

    void readCache(String url);

    void requestApi(String url);
}
