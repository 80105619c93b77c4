package com.lanravan.mjkdoctorapp.bean;

import java.util.List;

/**
 * The home tab's data: the number of work reminders (total), the first of them (list) and the
 * latest articles (news).
 */
public class HomeInfo {
    private String total;
    private List<ListBean> list;
    private List<HomeZiXunInfo> news;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<HomeZiXunInfo> getNews() {
        return news;
    }

    public void setNews(List<HomeZiXunInfo> news) {
        this.news = news;
    }

    /**
     * A work reminder: the patient record whose follow-up is due.
     */
    public static class ListBean extends HuanInfo {
    }
}
