/*
 * Holds one county of a region list and answers the linkage interface's getId and getName with its
 * areaId and areaName; unlike City, it has no child list.
 */
package com.lanravan.mjkdoctorapp.bean;

/**
 * A county (district) of the region list.
 */
public class County implements LinkageThird {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public Object getId() {
        return areaId;
    }

    @Override
    public String getName() {
        return areaName;
    }
}
