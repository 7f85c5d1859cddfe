/*
 * Plain record of a saved heading: a long id, the direction kept as text rather than a number, and
 * a creation time string, with getters and setters and no validation.
 */
package com.sybelia.newcompass.bean;

/**
 * 保存的坐向：方向角度、保存时间
 */
public class OrientationBean {
    private long id;
    private String direction;
    private String createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
