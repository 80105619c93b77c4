package com.lanravan.mjkdoctorapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The wallet: the user's balance, deposit and counts (users) and the recharge options
 * (rechargeList).
 */
public class MyMoneyInfo {
    private UsersBean users;
    private List<RechargeListBean> rechargeList;

    public UsersBean getUsers() {
        return users;
    }

    public void setUsers(UsersBean users) {
        this.users = users;
    }

    public List<RechargeListBean> getRechargeList() {
        return rechargeList;
    }

    public void setRechargeList(List<RechargeListBean> rechargeList) {
        this.rechargeList = rechargeList;
    }

    /**
     * Serializable, as it travels to the deposit refund screen in the "info" extra. The deposit is
     * the sum of the equipment and staff deposits.
     */
    public static class UsersBean implements Serializable {
        /**
         * money : 余额
         * deposit : 押金
         * equipmentDeposit : 设备押金
         * employeeDeposit : 员工押金
         * role : 角色
         * equipmentNums : 可用设备数
         * employeePeople : 可用员工人数
         */
        private String money;
        private String deposit;
        private String equipmentDeposit;
        private String employeeDeposit;
        private String role;
        private String equipmentNums;
        private String employeePeople;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getEquipmentDeposit() {
            return equipmentDeposit;
        }

        public void setEquipmentDeposit(String equipmentDeposit) {
            this.equipmentDeposit = equipmentDeposit;
        }

        public String getEmployeeDeposit() {
            return employeeDeposit;
        }

        public void setEmployeeDeposit(String employeeDeposit) {
            this.employeeDeposit = employeeDeposit;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getEquipmentNums() {
            return equipmentNums;
        }

        public void setEquipmentNums(String equipmentNums) {
            this.equipmentNums = equipmentNums;
        }

        public String getEmployeePeople() {
            return employeePeople;
        }

        public void setEmployeePeople(String employeePeople) {
            this.employeePeople = employeePeople;
        }
    }

    /**
     * One recharge option; select is the app's own flag for the chosen option.
     */
    public static class RechargeListBean {
        private String rechargeId;
        private String prices;
        private boolean select;

        public String getRechargeId() {
            return rechargeId;
        }

        public void setRechargeId(String rechargeId) {
            this.rechargeId = rechargeId;
        }

        public String getPrices() {
            return prices;
        }

        public void setPrices(String prices) {
            this.prices = prices;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
