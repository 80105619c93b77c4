package com.lanravan.mjkdoctorapp.bean;

/**
 * A goods category of the mall: one tab of the mall screen.
 */
public class StoreTitle {
    private String catId;
    private String title;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
