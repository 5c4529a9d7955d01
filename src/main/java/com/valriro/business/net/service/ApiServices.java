package com.valriro.business.net.service;

import com.valriro.business.api.CarApi;
import com.valriro.business.api.MainApi;
import com.valriro.business.api.MediaApi;
import com.valriro.business.api.OrderApi;
import com.valriro.business.api.PlazaApi;
import com.valriro.business.api.StatisticsApi;
import com.valriro.business.api.UserApi;
import com.valriro.business.net.interceptor.CacheInterceptor;
import com.valriro.business.net.interceptor.SignHeaderInterceptor;
import com.valriro.library.network.RetrofitManager;

/**
 * Creates one service instance per API interface, lazily, all against the same base URL with the
 * same two interceptors.
 */
public class ApiServices {

    private static volatile MainApi mainApi;
    /**
     * Getters are named after fields, not types: getDeviceApi returns UserApi, getTrackApi CarApi,
     * getNoticeApi PlazaApi, getVersionApi StatisticsApi.
     */
    private static volatile UserApi deviceApi;
    private static volatile MediaApi mediaApi;
    private static volatile OrderApi orderApi;
    private static volatile CarApi trackApi;
    private static volatile PlazaApi noticeApi;
    private static volatile StatisticsApi versionApi;

    public static MainApi getMainApi() {
        // The outer check skips the lock once the field is set. The inner check stops a second
        // thread that also saw null from creating another instance.
        if (mainApi == null) {
            synchronized (ApiServices.class) {
                if (mainApi == null) {
                    mainApi = createService(MainApi.class);
                }
            }
        }
        return mainApi;
    }

    public static MediaApi getMediaApi() {
        if (mediaApi == null) {
            synchronized (ApiServices.class) {
                if (mediaApi == null) {
                    mediaApi = createService(MediaApi.class);
                }
            }
        }
        return mediaApi;
    }

    public static UserApi getDeviceApi() {
        if (deviceApi == null) {
            synchronized (ApiServices.class) {
                if (deviceApi == null) {
                    deviceApi = createService(UserApi.class);
                }
            }
        }
        return deviceApi;
    }

    public static OrderApi getOrderApi() {
        if (orderApi == null) {
            synchronized (ApiServices.class) {
                if (orderApi == null) {
                    orderApi = createService(OrderApi.class);
                }
            }
        }
        return orderApi;
    }

    public static CarApi getTrackApi() {
        if (trackApi == null) {
            synchronized (ApiServices.class) {
                trackApi = createService(CarApi.class);
            }
        }
        return trackApi;
    }

    public static PlazaApi getNoticeApi() {
        if (noticeApi == null) {
            synchronized (ApiServices.class) {
                noticeApi = createService(PlazaApi.class);
            }
        }
        return noticeApi;
    }

    public static StatisticsApi getVersionApi() {
        if (versionApi == null) {
            synchronized (ApiServices.class) {
                versionApi = createService(StatisticsApi.class);
            }
        }
        return versionApi;
    }

    /**
     * The base URL is the system property api.base.url when set. Each service gets new interceptor instances, passed with SignHeaderInterceptor first and
     * CacheInterceptor second.
     */
    private static <T> T createService(Class<T> tClass) {
        return RetrofitManager.getInstance().getService(System.getProperty("api.base.url", "https://server.example/"), tClass,
                new SignHeaderInterceptor(), new CacheInterceptor());
    }

}
