package com.lanravan.mjkdoctorapp.bean;

/**
 * The patient a record form starts from: name, sex, age, phone and the project of the chosen
 * record.
 */
public class DangInfo {
    private String uname;
    private String sex;
    private String age;
    private String mobile;
    private String project;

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

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }
}
