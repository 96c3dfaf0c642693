/*
 * The field names match snake_case keys exactly, so a reflection-based JSON mapper fills them
 * without annotations. Any key left out stays null.
 */
package com.calvivik.tradeunion.request.bean

/**
 * A WeChat pay order handed from the H5 page to the app's payment code over the bus.
 */
class WechatPayment {
    var return_code: String? = null
    var return_msg: String? = null
    var result_code: String? = null
    var appid: String? = null
    var mch_id: String? = null
    var nonce_str: String? = null
    var sign: String? = null
    var prepay_id: String? = null
    var trade_type: String? = null
    var pay_config_id: String? = null
}
