package com.telritia.digest.display.view;

import com.welvador.chinacalendar.model.News;

import java.util.List;

/**
 * cache delivers stored items and request delivers fetched ones. failed and complete end a load.
 */
public interface INewsListView {

    /**
     * 缓存数据的回调
     * @param newsList 回传数据
     */
    void cache(List<News> newsList);

    /**
     * 请求数据的回调
     * @param newsList 回传数据
     */
    void request(List<News> newsList);

    /**
     * 获取数据失败
     * @param errorInformation
     */
    void failed(String errorInformation);

    /**
     * 获取数据成功
     */
    void complete();
}
