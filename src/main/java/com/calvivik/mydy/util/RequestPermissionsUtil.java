package com.calvivik.mydy.util;

/**
 * The app's permission checks: the same as com.calvivik.ui.utils.RequestPermissionsUtil.
 */
public class RequestPermissionsUtil extends com.calvivik.ui.utils.RequestPermissionsUtil {
}
