/*
 * Immutable holder; only the name can be read, and the city grids display it and return it. The id
 * and parent id are stored as given.
 */
package com.calvivik.mydy.uilib.city.bean;

/**
 * A region shown in the city grids (located city, history): id, parent id and name.
 */
public class RegionInfo {
    private final int id;
    private final int parentId;
    private final String name;

    public RegionInfo(int id, int parentId, String name) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
