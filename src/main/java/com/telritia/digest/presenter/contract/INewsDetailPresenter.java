/*
 * Contract for loading the full content of one given News item.
 */
package com.telritia.digest.presenter.contract;

import com.welvador.chinacalendar.model.News;

/**
 * 新闻详情：加载文章内容
 */
public interface INewsDetailPresenter {

    void loadDetail(News news);
}
