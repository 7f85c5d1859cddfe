/*
 * Mutable holder for a VIP purchase result: plan name, privilege, payment type and validity
 * period, each with a plain getter and setter.
 */
package com.valsanor.mylogin.data.bean;

import java.util.Date;

public class VipResultBean {

    private String setmealName;
    private String privilege;
    private String payType;
    /**
     * Both dates are stored and returned as the same Date objects without copying, so changing a
     * returned Date changes the bean, and nothing checks that the start comes before the end.
     */
    private Date vipStartTime;
    private Date vipEndTime;

    public String getSetmealName() {
        return setmealName;
    }

    public void setSetmealName(String setmealName) {
        this.setmealName = setmealName;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public Date getVipStartTime() {
        return vipStartTime;
    }

    public void setVipStartTime(Date vipStartTime) {
        this.vipStartTime = vipStartTime;
    }

    public Date getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(Date vipEndTime) {
        this.vipEndTime = vipEndTime;
    }
}
