package com.lanravan.mjkdoctorapp.bean;

/**
 * A cart row's new quantity and choice, sent to the server on leaving edit mode.
 */
public class upShopCarInfo {
    private String cartId;
    private String number;
    private boolean selected;

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
