/*
 * Declares the Retrofit endpoints for dated statistics: a general summary plus storage, sales and
 * stock figures, each returned in an RxJava Observable of BaseModel.
 */
package com.valriro.business.api;

import com.valriro.business.model.StatisticsGeneralInfo;
import com.valriro.business.model.StatisticsInfo;
import com.valriro.library.model.BaseModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StatisticsApi {

    /**
     * Only this call returns StatisticsGeneralInfo.
     */
    @GET("api/v1/statistics/index")
    Observable<BaseModel<StatisticsGeneralInfo>> getGeneralStatistics(@Query("date") String date);

    /**
     * Storage, sales and stock share the StatisticsInfo model.
     */
    @GET("api/v1/statistics/storage")
    Observable<BaseModel<StatisticsInfo>> getStorageStatistics(@Query("date") String date);

    /**
     * The date string goes in the query as given.
     */
    @GET("api/v1/statistics/sales")
    Observable<BaseModel<StatisticsInfo>> getSalesStatistics(@Query("date") String date);

    /**
     * Same request shape as the storage call.
     */
    @GET("api/v1/statistics/stock")
    Observable<BaseModel<StatisticsInfo>> getStockStatistics(@Query("date") String date);

}
