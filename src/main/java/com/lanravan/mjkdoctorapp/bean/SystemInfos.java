package com.lanravan.mjkdoctorapp.bean;

/**
 * A system message of the user: its title, time (as the server writes it) and text.
 */
public class SystemInfos {
    private String title;
    private String addtime;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
