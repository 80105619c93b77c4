package com.lanravan.mjkdoctorapp.bean;

/**
 * A row of the points lists: a points log entry (title, integral, addtime) or a recommended user
 * (userName, mobile, faces, and the integral it brought, addtime).
 */
public class JifenListInfo {
    private String title;
    private String integral;
    private String addtime;
    private String userName;
    private String mobile;
    private String faces;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFaces() {
        return faces;
    }

    public void setFaces(String faces) {
        this.faces = faces;
    }
}
