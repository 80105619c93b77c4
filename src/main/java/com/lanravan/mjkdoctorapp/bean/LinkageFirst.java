package com.lanravan.mjkdoctorapp.bean;

import java.util.List;

/**
 * Linkage first level data object, holding its second level children.
 */
public interface LinkageFirst<Snd> extends LinkageItem {
    /**
     * The children returned here form the next level of the linkage.
     */
    List<Snd> getSeconds();
}
