/*
 * Hands a single result of any type back to the caller.
 */
package com.lanravan.mjkdoctorapp.callback;

public interface CallbackResult {
    public void OnBackResult(Object o);
}
