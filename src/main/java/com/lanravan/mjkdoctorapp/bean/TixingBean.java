package com.lanravan.mjkdoctorapp.bean;

import java.util.List;

/**
 * One page of work reminders, with the number of all of them.
 */
public class TixingBean {
    private String total;
    private List<ListBean> list;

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

    /**
     * A work reminder: the patient record whose follow-up is due.
     */
    public static class ListBean extends HuanInfo {
    }
}
