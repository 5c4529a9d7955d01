/*
 * Keeps one lazily created service instance per API interface in static volatile fields shared by
 * all callers. Every getter builds its instance through createService, so all services use the
 * same base-URL selection and the same pair of interceptor types. All creation synchronizes on
 * ApiServices.class, so building different services at the same time is serialized.
 */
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

public class ApiServices {

    /**
     * Each field stays null until its getter first runs; volatile lets other threads see the fully
     * built instance once it is assigned.
     */
    private static volatile MainApi mainApi;
    private static volatile UserApi userApi;
    private static volatile MediaApi mediaApi;
    private static volatile OrderApi orderApi;
    private static volatile CarApi carApi;
    private static volatile PlazaApi plazaApi;
    private static volatile StatisticsApi statisticsApi;

    public static MainApi getMainApi() {
        // The outer check skips the lock once the service exists. The inner check stops a second
        // thread that also saw null from building another instance after the first one has
        // released the lock.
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

    public static UserApi getUserApi() {
        if (userApi == null) {
            synchronized (ApiServices.class) {
                if (userApi == null) {
                    userApi = createService(UserApi.class);
                }
            }
        }
        return userApi;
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

    public static CarApi getCarApi() {
        if (carApi == null) {
            synchronized (ApiServices.class) {
                carApi = createService(CarApi.class);
            }
        }
        return carApi;
    }

    public static PlazaApi getPlazaApi() {
        if (plazaApi == null) {
            synchronized (ApiServices.class) {
                plazaApi = createService(PlazaApi.class);
            }
        }
        return plazaApi;
    }

    public static StatisticsApi getStatisticsApi() {
        if (statisticsApi == null) {
            synchronized (ApiServices.class) {
                statisticsApi = createService(StatisticsApi.class);
            }
        }
        return statisticsApi;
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
