/*
 * Holds one item with an id string and a title, each read and written through a plain getter and
 * setter.
 */
package com.lanravan.mjkdoctorapp.bean;

public class ExtendBean {
    private String extendId;
    private String title;

    public String getExtendId() {
        return extendId;
    }

    public void setExtendId(String extendId) {
        this.extendId = extendId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
