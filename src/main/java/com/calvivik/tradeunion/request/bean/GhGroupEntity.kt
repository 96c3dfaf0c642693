/*
 * Forms a tree: each node names its parent by parentId and holds its sub-nodes in children.
 */
package com.calvivik.tradeunion.request.bean

class GhGroupEntity {
    var ghGroupId:String? = null
    var ghGroupName:String? = null
    var parentId:String? = null
    var children:List<GhGroupEntity>? = null
}
