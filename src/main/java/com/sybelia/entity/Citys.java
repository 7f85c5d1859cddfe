/*
 * Holds a single city name string through a plain getter and setter.
 */
package com.sybelia.entity;

public class Citys {

    private String citysName;

    public Citys() {
    }

    public void setCitysName(String citysName){
        this.citysName = citysName;
    }

    public String getCitysName(){
        return this.citysName;
    }
}
