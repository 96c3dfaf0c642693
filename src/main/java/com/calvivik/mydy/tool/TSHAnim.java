package com.calvivik.mydy.tool;

/**
 * The tab icon animations: the same as com.calvivik.tradeunion.util.TSHAnim (roundAction).
 */
public class TSHAnim extends com.calvivik.tradeunion.util.TSHAnim {
}
