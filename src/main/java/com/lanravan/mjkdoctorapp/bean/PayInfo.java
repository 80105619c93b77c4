/*
 * Holds the strings a pay call needs as plain fields with getters and setters, with no checks and
 * no defaults, so each field stays null until a setter or a JSON binder fills it. Every value is a
 * String, timestamp included, so nothing here converts or validates numbers.
 */
package com.lanravan.mjkdoctorapp.bean;

/**
 * The server's pay request: the Alipay order string, or the WeChat pay fields, and the trade number.
 */
public class PayInfo {
    /**
     * The trade number belongs to neither pay method alone and is carried with both; its
     * underscore spelling carries through to the getter and setter names.
     */
    private String out_trade_no;
    /**
     * The Alipay order string is passed on whole; it is not split into fields as the WeChat values
     * are.
     */
    private String orderInfo;
    /**
     * The fields from appid to sign form the WeChat set and are read together, while orderInfo
     * stands apart from them.
     */
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Holds the WeChat package value as a String like the rest.
     */
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
