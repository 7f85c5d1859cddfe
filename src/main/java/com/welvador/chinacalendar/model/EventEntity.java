/*
 * A mutable holder for one calendar event: its id, its title, its time as a long and its
 * description text. All fields are set and read through plain accessors with no checks.
 */
package com.welvador.chinacalendar.model;

/**
 * 系统日历中的一条日程
 */
public class EventEntity {

    private long id;
    private String title;
    private long time;
    private String des;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
