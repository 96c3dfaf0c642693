/*
 * Holds an app category and implements Parcelable, so Android can flatten it into a Parcel and
 * rebuild it. Parcel reads are positional, so the constructor must read fields in the same order
 * that writeToParcel writes them.
 */
package com.calvivik.tradeunion.request.bean

import android.os.Parcel
import android.os.Parcelable

class HomeApplicationEntity() : Parcelable{
    var categoryId:String? = null
    var categoryKey:String? = null
    var categoryName:String? = null
    var weight:String? = null
    var categoryType:String? = null
    var delFlag:String? = null
    var createDate:String? = null
    var updateDate:String? = null
    var appInfos:List< AppInfoEntity>? = null

    /**
     * Reads the eight strings in the same order writeToParcel wrote them, and a null that was
     * written comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        categoryId = parcel.readString()
        categoryKey = parcel.readString()
        categoryName = parcel.readString()
        weight = parcel.readString()
        categoryType = parcel.readString()
        delFlag = parcel.readString()
        createDate = parcel.readString()
        updateDate = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
        parcel.writeString(categoryKey)
        parcel.writeString(categoryName)
        parcel.writeString(weight)
        parcel.writeString(categoryType)
        parcel.writeString(delFlag)
        parcel.writeString(createDate)
        parcel.writeString(updateDate)
    }

    /**
     * Returning 0 says the flattened contents hold no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable framework looks for this companion, named CREATOR, to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<HomeApplicationEntity> {
        override fun createFromParcel(parcel: Parcel): HomeApplicationEntity {
            return HomeApplicationEntity(parcel)
        }

        /**
         * Returns an array of the given size, filled with nulls, for the framework to fill.
         */
        override fun newArray(size: Int): Array<HomeApplicationEntity?> {
            return arrayOfNulls(size)
        }
    }
}
