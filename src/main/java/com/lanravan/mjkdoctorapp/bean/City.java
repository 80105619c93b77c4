/*
 * Holds one city of a region list and serves the linkage interface by mapping getId to areaId,
 * getName to areaName and getThirds to the counties list.
 */
package com.lanravan.mjkdoctorapp.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of the region list, with its counties.
 */
public class City implements LinkageSecond<County> {
    private String areaId;
    private String areaName;
    /**
     * Starts as an empty list, so getCounties and getThirds return a non-null list unless
     * setCounties is given null; both getters return this same list object.
     */
    private List<County> counties = new ArrayList<>();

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

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }

    @Override
    public Object getId() {
        return areaId;
    }

    @Override
    public String getName() {
        return areaName;
    }

    @Override
    public List<County> getThirds() {
        return counties;
    }
}
