package com.lanravan.mjkdoctorapp.bean;

import java.util.List;

/**
 * Linkage second level data object, holding its third level children.
 * 联动二级数据对象。
 */
public interface LinkageSecond<Trd> extends LinkageItem {
    /**
     * The children returned here sit one level below getSeconds.
     */
    List<Trd> getThirds();
}
