package com.lanravan.mjkdoctorapp.bean;

/**
 * Linkage third level data object.
 * 联动三级数据对象。
 */
public interface LinkageThird extends LinkageItem {
}
