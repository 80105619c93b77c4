/*
 * Holds two reward amounts as strings, directIntegral and indirectIntegral, plus an integer money
 * value.
 */
package com.lanravan.mjkdoctorapp.bean;

public class JifenInfo {
//    * directIntegral : 直接奖励
//    * indirectIntegral : 间接奖励


    private String directIntegral;
    private String indirectIntegral;
    /**
     * Unlike the two reward fields this is an int, so it reads 0 rather than null when it has
     * never been set.
     */
    private int money;

    public String getDirectIntegral() {
        return directIntegral;
    }

    public void setDirectIntegral(String directIntegral) {
        this.directIntegral = directIntegral;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getIndirectIntegral() {
        return indirectIntegral;
    }

    public void setIndirectIntegral(String indirectIntegral) {
        this.indirectIntegral = indirectIntegral;
    }
}
