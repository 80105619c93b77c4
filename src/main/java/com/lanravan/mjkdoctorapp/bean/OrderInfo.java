/*
 * Plain holder for one order's details, with its own nested ConsigneeBean and GoodsBean and a
 * getter and setter for every field. All values, including amounts and counts, are Strings stored
 * as given; nothing here computes orderAmount or numbers from the goods list. The nested types
 * share names with those in OrderCheckInfo and OrderList but are separate classes, so changing one
 * leaves the others untouched.
 */
package com.lanravan.mjkdoctorapp.bean;

import java.util.List;

/**
 * An order's details: its number, status, amount, time, the address it goes to and its goods.
 */
public class OrderInfo {
    private String orderSn;
    /**
     * Only the status name is kept, with no status code, so this detail cannot be matched against
     * codes the way OrderList rows can.
     */
    private String orderStatusName;
    private String orderAmount;
    /**
     * Held apart from goods, so it need not match the list size or the sum of goodsNumber.
     */
    private String numbers;
    private String addTime;
    private ConsigneeBean consignee;
    /**
     * Null until set; an order with no goods may hold either null or an empty list.
     */
    private List<GoodsBean> goods;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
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

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public ConsigneeBean getConsignee() {
        return consignee;
    }

    public void setConsignee(ConsigneeBean consignee) {
        this.consignee = consignee;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * The receiver: name, phone and address.
     */
    public static class ConsigneeBean {
        /**
         * Has fewer fields than OrderCheckInfo.ConsigneeBean: no id, no default flag and no ext
         * data.
         */
        private String consignee;
        private String mobile;
        private String address;

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * A goods of the order with its bought number.
     */
    public static class GoodsBean {
        private String goodsName;
        private String goodsPrice;
        /**
         * Quantity as text, such as "2"; callers must parse it before any sum.
         */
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
