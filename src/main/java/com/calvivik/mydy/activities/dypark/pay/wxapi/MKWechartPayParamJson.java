/*
 * Serializable holder that lets the payment parameters travel in an intent and be read back with
 * getSerializableExtra.
 */
package com.calvivik.mydy.activities.dypark.pay.wxapi;

import java.io.Serializable;
import com.calvivik.mydy.wxapi.MKWechartPayParam;

public class MKWechartPayParamJson implements Serializable {
    private MKWechartPayParam mKWechartPayParam;

    public MKWechartPayParam getmKWechartPayParam() {
        return mKWechartPayParam;
    }

    public void setmKWechartPayParam(MKWechartPayParam mKWechartPayParam) {
        this.mKWechartPayParam = mKWechartPayParam;
    }
}
