// Stand-in for the Baidu map SDK (com.baidu.mapapi), written from the app's calls.
package com.baidu.mapapi.map;

/** Something added to a BaiduMap; this stand-in only keeps it. */
public abstract class Overlay {
    int zIndex;
}
