/*
 * Holds one record as eight strings: mobile, uname and faces; toMobile and toUname; and project,
 * addtime and uuid. Each field has a plain getter and setter and stays null until it is set.
 */
package com.lanravan.mjkdoctorapp.bean;

public class YiWorkDetInfo {

    /**
     * All eight fields, addtime included, are plain strings, so any parsing of a field's value has
     * to happen outside this class.
     */
    private String mobile;
    private String uname;
    private String faces;
    private String toMobile;
    private String toUname;
    private String project;
    private String addtime;
    private String uuid;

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

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getFaces() {
        return faces;
    }

    public void setFaces(String faces) {
        this.faces = faces;
    }

    public String getToUname() {
        return toUname;
    }

    public void setToUname(String toUname) {
        this.toUname = toUname;
    }

    public String getToMobile() {
        return toMobile;
    }

    public void setToMobile(String toMobile) {
        this.toMobile = toMobile;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
