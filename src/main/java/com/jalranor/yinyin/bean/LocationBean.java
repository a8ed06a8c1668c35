/*
 * Carries one boolean flag, isMapData, set by its only constructor.
 */
package com.jalranor.yinyin.bean;

public class LocationBean {
   public boolean isMapData;

    public LocationBean(boolean isMapData) {
        this.isMapData = isMapData;
    }
}
