/*
 * One row of the order list, with getters and setters over String fields and a nested GoodsBean
 * for its goods. It keeps both orderStatus, a code compared as text, and orderStatusName, its
 * label, so code can test the status without parsing the name.
 */
package com.lanravan.mjkdoctorapp.bean;

import java.util.List;

/**
 * One row of the order list: its number, status ("1" 待付款 to "5" 已完成), pay method id, amount,
 * number of items and goods.
 */
public class OrderList {
    /**
     * orderId and orderSn are separate values; nothing here ties one to the other.
     */
    private String orderId;
    private String orderSn;
    /**
     * A String, so a test for status 1 must compare against the text "1"; a value outside the
     * range in the comment above is stored unchecked.
     */
    private String orderStatus;
    private String orderStatusName;
    /**
     * Held as text and never checked against any list of methods.
     */
    private String payId;
    private String orderAmount;
    private String numbers;
    /**
     * Null until set; numbers is not derived from this list.
     */
    private List<GoodsBean> goods;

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

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * A goods of the order with its bought number.
     */
    public static class GoodsBean {
        /**
         * Has the same fields as OrderInfo.GoodsBean but is a separate class, so neither converts
         * into the other.
         */
        private String goodsName;
        private String goodsPrice;
        private String goodsNumber;
        private String goodsThumb;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getGoodsNumber() {
            return goodsNumber;
        }

        public void setGoodsNumber(String goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public String getGoodsThumb() {
            return goodsThumb;
        }

        public void setGoodsThumb(String goodsThumb) {
            this.goodsThumb = goodsThumb;
        }
    }
}
