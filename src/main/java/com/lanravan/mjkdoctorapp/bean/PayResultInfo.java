/*
 * Carries one order as a Serializable object, so it can travel in an Intent or Bundle extra
 * between screens. Every field is a String except payment, an int.
 */
package com.lanravan.mjkdoctorapp.bean;

import java.io.Serializable;

/**
 * An order to pay: its id, number, amount and type, and the chosen pay method (1 WeChat, 2 Alipay).
 */
public class PayResultInfo implements Serializable {
    private String orderId;
    private String orderSn;
    /**
     * The total is the server's text, not a number, so parse it before doing sums.
     */
    private String totalPrice;
    private String orderType;
    /**
     * As an int it reads 0 until set, which matches neither pay method (1 or 2).
     */
    private int payment;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }
}
