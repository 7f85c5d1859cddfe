/*
 * Groups a heading name with its list of categories; the list is held by reference as given and
 * stays null until set.
 */
package com.sybelia.newcompass.bean;

import java.util.List;

/**
 * 一组知识分类及其标题
 */
public class KnowageSortTitleBean {
    private String name;
    private List<KnowageSortBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<KnowageSortBean> getList() {
        return list;
    }

    public void setList(List<KnowageSortBean> list) {
        this.list = list;
    }
}
