/*
 * Holds a staff application as the server sends it, every field a String except images, a list.
 * Nothing here checks the photos, the count or the age; the bean only carries them between the
 * server's answer and the screen that shows or reviews the application.
 */
package com.lanravan.mjkdoctorapp.bean;

import java.util.List;

/**
 * A staff application in detail: the applicant, the education (extend1Name) and certificate
 * category (extend2Name) chosen in the form, the two identity card photos (images), the
 * certificate (images1) and education (images2) photos, and employeePeople, the number of staff
 * the institution can still take on.
 */
public class ShenYuanInfo {
    private String uuid;
    private String uname;
    private String sex;
    /**
     * Age is text, not an int, so parse it before comparing or doing arithmetic.
     */
    private String age;
    private String mobile;
    /**
     * The applicant's avatar address.
     */
    private String faces;
    private String extend1Name;
    private String extend2Name;
    /**
     * A list because it holds the two identity card photos, yet nothing here fixes its size, so
     * code reading it should check the length before taking index 0 or 1.
     */
    private List<String> images;
    /**
     * Unlike images, the certificate and education photos are one String each.
     */
    private String images1;
    private String images2;
    /**
     * The count arrives as text, so parse it before comparing; "0" means the institution can take
     * on no more staff.
     */
    private String employeePeople;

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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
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

    public String getExtend1Name() {
        return extend1Name;
    }

    public void setExtend1Name(String extend1Name) {
        this.extend1Name = extend1Name;
    }

    public String getExtend2Name() {
        return extend2Name;
    }

    public void setExtend2Name(String extend2Name) {
        this.extend2Name = extend2Name;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getImages1() {
        return images1;
    }

    public void setImages1(String images1) {
        this.images1 = images1;
    }

    public String getImages2() {
        return images2;
    }

    public void setImages2(String images2) {
        this.images2 = images2;
    }

    public String getEmployeePeople() {
        return employeePeople;
    }

    public void setEmployeePeople(String employeePeople) {
        this.employeePeople = employeePeople;
    }
}
