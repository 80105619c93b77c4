/*
 * Carries the service phone number in one String field, null until set.
 */
package com.lanravan.mjkdoctorapp.bean;

/**
 * The service phone number.
 */
public class InfoPhone {
    private String tel;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
