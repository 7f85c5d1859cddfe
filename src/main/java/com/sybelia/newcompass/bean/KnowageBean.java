/*
 * Serializable article record holding an id, title, image address, summary, content that the
 * detail screen renders as HTML, and creation time, all with plain getters and setters. Being
 * Serializable lets a whole instance travel in an Intent extra, which is how the list screen opens
 * the detail screen.
 */
package com.sybelia.newcompass.bean;

import java.io.Serializable;

/**
 * 知识文章
 */
public class KnowageBean implements Serializable {
    private int id;
    private String title;
    private String img;
    private String summary;
    private String content;
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
