/*
 * Subclass of the JPush JCommonService that adds no behaviour of its own.
 */
package com.calvivik.mydy.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
