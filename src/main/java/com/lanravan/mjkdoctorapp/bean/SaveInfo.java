package com.lanravan.mjkdoctorapp.bean;

/**
 * The answer to saving a patient record: a message and, in data, the activation price (money)
 * of the instrument the record was made on.
 */
public class SaveInfo {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String money;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
