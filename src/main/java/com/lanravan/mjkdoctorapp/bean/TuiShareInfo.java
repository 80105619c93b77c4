/*
 * Holds one shared-in user for the promotion list, all fields as Strings.
 */
package com.lanravan.mjkdoctorapp.bean;

/**
 * A user brought in by sharing: avatar, name, mobile and the earnings from them.
 */
public class TuiShareInfo {
    /**
     * The user's avatar address.
     */
    private String faces;
    private String userName;
    private String mobile;
    /**
     * The earnings are text, not a number, so parse them before adding them up.
     */
    private String money;

    public String getFaces() {
        return faces;
    }

    public void setFaces(String faces) {
        this.faces = faces;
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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
