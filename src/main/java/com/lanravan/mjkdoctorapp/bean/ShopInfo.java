/*
 * Bundles a goods' details page: the goods with its banner images and detail address, the first
 * comments, the good-rating share and the comment count. The nested types mirror the server's
 * nesting, so a null at any level (goods, ext, comments) means that part was not sent.
 */
package com.lanravan.mjkdoctorapp.bean;

import java.util.List;

/**
 * A goods' details with its first comments, the share of good ratings and the number of comments (totalPage).
 */
public class ShopInfo {
    /**
     * Null if never set, so check it before reaching into ext.
     */
    private GoodsBean goods;
    /**
     * Holds only the first comments, so its size can be smaller than totalPage, e.g. 3 shown of
     * 25.
     */
    private List<CommentsBean> comments;
    /**
     * The share is the server's text; no percent sign or range is checked here.
     */
    private String rankRate;
    /**
     * An int, so it stays 0 if never set.
     */
    private int totalPage;

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    public String getRankRate() {
        return rankRate;
    }

    public void setRankRate(String rankRate) {
        this.rankRate = rankRate;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * The goods: id, name, price, thumbnail and its images and detail page (ext).
     */
    public static class GoodsBean {
        private String goodsId;
        private String goodsName;
        /**
         * The price is the server's text.
         */
        private String goodsPrice;
        private String goodsThumb;
        /**
         * Null if never set, so check it before reading imgs or goodsUrl.
         */
        private ExtBean ext;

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

        public ExtBean getExt() {
            return ext;
        }

        public void setExt(ExtBean ext) {
            this.ext = ext;
        }

        /**
         * The goods' banner images and the address of its detail page.
         */
        public static class ExtBean {
            /**
             * Image addresses for the banner, as plain Strings.
             */
            private List<String> imgs;
            private String goodsUrl;

            public List<String> getImgs() {
                return imgs;
            }

            public void setImgs(List<String> imgs) {
                this.imgs = imgs;
            }

            public String getGoodsUrl() {
                return goodsUrl;
            }

            public void setGoodsUrl(String goodsUrl) {
                this.goodsUrl = goodsUrl;
            }
        }
    }

    /**
     * One comment shown on the details page.
     */
    public static class CommentsBean {
        private String userName;
        /**
         * The commenter's avatar address.
         */
        private String userFaces;
        /**
         * The time is text; no date parsing happens in this bean.
         */
        private String addTime;
        private String content;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserFaces() {
            return userFaces;
        }

        public void setUserFaces(String userFaces) {
            this.userFaces = userFaces;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
