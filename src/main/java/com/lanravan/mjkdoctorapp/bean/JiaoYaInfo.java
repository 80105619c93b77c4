package com.lanravan.mjkdoctorapp.bean;

/**
 * One deposit option. isType "2" is an equipment deposit (an order with an address is made
 * first), "1" a staff deposit (paid directly); select is the app's own flag.
 */
public class JiaoYaInfo {
    private String depositId;
    private String title;
    private String prices;
    private String isType;
    private boolean select;

    public String getDepositId() {
        return depositId;
    }

    public void setDepositId(String depositId) {
        this.depositId = depositId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrices() {
        return prices;
    }

    public void setPrices(String prices) {
        this.prices = prices;
    }

    public String getIsType() {
        return isType;
    }

    public void setIsType(String isType) {
        this.isType = isType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
