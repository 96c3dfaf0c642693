/*
 * Holds a payment call's code, message and payType, which defaults to "0".
 */
package com.calvivik.tradeunion.request.bean

data class WechatPaymentResult (var code:Int ?= null,
                                var msg:String ?= null, 
                                var payType:String? = "0"
)
