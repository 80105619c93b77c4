/*
 * Plain holder for one page of a goods' comments: a list of nested CommentsBean rows plus
 * totalPage and rankRate, with getters and setters and no logic. totalPage is an int, so an unset
 * value reads 0, while the other fields read null until set.
 */
package com.lanravan.mjkdoctorapp.bean;

import java.util.List;

/**
 * One page of a goods' comments, with the number of comments (totalPage) and the share of good ratings.
 */
public class ConmmentInfo {
    private List<CommentsBean> comments;
    private int totalPage;
    /**
     * Kept as text; no range or format is enforced, so any parsing is left to the caller.
     */
    private String rankRate;

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getRankRate() {
        return rankRate;
    }

    public void setRankRate(String rankRate) {
        this.rankRate = rankRate;
    }

    /**
     * One comment: who wrote it, when, its text, rating and images.
     */
    public static class CommentsBean {
        private String commentId;
        private String userName;
        private String userFaces;
        /**
         * Time kept as text, in whatever format it was stored.
         */
        private String addTime;
        private String content;
        /**
         * The rating is text, not a number, and is not bounded here.
         */
        private String rank;
        /**
         * Image addresses as Strings; the field can be null or an empty list, and callers must
         * tell the two apart.
         */
        private List<String> images;

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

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

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
