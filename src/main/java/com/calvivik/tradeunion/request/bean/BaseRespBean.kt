/*
 * Both fields default to null, so a missing code reads as null rather than "0". data is untyped
 * and callers cast it.
 */
package com.calvivik.tradeunion.request.bean

/**
 * The upload service's answer: code "0" with the stored file's address in data.
 */
class BaseRespBean {
    var code: String? = null
    var data: Any? = null
}
