/*
 * Plain holder for an order reply, mapped by Jackson from the data field through ResultParser with
 * OrderBean.class. It carries the payment parameters appid, partnerid, prepayid, package,
 * noncestr, timestamp and sign, the orderInfo string and an orderId. Which of these are filled is
 * left to the reply. The class has only getters and setters: nothing is checked or defaulted, so
 * absent fields stay null.
 */
package com.valsanor.mylogin.data.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 订单：微信支付参数（appid…sign）或支付宝 orderInfo
 */
public class OrderBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so the JSON key "package" is mapped onto packageName through
     * JsonProperty. Renaming the field keeps the mapping as long as the annotation stays.
     */
    @JsonProperty("package")
    private String packageName;
    private String noncestr;
    /**
     * Kept as text exactly as received, not parsed into a number.
     */
    private String timestamp;
    private String sign;
    private String orderInfo;
    private String orderId;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
