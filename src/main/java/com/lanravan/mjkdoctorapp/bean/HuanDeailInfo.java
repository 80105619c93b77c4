package com.lanravan.mjkdoctorapp.bean;

import java.util.List;

/**
 * One page of a patient's record detail: the records of the patient, newest first.
 */
public class HuanDeailInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One record of the patient, with the avatar (faces) of the user who made it.
     */
    public static class ListBean extends HuanInfo {
        private String faces;

        public String getFaces() {
            return faces;
        }

        public void setFaces(String faces) {
            this.faces = faces;
        }
    }
}
