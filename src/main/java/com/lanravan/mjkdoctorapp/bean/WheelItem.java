/*
 * Gives each wheel entry a name and makes it Serializable.
 */
package com.lanravan.mjkdoctorapp.bean;

import java.io.Serializable;

//单选滚轮的数据源
public interface WheelItem  extends Serializable {
    String getName();
}
