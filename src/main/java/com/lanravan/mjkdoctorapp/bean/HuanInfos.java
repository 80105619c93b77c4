package com.lanravan.mjkdoctorapp.bean;

import java.util.List;

/**
 * The patients of one instrument's record list: recom, the user's patients recorded on this
 * instrument, and all, all of the user's patients; each row is a patient's latest record.
 */
public class HuanInfos {
    private List<HuanInfo> recom;
    private List<HuanInfo> all;

    public List<HuanInfo> getRecom() {
        return recom;
    }

    public void setRecom(List<HuanInfo> recom) {
        this.recom = recom;
    }

    public List<HuanInfo> getAll() {
        return all;
    }

    public void setAll(List<HuanInfo> all) {
        this.all = all;
    }
}
