package com.lanravan.mjkdoctorapp.bean;

/**
 * A delivery address. Declared here only as the type of list screens' unused address fields;
 * the address issue (C, D) gives it its members.
 */
public class AddrList {
}
