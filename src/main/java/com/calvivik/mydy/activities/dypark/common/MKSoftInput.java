package com.calvivik.mydy.activities.dypark.common;

import com.calvivik.tradeunion.util.SoftInputUtil;

/**
 * The keyboard helper of the parking pages: the same as tradeunion's SoftInputUtil (hide).
 */
public class MKSoftInput extends SoftInputUtil {
}
