/*
 * Models a province for a two-level linkage picker, answering LinkageFirst straight from its own
 * fields.
 */
package com.lanravan.mjkdoctorapp.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of the region list, with its cities.
 */
public class Province implements LinkageFirst<City> {
    private String areaId;
    private String areaName;
    /**
     * Starts as an empty list, not null, so getCities and getSeconds give a list before any setter
     * runs; setCities(null) would undo that.
     */
    private List<City> cities = new ArrayList<>();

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

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    /**
     * getId, getName and getSeconds return the very fields areaId, areaName and cities, so a
     * setter change shows through them at once.
     */
    @Override
    public Object getId() {
        return areaId;
    }

    @Override
    public String getName() {
        return areaName;
    }

    @Override
    public List<City> getSeconds() {
        return cities;
    }
}
