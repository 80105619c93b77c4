/*
 * Carries one cart row: the ids of the cart entry and the goods, the name, price, thumbnail,
 * quantity and a selected flag.
 */
package com.lanravan.mjkdoctorapp.bean;

/**
 * One cart row: the goods, its price, the quantity and whether it is chosen for settling.
 */
public class CarInfo {
    private String cartId;
    private String goodsId;
    private String goodsName;
    /**
     * Price and quantity are Strings, so a line total needs parsing; for example, price 12.5 and
     * number 2 give 25.
     */
    private String goodsPrice;
    private String goodsThumb;
    private String goodsNumber;
    /**
     * Defaults to false, so a fresh row starts unchosen until setSelected(true) is called.
     */
    private boolean selected;

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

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

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
