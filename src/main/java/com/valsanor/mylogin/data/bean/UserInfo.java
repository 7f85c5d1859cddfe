/*
 * Wrapper holding one User, the form UserUtil stores as JSON.
 */
package com.valsanor.mylogin.data.bean;

public class UserInfo {
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
