package com.lanravan.mjkdoctorapp.bean;

/**
 * One staff application to the institution: the applicant (uuid, name, phone, avatar) and the
 * line the list shows for it (msg).
 */
public class YuanShenInfo {
    private String uuid;
    private String uname;
    private String mobile;
    private String faces;
    private String msg;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
