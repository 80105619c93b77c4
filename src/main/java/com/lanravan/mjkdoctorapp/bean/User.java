/*
 * Holds the logged-in user's session and profile as Strings, including the role and certification
 * codes.
 */
package com.lanravan.mjkdoctorapp.bean;

/**
 * The logged-in user as the login and /api/users/index answers give it; saved by
 * MyApplication.saveUser.
 */
public class User {
    /**
     * The login token; the token check answers status "1" while it is valid.
     */
    private String token;
    private String uuid;
    private String mobile;
    private String userName;
    /**
     * The avatar address.
     */
    private String faces;
    /** 0 none chosen, 1 institution, 2 staff, 3, 4 personal. */
    private String role;
    /** Certification: 0 under review, 1 certified, 2 not certified, 3 rejected. */
    private String isStatus;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFaces() {
        return faces;
    }

    public void setFaces(String faces) {
        this.faces = faces;
    }

    /**
     * role and isStatus are Strings holding digits, so compare them with "1".equals(...), not ==.
     */
    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Read with getRole, this gives the user's place: for example role "1" with isStatus "1" is a
     * certified institution.
     */
    public String getIsStatus() {
        return isStatus;
    }

    public void setIsStatus(String isStatus) {
        this.isStatus = isStatus;
    }
}
