/*
 * Holds app entry data as nullable strings and makes it Parcelable so it can be passed between
 * Android components. writeToParcel writes the twenty fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. The CREATOR companion calls that constructor.
 * Adding or moving a field means changing both lists at the same position.
 */
package com.calvivik.tradeunion.request.bean

import android.os.Parcel
import android.os.Parcelable

class AppInfoEntity() : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. A mismatch would put values
     * into the wrong fields, since the parcel carries no field names.
     */
    constructor(parcel: Parcel) : this() {
        appId = parcel.readString()
        appKey = parcel.readString()
        appName = parcel.readString()
        icon = parcel.readString()
        bannerImg = parcel.readString()
        appCategoryKey = parcel.readString()
        appType = parcel.readString()
        hotFlag = parcel.readString()
        innerSchema = parcel.readString()
        h5Url = parcel.readString()
        androidSchema = parcel.readString()
        iosSchema = parcel.readString()
        androidPkgUrl = parcel.readString()
        iosPkgUrl = parcel.readString()
        weight = parcel.readString()
        orderNum = parcel.readString()
        delFlag = parcel.readString()
        createDate = parcel.readString()
        updateDate = parcel.readString()
        canShareIds = parcel.readString()
    }

    var appId: String? = null
    var appKey: String? = null
    var appName: String? = null
    var icon: String? = null
    var bannerImg: String? = null
    var appCategoryKey: String? = null
    var appType: String? = null
    var hotFlag: String? = null
    var innerSchema: String? = null
    var h5Url: String? = null
    var androidSchema: String? = null
    var iosSchema: String? = null
    var androidPkgUrl: String? = null
    var iosPkgUrl: String? = null
    var weight: String? = null
    var orderNum: String? = null
    var delFlag: String? = null
    var createDate: String? = null
    var updateDate: String? = null
    var canShareIds: String? = null

    /**
     * flags is not used; a null string is written as null and read back as null by readString.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appId)
        parcel.writeString(appKey)
        parcel.writeString(appName)
        parcel.writeString(icon)
        parcel.writeString(bannerImg)
        parcel.writeString(appCategoryKey)
        parcel.writeString(appType)
        parcel.writeString(hotFlag)
        parcel.writeString(innerSchema)
        parcel.writeString(h5Url)
        parcel.writeString(androidSchema)
        parcel.writeString(iosSchema)
        parcel.writeString(androidPkgUrl)
        parcel.writeString(iosPkgUrl)
        parcel.writeString(weight)
        parcel.writeString(orderNum)
        parcel.writeString(delFlag)
        parcel.writeString(createDate)
        parcel.writeString(updateDate)
        parcel.writeString(canShareIds)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppInfoEntity> {
        override fun createFromParcel(parcel: Parcel): AppInfoEntity {
            return AppInfoEntity(parcel)
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<AppInfoEntity?> {
            return arrayOfNulls(size)
        }
    }


}
