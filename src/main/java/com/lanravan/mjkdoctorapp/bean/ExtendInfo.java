/*
 * Groups two lists of ExtendBean items, extend1Arr and extend2Arr; each list stays null until its
 * setter is called.
 */
package com.lanravan.mjkdoctorapp.bean;

import java.util.List;

public class ExtendInfo {
    private List<ExtendBean> extend1Arr;
    private List<ExtendBean> extend2Arr;

    public List<ExtendBean> getExtend1Arr() {
        return extend1Arr;
    }

    public void setExtend1Arr(List<ExtendBean> extend1Arr) {
        this.extend1Arr = extend1Arr;
    }

    public List<ExtendBean> getExtend2Arr() {
        return extend2Arr;
    }

    public void setExtend2Arr(List<ExtendBean> extend2Arr) {
        this.extend2Arr = extend2Arr;
    }
}
