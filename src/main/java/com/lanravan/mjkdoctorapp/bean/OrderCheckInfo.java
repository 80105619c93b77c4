/*
 * Data for the order confirmation step: one GoodsBean with the rows and their total, and one
 * ConsigneeBean with the address. Each nested type is a plain holder of String fields with getters
 * and setters, so nothing here adds up prices or picks the default address; the total arrives in
 * totalPrice and the address as given. The consignee's ext field reuses AddrList.ExtBean, so this
 * class depends on the shape of that type.
 */
package com.lanravan.mjkdoctorapp.bean;

import java.util.List;

/**
 * The order to confirm: the chosen goods with their total, and the consignee (the default address).
 */
public class OrderCheckInfo {
    /**
     * Null until set; without it there is neither a goods list nor a total to read.
     */
    private GoodsBean goods;
    /**
     * May stay null when no address was set, so callers must check it before reading its fields.
     */
    private ConsigneeBean consignee;

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public ConsigneeBean getConsignee() {
        return consignee;
    }

    public void setConsignee(ConsigneeBean consignee) {
        this.consignee = consignee;
    }

    /**
     * The goods rows and their total price.
     */
    public static class GoodsBean {
        private List<ListsBean> lists;
        /**
         * Stored as text and never derived from lists here, so it can differ from the sum of
         * goodsPrice times goodsNumber over the rows.
         */
        private String totalPrice;

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        /**
         * One goods row of the order.
         */
        public static class ListsBean {
            /**
             * Kept separately from goodsId; neither value is checked for uniqueness across rows.
             */
            private String cartId;
            private String goodsId;
            private String goodsName;
            private String goodsPrice;
            private String goodsThumb;
            /**
             * Quantity as text; nothing checks that it is positive.
             */
            private String goodsNumber;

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
        }
    }

    /**
     * The address the order goes to.
     */
    public static class ConsigneeBean {
        private String consigneeId;
        private String consignee;
        private String mobile;
        private String address;
        /**
         * Flag held as text, not as a boolean; no value is enforced.
         */
        private String isDefault;
        /**
         * Extra address data typed by AddrList.ExtBean, null when absent.
         */
        private AddrList.ExtBean ext;

        public String getConsigneeId() {
            return consigneeId;
        }

        public void setConsigneeId(String consigneeId) {
            this.consigneeId = consigneeId;
        }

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

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public AddrList.ExtBean getExt() {
            return ext;
        }

        public void setExt(AddrList.ExtBean ext) {
            this.ext = ext;
        }
    }
}
