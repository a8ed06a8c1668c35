/*
 * Holds two ints, distance and nearbyCount, and a list of CityForestListBean entries, each behind
 * a plain getter and setter; until assigned the ints read 0 and the list reads null.
 */
package com.jalranor.yinyin.bean;

import java.util.List;

public class VisitorBean {

    public int distance;
    public int nearbyCount;
    public List<CityForestListBean> list;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getNearbyCount() {
        return nearbyCount;
    }

    public void setNearbyCount(int nearbyCount) {
        this.nearbyCount = nearbyCount;
    }

    public List<CityForestListBean> getList() {
        return list;
    }

    public void setList(List<CityForestListBean> list) {
        this.list = list;
    }

}
