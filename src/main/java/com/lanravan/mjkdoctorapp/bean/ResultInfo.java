package com.lanravan.mjkdoctorapp.bean;

/**
 * The outcome the server gives inside data for form submissions: a status and a message.
 */
public class ResultInfo {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
