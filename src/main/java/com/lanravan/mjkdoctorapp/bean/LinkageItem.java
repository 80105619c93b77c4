/*
 * Adds an id of any object type to a WheelItem's name.
 */
package com.lanravan.mjkdoctorapp.bean;

//联动选择的数据项
interface LinkageItem extends WheelItem {
    Object getId();
}
