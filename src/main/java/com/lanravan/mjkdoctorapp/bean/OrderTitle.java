package com.lanravan.mjkdoctorapp.bean;

/**
 * One order status tab: key is the status sent with the order list request, value its title.
 */
public class OrderTitle {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
