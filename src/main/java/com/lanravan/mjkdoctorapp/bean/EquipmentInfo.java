package com.lanravan.mjkdoctorapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The equipment lists of the instruments tab: the user's own equipment and all equipment.
 */
public class EquipmentInfo {
    private List<UserBean> user;
    private List<UserBean> all;

    public List<UserBean> getUser() {
        return user;
    }

    public void setUser(List<UserBean> user) {
        this.user = user;
    }

    public List<UserBean> getAll() {
        return all;
    }

    public void setAll(List<UserBean> all) {
        this.all = all;
    }

    /**
     * One piece of equipment. Serializable, as it travels in the screens' extras. address is the
     * Bluetooth address; canUse is set by the app when a scanned device carries the equipment
     * number as its name; state 4 marks a failed connection.
     */
    public static class UserBean implements Serializable {
        private String equipmentNumber;
        private String address;
        private boolean canUse;
        private int state;

        public String getEquipmentNumber() {
            return equipmentNumber;
        }

        public void setEquipmentNumber(String equipmentNumber) {
            this.equipmentNumber = equipmentNumber;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public boolean isCanUse() {
            return canUse;
        }

        public void setCanUse(boolean canUse) {
            this.canUse = canUse;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
