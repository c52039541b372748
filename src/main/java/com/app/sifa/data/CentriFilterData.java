/*
 * A Serializable holder for an int id, name and filter Strings, a float latitude and longitude,
 * and four more Strings, each written through its own setter with no checks.
 */
package com.app.sifa.data;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM derives one from the class's fields and methods, so
 * adding, removing or retyping a field or accessor makes earlier serialized copies fail to read
 * back.
 */
public class CentriFilterData implements Serializable {

    private int id;
    private String name;
    private String filter;
    /**
     * A float keeps about seven significant digits; near 45 its step is about 0.0000038, so
     * 45.1234567 cannot be held exactly and its last decimal places are lost.
     */
    private float latitude;
    private float longitude;
    private String streetAddress;
    private String suppliername;
    private String address;
    private String city;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getSuppliername() {
        return suppliername;
    }

    public void setSuppliername(String suppliername) {
        this.suppliername = suppliername;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
