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
    public static void getPreccancy(String licence,String vin,String city,String engine_number, BaseCallback<BaseModel<Preccancy>> callback) {
        // Arguments go to the car service as licence, vin, city, engine_number. All four are
        // Strings, so a swapped pair still compiles.
        UploadHelper.subscribeAndObserve(ApiServices.getCarApi().queryViolation(licence,vin,city,engine_number), callback);
    }

    //车辆列表
    public static void getCarManage(String user_id, BaseCallback<BaseModel<CarManage>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getCarApi().getCarList(user_id), callback);
    }

    //提交车辆信息
    public static void submitCarInfo(String vin,String model,String model_name,String title,String total_miles,
                                     String license_plate_number,String number_plates,String engine,String status_off_the_shelf,
                                     BaseCallback<BaseModel> callback) {
        // Nine String fields are forwarded by position. The service's parameter order must match
        // this list exactly, because the compiler cannot catch a swap.
        UploadHelper.subscribeAndObserve(ApiServices.getCarApi().saveCar(vin,model,model_name,title,total_miles,license_plate_number,
                number_plates,engine,status_off_the_shelf), callback);
    }
    //车辆型号搜索
    public static void getSelectionList(BaseCallback<BaseModel<List<SelectionModel>>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getCarApi().getCarBrands(), callback);
    }
    //热门城市和城市列表接口
    public static void getHotAndCity( BaseCallback<BaseModel<HotAndCity>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getCarApi().getHotAndCityList(), callback);
    }
    //省直辖市城市列表concept_id
    public static void getCitiesByProvince(String concept_id,  BaseCallback<BaseModel<List<City>>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getCarApi().searchCity(concept_id), callback);
    }
    //更新车辆信息
    public static void updateCarManage(String carId,String  model,String  model_name,String  title,String  total_miles ,
                                       String  license_plate_number,String  number_plates,String  engine, BaseCallback<BaseModel> callback) {
        // Updates are keyed by carId rather than vin and leave out status_off_the_shelf. The
        // remaining fields keep submitCarInfo's order.
        UploadHelper.subscribeAndObserve(ApiServices.getCarApi().updateCar(carId,model,model_name,title,total_miles ,
                 license_plate_number, number_plates, engine), callback);
    }

    //省直辖市列表
    public static void getProvinceList(BaseCallback<BaseModel<List<Province>>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getCarApi().getProvinceList(), callback);
    }

    // 删除车辆
    public static void deleteCarManage(String carId, BaseCallback<BaseModel> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getCarApi().deleteCar(carId), callback);
    }
}
