/*
 * Models a two-level place list: each Province owns a name and a list of City entries, and each
 * City carries a name, a code, coordinates and an address. City implements java.io.Serializable,
 * so a single city can be serialized on its own; Province does not.
 */
package com.jalranor.yinyin.bean;

import java.util.List;

/**
 * A province and its cities (region.json and the city pickers).
 */
public class Province {
    public String name;
    /**
     * getCities returns this list as stored, so changes a caller makes to it change the province.
     */
    public List<City> cities;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    /**
     * Latitude and longitude are strings, not numbers, so a caller must parse them before any
     * arithmetic. address has a setter but no getter, so it is read only through the public field.
     */
    public static class City implements java.io.Serializable {
        public String name;
        public String code;
        public String latitude;
        public String longitude;
        public String address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
