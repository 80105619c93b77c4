/*
 * Plain data row in which every field is a String with a getter and setter, and nothing is checked
 * or converted, so an unset field reads as null. HomeInfo.ListBean and HuanDeailInfo.ListBean
 * extend it, and HuanInfos holds lists of it, so adding or renaming a field here changes all of
 * those rows.
 */
package com.lanravan.mjkdoctorapp.bean;

/**
 * A patient record row: the patient (urid, name, sex, age, phone, description) as one user (uuid)
 * recorded them on one instrument (equipmentNumber) for one project, at addtime
 * ("yyyy-MM-dd HH:mm").
 */
public class HuanInfo {
    private String urid;
    private String uuid;
    private String uname;
    private String sex;
    /**
     * Age is text too, so no range is enforced here.
     */
    private String age;
    private String mobile;
    private String descs;
    private String project;
    private String equipmentNumber;
    /**
     * Kept as text; any parsing by the pattern given above is left to callers, and a value in
     * another form passes through unchanged.
     */
    private String addtime;

    public String getUrid() {
        return urid;
    }

    public void setUrid(String urid) {
        this.urid = urid;
    }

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

    public String getDescs() {
        return descs;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getEquipmentNumber() {
        return equipmentNumber;
    }

    public void setEquipmentNumber(String equipmentNumber) {
        this.equipmentNumber = equipmentNumber;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

}
