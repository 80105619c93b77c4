/*
 * Reports a click with an int position and its item object.
 */
package com.lanravan.mjkdoctorapp.callback;

public interface OnItemClick {
    public void onItemClick(int position,Object object);
}
