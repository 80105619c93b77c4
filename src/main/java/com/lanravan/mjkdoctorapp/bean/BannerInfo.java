package com.lanravan.mjkdoctorapp.bean;

/**
 * An ad slide: its image, and the page and title it opens.
 */
public class BannerInfo {
    private String simg;
    private String url;
    private String title;

    public String getSimg() {
        return simg;
    }

    public void setSimg(String simg) {
        this.simg = simg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
