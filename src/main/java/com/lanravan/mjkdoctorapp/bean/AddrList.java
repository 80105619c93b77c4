/*
 * Holds one consignee address with its id, name, mobile, address text, default flag and an ExtBean
 * of area, city and coordinates. Both classes are Serializable so the whole address, ext included,
 * can go into an Intent or Bundle. A nested object that is serialized must be Serializable itself,
 * or writing fails with NotSerializableException.
 */
package com.lanravan.mjkdoctorapp.bean;

import java.io.Serializable;

/**
 * A consignee address: name, phone, address, whether it is the default, and its area and place (ext).
 */
public class AddrList implements Serializable {
    private String consigneeId;
    private String consignee;
    private String mobile;
    private String address;
    /**
     * Kept as a String, so callers compare its text, not a boolean.
     */
    private String isDefault;
    /**
     * Null unless set, so readers of the area or coordinates must check it first.
     */
    private ExtBean ext;

    public String getConsigneeId() {
        return consigneeId;
    }

    public void setConsigneeId(String consigneeId) {
        this.consigneeId = consigneeId;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public ExtBean getExt() {
        return ext;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    /**
     * The area picked (province, city, county) and the place's coordinates.
     */
    public static class ExtBean implements Serializable {
        private String area;
        private String city;
        /**
         * Coordinates stay Strings, so callers must parse them before any numeric use.
         */
        private String longitude;
        private String latitude;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }
    }
}
