package com.lanravan.mjkdoctorapp.bean;

import java.io.Serializable;

/**
 * A delivery address. Only its name is needed by the home screens (TixingListActivity keeps an
 * unused field of it); the address screens' issue (C/D) writes its fields.
 */
public class AddrList implements Serializable {
}
