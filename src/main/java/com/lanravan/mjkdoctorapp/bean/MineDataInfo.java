/*
 * Plain holder for the user's own data, with a getter and setter per field and no checks or logic.
 * Every field, including numbers and codes, is a String, so an unset value reads as null and
 * callers compare codes as text, for example role against "2" rather than the number 2.
 */
package com.lanravan.mjkdoctorapp.bean;

/**
 * The user's data as /api/users/index answers it: name and avatar, role (0 none, 1 institution,
 * 2 staff, 3, 4 personal), certification state isStatus (0 under review, 1 certified, 2 not
 * certified, 3 rejected), the counts and the money.
 */
public class MineDataInfo {
    private String userId;
    private String uuid;
    private String mobile;
    private String userName;
    private String faces;
    /**
     * Code kept as a String; a value outside the listed roles is stored as is, with no check.
     */
    private String role;
    /**
     * Same rule here: the state is text and is never validated.
     */
    private String isStatus;
    /**
     * Money and deposit are text; turning them into numbers, and handling null or a bad format, is
     * up to the caller.
     */
    private String money;
    private String deposit;
    /**
     * The direct and indirect point totals are kept apart; no sum of them is stored here.
     */
    private String directIntegral;
    private String indirectIntegral;
    /**
     * Counts held as text; an empty or missing count is not turned into zero here.
     */
    private String equipmentNums;
    private String employeePeople;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getIsStatus() {
        return isStatus;
    }

    public void setIsStatus(String isStatus) {
        this.isStatus = isStatus;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getDirectIntegral() {
        return directIntegral;
    }

    public void setDirectIntegral(String directIntegral) {
        this.directIntegral = directIntegral;
    }

    public String getIndirectIntegral() {
        return indirectIntegral;
    }

    public void setIndirectIntegral(String indirectIntegral) {
        this.indirectIntegral = indirectIntegral;
    }

    public String getEquipmentNums() {
        return equipmentNums;
    }

    public void setEquipmentNums(String equipmentNums) {
        this.equipmentNums = equipmentNums;
    }

    public String getEmployeePeople() {
        return employeePeople;
    }

    public void setEmployeePeople(String employeePeople) {
        this.employeePeople = employeePeople;
    }
}
