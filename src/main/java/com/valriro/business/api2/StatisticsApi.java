/*
 * Static wrappers over ApiServices.getStatisticsApi() for the home-page statistics. Each request
 * takes a date string that is forwarded unchanged, and its result is passed back through
 * UploadHelper.subscribeAndObserve to the caller's callback.
 */
package com.valriro.business.api2;

import com.valriro.business.model.StatisticsGeneralInfo;
import com.valriro.business.model.StatisticsInfo;
import com.valriro.business.net.callback.BaseCallback;
import com.valriro.business.net.service.ApiServices;
import com.valriro.business.net.upload.UploadHelper;
import com.valriro.library.model.BaseModel;

/**
 * Description : 首页数据统计
 */
public class StatisticsApi {
    /**
     * The general overview has its own endpoint and its own body type, StatisticsGeneralInfo.
     */
    public static void getStatisticsGeneral(String date, BaseCallback<BaseModel<StatisticsGeneralInfo>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getStatisticsApi().getGeneralStatistics(date), callback);
    }

    public static void getStatisticsByType(int type, String date, BaseCallback<BaseModel<StatisticsInfo>> callback) {
        // 0 selects stock-in, 1 sales and 2 stock statistics. Any other type sends no request, and
        // the callback is never called.
        switch (type) {
            // All three cases share the StatisticsInfo body, so the callback cannot tell which
            // statistic it received unless the caller remembers the type it passed.
            case 0:
                UploadHelper.subscribeAndObserve(ApiServices.getStatisticsApi().getStorageStatistics(date), callback);
                break;
            case 1:
                UploadHelper.subscribeAndObserve(ApiServices.getStatisticsApi().getSalesStatistics(date), callback);
                break;
            case 2:
                UploadHelper.subscribeAndObserve(ApiServices.getStatisticsApi().getStockStatistics(date), callback);
                break;
            default:
                break;
        }
    }
}
