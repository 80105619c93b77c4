/*
 * Holds one ordered goods row for the comment screen, with its id, name, price, thumbnail and
 * comment flag all as Strings.
 */
package com.lanravan.mjkdoctorapp.bean;

/**
 * A goods of an order to comment on; isCommet "0" means it has no comment yet.
 */
public class ShaiInfo {
    private String goodsId;
    private String goodsName;
    /**
     * The price is the server's text, not a number.
     */
    private String goodsPrice;
    private String goodsThumb;
    /**
     * A String flag, not a boolean; written as "0".equals(isCommet), the check stays false on null
     * rather than throwing.
     */
    private String isCommet;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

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

    public String getGoodsThumb() {
        return goodsThumb;
    }

    public void setGoodsThumb(String goodsThumb) {
        this.goodsThumb = goodsThumb;
    }

    public String getIsCommet() {
        return isCommet;
    }

    public void setIsCommet(String isCommet) {
        this.isCommet = isCommet;
    }
}
