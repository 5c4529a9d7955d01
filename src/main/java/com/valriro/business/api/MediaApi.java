/*
 * Declares the Retrofit endpoints for a device's media: listing devices, uploading images, saving
 * titles for images and videos, listing a user's saved images and videos page by page, and
 * deleting them. Each method returns an RxJava Observable wrapping the server's BaseModel, and the
 * request runs only on subscription.
 */
package com.valriro.business.api;

import com.valriro.business.model.Device;
import com.valriro.business.model.DeviceList;
import com.valriro.business.model.MediaImageList;
import com.valriro.business.model.MediaVideoList;
import com.valriro.library.model.BaseModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Save calls use PUT with a form body, and delete calls use POST. The delete calls send the id
 * under the field "id", not "imageId" or "videoId".
 */
public interface MediaApi {

    /**
     * 设备列表
     */
    @GET("api/v1/index/index")
    Observable<BaseModel<List<Device>>> getIndexDevices();

    /**
     * A request header of max-age=0 tells an HTTP cache, if one is set up on the client, to
     * revalidate with the server instead of returning a stored device list.
     */
    @GET("api/v1/device/index")
    @Headers("Cache-Control: public, max-age=0")
    Observable<BaseModel<DeviceList>> getDeviceList(@Query("pageNum") int pageNum);


    /**
     * 保存录入的图片
     *
     * @param imageId 图片id
     * @param title   图片标题
     * @return
     */
    @FormUrlEncoded
    @PUT("api/v1/image/save")
    Observable<BaseModel> saveImage(@Field("imageId") int imageId, @Field("title") String title);

    /**
     * 上传图片
     */
    @Multipart
    @POST("api/v1/common/upload")
    Observable<BaseModel<List<String>>> uploadImages(@PartMap Map<String, RequestBody> files);

    /**
     * 获取设备信息
     */
    @GET("api/v1/device/info")
    Observable<BaseModel<Device>> getDeviceInfo(@Query("deviceId") int deviceId);

    /**
     * 删除图片
     *
     * @param imageId 图片id
     * @return
     */
    @FormUrlEncoded
    @POST("api/v1/image/del")
    Observable<BaseModel> deleteImage(@Field("id") int imageId);

    /**
     * 获取用户所有已保存的图片
     *
     * @param deviceId 设备ID
     * @param pageNum  当前页
     */
    @GET("api/v1/image/getUserImageList")
    Observable<BaseModel<MediaImageList>> getUserImageList(@Query("deviceId") int deviceId, @Query("pageNum") int pageNum);

    /**
     * Takes the same query keys as getUserImageList and returns MediaVideoList pages instead.
     */
    @GET("api/v1/video/getUserVideoList")
    Observable<BaseModel<MediaVideoList>> getUserVideoList(@Query("deviceId") int deviceId, @Query("pageNum") int pageNum);

    /**
     * 保存录入的视频
     *
     * @param videoId 视频id
     * @param title   视频标题
     * @return
     */

    @FormUrlEncoded
    @PUT("api/v1/video/save")
    Observable<BaseModel> saveVideo(@Field("videoId") int videoId, @Field("title") String title);


    /**
     * 删除视频
     *
     * @param videoId 视频id
     * @return
     */
    @FormUrlEncoded
    @POST("api/v1/video/del")
    Observable<BaseModel> deleteVideo(@Field("id") int videoId);

}
