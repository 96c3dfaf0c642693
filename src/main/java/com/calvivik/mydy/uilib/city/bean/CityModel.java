/*
 * Immutable holder for one list entry. The city screen builds each one from the city name, its
 * pinyin initial, and the name again as the code.
 */
package com.calvivik.mydy.uilib.city.bean;

/**
 * One city of the pinyin-indexed list: its name, the index letter it is filed under and its
 * code.
 */
public class CityModel {
    private final String name;
    private final String letter;
    private final String code;

    public CityModel(String name, String letter, String code) {
        this.name = name;
        this.letter = letter;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getLetter() {
        return letter;
    }

    public String getCode() {
        return code;
    }
}
