package com.lanravan.mjkdoctorapp.bean;

import java.util.List;

/**
 * A page of the account log (logs) and the filter options of the log (search).
 */
public class ZhangInfo {
    private List<LogsBean> logs;
    private List<SearchBean> search;

    public List<LogsBean> getLogs() {
        return logs;
    }

    public void setLogs(List<LogsBean> logs) {
        this.logs = logs;
    }

    public List<SearchBean> getSearch() {
        return search;
    }

    public void setSearch(List<SearchBean> search) {
        this.search = search;
    }

    /**
     * One entry: isType "1" is money in, shown with a "+"; money out comes with its "-".
     */
    public static class LogsBean {
        private String changeDesc;
        private String changeTime;
        private String money;
        private String isType;

        public String getChangeDesc() {
            return changeDesc;
        }

        public void setChangeDesc(String changeDesc) {
            this.changeDesc = changeDesc;
        }

        public String getChangeTime() {
            return changeTime;
        }

        public void setChangeTime(String changeTime) {
            this.changeTime = changeTime;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getIsType() {
            return isType;
        }

        public void setIsType(String isType) {
            this.isType = isType;
        }
    }

    /**
     * One filter option: key is the type sent back to the server, name its label; select is the
     * app's own flag, kept with the options in SpUtil.
     */
    public static class SearchBean {
        private String key;
        private String name;
        private boolean select;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
