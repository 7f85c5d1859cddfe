/*
 * Serializable category record of id, name and image address, passed whole in an Intent extra; the
 * list screen sends its id to the server as the category key.
 */
package com.sybelia.newcompass.bean;

import java.io.Serializable;

/**
 * 知识分类
 */
public class KnowageSortBean implements Serializable {
    private int id;
    private String name;
    private String img;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
