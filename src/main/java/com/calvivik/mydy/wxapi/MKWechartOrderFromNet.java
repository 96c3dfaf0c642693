/*
 * Carries a WeChat prepay order as plain strings with getters and setters, and does no parsing or
 * checking of its own. Because it is Serializable, it can travel in an Intent or Bundle to the
 * screen that starts payment. Every field must stay serializable for that to keep working.
 */
package com.calvivik.mydy.wxapi;

import java.io.Serializable;

/**
 * WeChat prepay order: the unifiedorder answer, or the order the server (or an H5 page) hands over for the app to pay.
 */
public class MKWechartOrderFromNet implements Serializable {
    /**
     * Field names keep the keys of the answer as they arrive, so a parser that fills fields by
     * name stops filling any field that is renamed.
     */
    private String return_code;
    private String return_msg;
    private String appid;
    private String mch_id;
    private String nonce_str;
    private String sign;
    private String result_code;
    private String prepay_id;
    private String trade_type;
    /**
     * Every value stays a string, even those that look numeric or coded, so callers have to
     * compare them as text.
     */
    private String pay_config_id;

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getPay_config_id() {
        return pay_config_id;
    }

    public void setPay_config_id(String pay_config_id) {
        this.pay_config_id = pay_config_id;
    }
}
