/*
 * Declares the Retrofit endpoints for the car feature: car brands, hot and searchable cities,
 * provinces, saving, updating, listing and deleting a user's cars, and querying a car's
 * violations. Each method returns an RxJava Observable of the server's BaseModel envelope, and no
 * request is sent until it is subscribed. Calls with no payload to read use the raw BaseModel.
 * Paths are relative, so they resolve against whatever base URL the Retrofit instance was built
 * with.
 */
package com.valriro.business.api;

import com.valriro.business.model.CarManage;
import com.valriro.business.model.City;
import com.valriro.business.model.HotAndCity;
import com.valriro.business.model.Preccancy;
import com.valriro.business.model.Province;
import com.valriro.business.model.SelectionModel;
import com.valriro.library.model.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Form fields are sent in the order of the method parameters, not the order of the Javadoc tags.
 * In saveCar, the Java parameter vin is sent as the form field "classno", and it sits after
 * engineno. updateCar sends an "id" but no car_model or province_id, so those can't be changed
 * through it. getProvinceList is a POST with no form annotation or parameters, so it carries no
 * fields.
 */
public interface CarApi {
    /**
     * 查询汽车品牌
     * @return
     */
    @GET("api/v1/weizhang/getCarBrands")
    Observable<BaseModel<List<SelectionModel>>> getCarBrands();


    /**
     * 获取热门和城市列表
     * @return
     */
    @GET("api/v1/common/getHotAndCityList")
    Observable<BaseModel<HotAndCity>> getHotAndCityList();


    /**
     * 模糊搜索城市列表

     */
    @FormUrlEncoded
    @POST("api/v1/common/blurCity")
    Observable<BaseModel<List<City>>> searchCity(@Field("like") String like);


    /**
     * 获取省份
     * @return
     */
    @POST("api/v1/common/getProvinceList")
    Observable<BaseModel<List<Province>>> getProvinceList();

    /**
     * 添加车辆
     * @param hphm
     * @param hpzl
     * @param vin
     * @param engineno
     * @param car_model
     * @param buy_car_time
     * @return
     */
    @FormUrlEncoded
    @POST("api/v1/car/save")
    Observable<BaseModel> saveCar(@Field("hphm") String hphm, @Field("hpzl") String hpzl, @Field("engineno") String engineno,
                                  @Field("classno") String vin, @Field("car_model") String car_model, @Field("buy_car_time") String buy_car_time,
                                  @Field("province_id") String province_id,@Field("city_id") String city_id, @Field("car_brand_id") String car_brand_id);


    /**
     * 更新车辆

     */

    @FormUrlEncoded
    @POST("api/v1/car/update")
    Observable<BaseModel> updateCar(@Field("id") String id, @Field("hphm") String hphm, @Field("hpzl") String hpzl,
                                    @Field("engineno") String engineno, @Field("classno") String vin,
                                    @Field("buy_car_time") String buy_car_time, @Field("city_id") String city_id,
                                    @Field("car_brand_id") String car_brand_id
    );


    /**
     * 获取车辆信息
     * @return
     */
    @GET("api/v1/car/index")
    Observable<BaseModel<CarManage>> getCarList(@Query("device_id") String deviceId);

    /**
     * 删除车辆
     * @return
     */
    @FormUrlEncoded
    @POST("api/v1/car/delete")
    Observable<BaseModel> deleteCar(@Field("id") String id);

    /**
     * 查询车辆违章
     * @param hphm 车牌号
     * @param hpzl 车牌种类
     * @param engineno 发动机号
     * @param classno cab号
     * @return
     */
    @FormUrlEncoded
    @POST("api/v1/weizhang/query")
    Observable<BaseModel<Preccancy>> queryViolation(@Field("hphm") String hphm, @Field("hpzl") String hpzl,
                                                         @Field("engineno") String engineno, @Field("classno") String classno);
}
