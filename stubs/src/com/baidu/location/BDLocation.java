// Stand-in for the Baidu location SDK (com.baidu.location), written from the app's calls.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

/** A location fix. The stand-in LocationClient has no positioning engine and makes none. */
public class BDLocation {
    double latitude;
    double longitude;
    float radius;
    int locType;
    long time;
    String addrStr;
    String country;
    String countryCode;
    String city;
    String cityCode;
    String district;
    String street;
    String streetNumber;
    String locationDescribe;
    long locationId;
    String buildingId;
    String buildingName;
    String floor;
    final List<Poi> poiList = new ArrayList<>();

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public int getLocType() {
        return locType;
    }

    public long getTime() {
        return time;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public long getLocationID() {
        return locationId;
    }

    public String getBuildingID() {
        return buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getFloor() {
        return floor;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
