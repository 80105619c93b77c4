/*
 * Holds one page of goods rows for a category or search list.
 */
package com.lanravan.mjkdoctorapp.bean;

import java.util.List;

/**
 * One page of a category's (or a search's) goods.
 */
public class StoreData {
    /**
     * Null if never set; an empty list is an empty page.
     */
    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * One goods row: its id, name, price and thumbnail.
     */
    public static class GoodsBean {
        /**
         * This GoodsBean is a separate type from ShopInfo.GoodsBean: the same four fields but no
         * ext, so a list row carries no images or detail address.
         */
        private String goodsId;
        private String goodsName;
        /**
         * The price is the server's text.
         */
        private String goodsPrice;
        private String goodsThumb;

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
    }
}
