package com.lanravan.mjkdoctorapp.bean;

/**
 * The logged-in user as the login answer gives it; saved by MyApplication.saveUser.
 */
public class User {
    private String token;
    private String uuid;
    private String mobile;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
