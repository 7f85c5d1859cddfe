package com.telritia.digest.display.view;

/**
 * The presenter calls these to deliver the article content or report how the load ended.
 */
public interface INewsDetailView {
    /**
     * 加载资讯的文章内容
     * @param html html故事
     */
    void loadHtml(String html);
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
