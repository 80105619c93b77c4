/*
 * Holds a full name and a uuId string, each with a plain getter and setter.
 */
package com.lanravan.mjkdoctorapp.bean;

public class JiGouInfo {
    private String fullName;
    private String uuId;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }
}
