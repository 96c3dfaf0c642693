// Stand-in for the Baidu map SDK (com.baidu.mapapi), written from the app's calls.
package com.baidu.mapapi.map;

/** A point of interest on the base map; this stand-in's map has none. */
public final class MapPoi {
}
