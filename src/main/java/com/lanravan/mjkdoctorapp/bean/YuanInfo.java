package com.lanravan.mjkdoctorapp.bean;

import java.util.List;

/**
 * The staff list of an institution: people is the number of staff applications waiting for its
 * review, list one page of its staff.
 */
public class YuanInfo {
    private String people;
    private List<ListBean> list;

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One staff member: uuid (the member's user), name, phone, avatar and certificate category.
     */
    public static class ListBean {
        private String uuid;
        private String uname;
        private String mobile;
        private String faces;
        private String extend2Name;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getFaces() {
            return faces;
        }

        public void setFaces(String faces) {
            this.faces = faces;
        }

        public String getExtend2Name() {
            return extend2Name;
        }

        public void setExtend2Name(String extend2Name) {
            this.extend2Name = extend2Name;
        }
    }
}
