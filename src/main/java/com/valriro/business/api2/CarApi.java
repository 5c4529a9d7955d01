/*
 * Static wrappers over the car service from ApiServices.getCarApi(). Each method builds one
 * request from its arguments and passes it, together with the caller's callback, to
 * UploadHelper.subscribeAndObserve, so results reach the caller only through that callback. No
 * state is kept between calls, and the methods need no call order.
 */
package com.valriro.business.api2;

import com.valriro.business.model.CarManage;
import com.valriro.business.model.City;
import com.valriro.business.model.HotAndCity;
import com.valriro.business.model.Preccancy;
import com.valriro.business.model.Province;
import com.valriro.business.model.SelectionModel;
import com.valriro.business.net.callback.BaseCallback;
import com.valriro.business.net.service.ApiServices;
import com.valriro.business.net.upload.UploadHelper;
import com.valriro.library.model.BaseModel;

import java.util.List;

/**
 * Description : 车辆信息
 */
public class CarApi {
    //车辆违章信息
    public static void getPreccancy(String hphm,String hpzl,String engineno,String classno, BaseCallback<BaseModel<Preccancy>> callback) {
        // Arguments go to the car service as hphm, hpzl, engineno, classno. All four are
        // Strings, so a swapped pair still compiles.
        UploadHelper.subscribeAndObserve(ApiServices.getCarApi().queryViolation(hphm,hpzl,engineno,classno), callback);
    }

    //车辆列表
    public static void getCarManage(String device_id, BaseCallback<BaseModel<CarManage>> callback) {
        // Cars are listed by device_id alone. The body is one CarManage object rather than a list.
        UploadHelper.subscribeAndObserve(ApiServices.getCarApi().getCarList(device_id), callback);
    }

    //提交车辆信息
    public static void submitCarInfo(String hphm,String hpzl,String engineno,String classno,String car_model,
                                     String buy_car_time,String province_id,String city_id,String car_brand_id,
                                     BaseCallback<BaseModel> callback) {
        // The nine strings go to saveCar in the same order they are received. The callback's
        // BaseModel has no body type, so only the response envelope comes back.
        UploadHelper.subscribeAndObserve(ApiServices.getCarApi().saveCar(hphm,hpzl,engineno,classno,car_model,buy_car_time,
                province_id,city_id,car_brand_id), callback);
    }
    //车辆型号搜索
    public static void getSelectionList(BaseCallback<BaseModel<List<SelectionModel>>> callback) {
        // The model search takes no query: it fetches the full brand list from getCarBrands.
        UploadHelper.subscribeAndObserve(ApiServices.getCarApi().getCarBrands(), callback);
    }
    //热门城市和城市列表接口
    public static void getHotAndCity( BaseCallback<BaseModel<HotAndCity>> callback) {
        // One request returns both the hot cities and the full city list inside a single
        // HotAndCity body.
        UploadHelper.subscribeAndObserve(ApiServices.getCarApi().getHotAndCityList(), callback);
    }
    //模糊搜索城市列表
    public static void searchCity(String like,  BaseCallback<BaseModel<List<City>>> callback) {
        // The text in like is forwarded unchanged, and any matching happens in the service.
        UploadHelper.subscribeAndObserve(ApiServices.getCarApi().searchCity(like), callback);
    }
    //更新车辆信息
    public static void updateCarManage(String carId,String  hphm,String  hpzl,String  engineno,String  classno ,
                                       String  buy_car_time,String  city_id,String  car_brand_id, BaseCallback<BaseModel> callback) {
        // Unlike saveCar, updateCar takes carId first and has no car_model or province_id.
        UploadHelper.subscribeAndObserve(ApiServices.getCarApi().updateCar(carId,hphm,hpzl,engineno,classno ,
                 buy_car_time, city_id, car_brand_id), callback);
    }

    //省直辖市列表
    public static void getProvinceList(BaseCallback<BaseModel<List<Province>>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getCarApi().getProvinceList(), callback);
    }

    // 删除车辆
    public static void deleteCarManage(String carId, BaseCallback<BaseModel> callback) {
        // carId is the same identifier that updateCarManage takes first.
        UploadHelper.subscribeAndObserve(ApiServices.getCarApi().deleteCar(carId), callback);
    }
}
