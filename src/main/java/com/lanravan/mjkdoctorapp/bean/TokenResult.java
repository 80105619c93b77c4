package com.lanravan.mjkdoctorapp.bean;

/**
 * Answer of the token check: status "1" while the token is valid.
 */
public class TokenResult {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
