// Stand-in for the Baidu map SDK (com.baidu.mapapi), written from the app's calls.
package com.baidu.mapapi;

/**
 * Only BD09LL is offered here; the SDK's enum also offers GCJ02.
 */
public enum CoordType {
    BD09LL
}
