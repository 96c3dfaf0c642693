/*
 * Immutable: the constructor sets all three values and only getters read them, so a changed
 * address needs a new instance.
 */
package com.calvivik.ui.bean;

/**
 * A chosen address: province, city and zone (district).
 */
public class AddressAreaBean {

    private String province;
    private String city;
    private String zone;

    public AddressAreaBean(String province, String city, String zone) {
        this.province = province;
        this.city = city;
        this.zone = zone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getZone() {
        return zone;
    }
}
