/*
 * Holds one dictionary entry as nullable strings. children nests entries of the same type, forming
 * a tree of any depth.
 */
package com.calvivik.tradeunion.request.bean

class NormalDictEntity{

    /**
     * 值
     */
    var dictValue:String ?=null


    /**
     * 字典名
     */
    var dictLabel:String? =null


    /**
     * 字典类型 的名字
     */
    var dictType:String? =null


    /**
     * 字典排序
     */
    var dictSort:String? =null

    /**
     * 字典编码
     */
    var dictCode:String? =null

    /**
     * 子数据
     */
    var children: List<NormalDictEntity>?=null
}
