/*
 * Mutable holder for one URL string, with a plain getter and setter.
 */
package com.sybelia.newcompass.service;

public  class JpushUrl {
    String url;



    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
