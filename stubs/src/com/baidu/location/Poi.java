// Stand-in for the Baidu location SDK (com.baidu.location), written from the app's calls.
package com.baidu.location;

/** A point of interest near a fix; this stand-in reports none. */
public class Poi {
}
