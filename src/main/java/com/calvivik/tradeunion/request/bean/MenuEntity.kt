/*
 * Holds a menu entry as four mutable nullable string properties.
 */
package com.calvivik.tradeunion.request.bean

class MenuEntity {
    var jstvMenuId: String? = null
    var menuName: String? = null
    var menuUrl: String? = null
    var sortId: String? = null
}
