package com.lanravan.mjkdoctorapp.bean;

/**
 * One injury of the injury list: its title and the page that explains it.
 */
public class BingInfo {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
