/*
 * Serializable, so it can be put in an Intent extra or a Bundle.
 */
package com.calvivik.tradeunion.request.bean

import java.io.Serializable

/**
 * A news item's extra data: the video or live-stream address.
 */
class ExtraJson : Serializable {
    var url: String? = null
}
