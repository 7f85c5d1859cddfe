/*
 * Account data carried inside UserInfo and returned by guest registration. userid and token
 * identify the caller on later requests, such as the order request in VipHttpApi.
 */
package com.valsanor.mylogin.data.bean;

import java.util.Date;

public class User {
    private String userid;
    private String token;
    private String name;
    /**
     * An int flag, not a boolean. A new User has 0, which is the empty non-member user that
     * SPHelper.getUserInfo supplies.
     */
    private int isVip;
    private Date vipEndTime;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public Date getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(Date vipEndTime) {
        this.vipEndTime = vipEndTime;
    }
}
