/*
 * Holds a single string, the equipment number, with a getter and setter.
 */
package com.lanravan.mjkdoctorapp.bean;

public class YiqiInfo {
    /**
     * equipmentNumber : 设备编号
     */

    private String equipmentNumber;

    public String getEquipmentNumber() {
        return equipmentNumber;
    }

    public void setEquipmentNumber(String equipmentNumber) {
        this.equipmentNumber = equipmentNumber;
    }
}
