/*
 * Declares the main Retrofit endpoints of the app: home page data, devices and their binding, GPS
 * positions and tracks, data plans and flow, SMS, uploads, banners, bulletins and version checks.
 * Every method returns an RxJava Observable wrapping the server's BaseModel, and the request runs
 * only on subscription. The string constants let paths be shared between annotations, since
 * annotation values must be compile-time constants. Several endpoints are reached by more than one
 * method with different response types.
 */
package com.valriro.business.api;

import com.valriro.business.model.Banner;
import com.valriro.business.model.CountryCode;
import com.valriro.business.model.DataPlanInfo;
import com.valriro.business.model.Device;
import com.valriro.business.model.DeviceList;
import com.valriro.business.model.FlowInfo;
import com.valriro.business.model.ImageModel;
import com.valriro.business.model.IndexInfo;
import com.valriro.business.model.LastLocation;
import com.valriro.business.model.MediaResult;
import com.valriro.business.model.NoticeInfo;
import com.valriro.business.model.Track;
import com.valriro.business.model.TrackDayList;
import com.valriro.business.model.TrackList;
import com.valriro.business.update.Version;
import com.valriro.library.model.BaseModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface MainApi {

    /**
     * The trailing slash matters if this is used as the Retrofit base: a relative path such as
     * INDEX_PATH then resolves to BASE_URL + "api/v1/index/index", and Retrofit rejects base URLs
     * that do not end in "/".
     */
    String BASE_URL = "https://api.example/";
    /**
     * getIndex uses this constant, while getIndexDevices spells out the same path and parses the
     * reply as a list of Device instead of IndexInfo.
     */
    String INDEX_PATH = "api/v1/index/index";
    String DEVICE_PATH = "api/v1/device/index";
    /**
     * 首页
     */
    @GET(INDEX_PATH)
    Observable<BaseModel<IndexInfo>> getIndex();

    /** 流量套餐 */
    @GET("api/v1/plan/index")
    Observable<BaseModel<DataPlanInfo>> getPlanInfo(@Query("deviceTypeId") int deviceTypeId);

    /**
     * Sends the device id as an int form field, together with the plate number and province id as
     * strings.
     */
    @FormUrlEncoded
    @POST("api/v1/device/saveCarNum")
    Observable<BaseModel> saveCarNum(@Field("device_id") int deviceId,
                                     @Field("hphm") String hphm,
                                     @Field("province_id") String province_id);

    /**
     * 获取GPS设备最新定位
     */
    @GET("api/v1/track/lastPosition")
    Observable<BaseModel<LastLocation>> getLastPosition(@Query("device_no") String deviceNo);


    /** 发送短信 */
    @GET("api/v1/sms/send")
    Observable<BaseModel> sendSms(@Query("mobile") String mobile, @Query("event") String event);

    @GET("api/v1/track/getOneTrack")
    Observable<BaseModel<Track>> getOneTrack(@Query("device_no") String deviceNo, @Query("track_sn") String track_sn, @Query("date") String date);

    /**
     * 绑定设备
     */
    @FormUrlEncoded
    @POST("api/v1/device/bind")
    Observable<BaseModel> bindDevice(@Field("device_num") String device_num,
                                     @Field("hphm") String hphm,
                                     @Field("password") String password,
                                     @Field("province_id") String province_id);


    /**
     * These field names are camelCase, unlike the snake_case used elsewhere, and must match the
     * server exactly. Both the new password and its repeat are sent.
     */
    @FormUrlEncoded
    @POST("api/v1/device/updatePassword")
    Observable<BaseModel> updatePassword(@Field("deviceId") String deviceId, @Field("mobile") String mobile,
                                         @Field("captcha") String captcha, @Field("newPassword") String newPassword, @Field("secNewPassword") String secNewPassword);


    /**
     * 成为经销商
     */
    @FormUrlEncoded
    @POST("api/v1/user/becomeAgent")
    Observable<BaseModel> becomeAgent(@Field("contact_man") String contact_man,
                                      @Field("contact_phone") String contact_phone,
                                      @Field("id_card_front_image") String id_card_front_image,
                                      @Field("id_card_back_image") String id_card_back_image,
                                      @Field("business_license_image") String business_license_image,
                                      @Field("opening_permit_image") String opening_permit_image);

    /**
     * 上传文件
     */
    @Multipart
    @POST("api/v1/common/upload")
    Observable<BaseModel<MediaResult>> uploadFile(@PartMap Map<String, RequestBody> files);


    /**
     * 设备列表
     */
    @GET("api/v1/index/index")
    Observable<BaseModel<List<Device>>> getIndexDevices();

    /**
     * Fetches one page of devices; pageNum selects the page.
     */
    @GET(DEVICE_PATH)
    Observable<BaseModel<DeviceList>> getDeviceList(@Query("pageNum") int pageNum);

    /**
     * 上传极光推送的唯一id
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("api/v1/user/upJpushRegistrationId")
    Observable<BaseModel> uploadPushRegistrationId(@Field("registration_id") String id);

    /** 获取有轨迹的日期列表 */
    @GET("api/v1/track/getDays")
    Observable<BaseModel<TrackDayList>> getTrackDays(@Query("device_no") String deviceNo, @Query("month") String month);

    /**
     * Uses "api/common/upload" without the "v1" segment, unlike uploadFile, and parses the reply
     * as ImageModel. Each map key becomes the name of a multipart part.
     */
    @Multipart
    @POST("api/common/upload")
    Observable<BaseModel<ImageModel>> uploadCommonFile(@PartMap Map<String, RequestBody> files);

    /**
     * 获取国家码列表
     * @return
     */
    @GET("api/v1/common/getCountryCodeList")
    Observable<BaseModel<List<CountryCode>>> getCountryCodes();

    /**
     * The device id goes in the query string as an int.
     */
    @GET("api/v1/device/info")
    Observable<BaseModel<Device>> getDeviceInfo(@Query("deviceId") int deviceId);

    /**
     * Lists the tracks of one device for one date; both values are sent as query strings.
     */
    @GET("api/v1/track/getTrackList")
    Observable<BaseModel<TrackList>> getTrackList(@Query("device_no") String deviceNo, @Query("date") String date);

    /** 检查版本更新 */
    @GET("api/v1/index/checkVersion")
    Observable<BaseModel<Version>> checkVersion();

    /** 获取流量详情 */
    @GET("api/v1/Flow/index")
    Observable<BaseModel<FlowInfo>> getFlowInfo(@Query("deviceId") int deviceId);

    /** 删除轨迹 */
    @FormUrlEncoded
    @POST("api/v1/track/delete")
    Observable<BaseModel> deleteTrack(@Field("device_no") String deviceNo, @Field("date") String date);

    /** 获取banners */
    @GET("api/v1/ad/index")
    Observable<BaseModel<List<Banner>>> getBanners();

    /**
     * 解绑设备
     * @param deviceId
     * @return
     */
    @FormUrlEncoded
    @PUT("api/v1/device/unbind")
    Observable<BaseModel> unbindDevice(@Field("deviceId") int deviceId);

    /** 通告*/
    @GET("api/v1/bulletin/index")
    Observable<BaseModel<NoticeInfo>> getNotice();

    /**
     * A form POST carrying only the device id as an int.
     */
    @FormUrlEncoded
    @POST("api/v1/device/clean")
    Observable<BaseModel> cleanDevice(@Field("deviceId") int deviceId);

    /**
     * 获取公告详情
     * @param bulletinId 公告ID
     * @return
     */
    @GET("api/v1/bulletin/read")
    Observable<BaseModel<NoticeInfo.BulletinsInfo>> getBulletin(@Query("id") int bulletinId);

    /**
     * Calls the same GET path as getBulletin but uses the raw BaseModel, so any bulletin data in
     * the reply is not parsed into a typed object.
     */
    @GET("api/v1/bulletin/read")
    Observable<BaseModel> markBulletinRead(@Query("id") int bulletinId);
}
