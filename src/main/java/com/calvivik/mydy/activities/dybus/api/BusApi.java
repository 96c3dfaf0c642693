/*
 * Declares the Retrofit POST calls of the bus service: the full line list, route detail for a
 * line, site and upDown direction, the cards for a site, and bus locations on a line. Each
 * Observable emits the response body wrapped in BaseData.
 */
package com.calvivik.mydy.activities.dybus.api;

import com.allen.library.bean.BaseData;
import com.calvivik.mydy.entity.bus.BusCardEntity;
import com.calvivik.mydy.entity.bus.BusDetailEntity;
import com.calvivik.mydy.entity.bus.BusLineListItemEntity;
import com.calvivik.mydy.entity.bus.BusListItemEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BusApi {

    @POST("lineSite/getAllBusList")
    Observable<BaseData<List<BusLineListItemEntity>>> getAllBusList();

    /**
     * The three form-encoded calls send their Integer arguments as form fields, and Retrofit
     * leaves out a field whose value is null.
     */
    @FormUrlEncoded
    @POST("route/getLineList")
    Observable<BaseData<BusDetailEntity>> getStationDetails(@Field("lineId") Integer lineId, @Field("siteId") Integer siteId, @Field("upDown") Integer upDown);

    @FormUrlEncoded
    @POST("route/getLineListBySite")
    Observable<BaseData<List<BusCardEntity>>> getStationBusList(@Field("siteId") Integer siteId, @Field("upDown") Integer upDown);

    @FormUrlEncoded
    @POST("busLocation/getBuslocation")
    Observable<BaseData<List<BusListItemEntity>>> getBusLocation(@Field("busLineId") Integer busLineId, @Field("upDown") Integer upDown);

}
