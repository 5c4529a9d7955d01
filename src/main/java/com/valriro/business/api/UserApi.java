/*
 * Declares the Retrofit endpoints for user accounts: password and mobile-code login, registration,
 * third-party login and binding, profile and password changes, SMS codes, uploads, after-sales
 * feedback and country codes. Each method returns an RxJava Observable wrapping the server's
 * BaseModel, and the request runs only on subscription. Calls that start a session, such as login,
 * register, mobileLogin, thirdLogin and thirdBind, return a User, while the others use the raw
 * BaseModel. Country codes from getCountryCodes supply the int area_code that register,
 * changeMobile and thirdBind send.
 */
package com.valriro.business.api;

import com.valriro.business.model.CountryCode;
import com.valriro.business.model.OrderFeedbackInfo;
import com.valriro.business.model.User;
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

/**
 * resetPassword sends no area_code, unlike register and changeMobile. mobileLogin's path starts
 * with "/", so it resolves against the host root rather than the base URL's path. uploadFile posts
 * to "api/common/upload" and parses the reply as OrderFeedbackInfo. saveFeedback takes the images
 * as one image_json string. thirdBind's parameter order (openid, areaCode, mobile, password,
 * captcha, platform) differs from thirdLogin's (openid, platform, nick, avatar), so callers must
 * follow each signature. sendSms and getCountryCodes are also declared in MainApi with the same
 * paths.
 */
public interface UserApi {
    /**登陆
     *
     * @param username
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("api/v1/user/login")
    Observable<BaseModel<User>> login(@Field("username") String username,
                                      @Field("password") String password);

    /**
     * 获取当前用户信息
     *
     * @return
     */
    @GET("api/v1/user/getUserInfo")
    Observable<BaseModel<User>> getUserInfo();

    /**
     * 注册
     *
     * @param areaCode 国家码
     * @param mobile   手机号
     * @param password 密码
     * @param captcha  验证码
     * @return
     */
    @FormUrlEncoded
    @POST("api/v1/user/register")
    Observable<BaseModel<User>> register(@Field("area_code") int areaCode,
                                         @Field("mobile") String mobile,
                                         @Field("password") String password,
                                         @Field("captcha") String captcha);

    /**
     * @param mobile   新手机号
     * @param areaCode
     * @param captcha  验证码
     * @return
     */
    @FormUrlEncoded
    @PUT("api/v1/user/changemobile")
    Observable<BaseModel> changeMobile(@Field("mobile") String mobile, @Field("area_code") int areaCode, @Field("captcha") String captcha);

    /**
     * 重置密码
     *
     * @param mobile      手机号
     * @param newPassword 新密码
     * @param captcha     验证码
     * @return
     */
    @FormUrlEncoded
    @PUT("api/v1/user/resetpwd")
    Observable<BaseModel> resetPassword(@Field("mobile") String mobile,
                                        @Field("newpassword") String newPassword,
                                        @Field("captcha") String captcha);

    /**
     * 上传图片/文件等
     *
     * @param files
     * @return
     */
    @Multipart
    @POST("api/common/upload")
    Observable<BaseModel<OrderFeedbackInfo>> uploadFile(@PartMap Map<String, RequestBody> files);


    /**
     * 登出
     *
     * @return
     */
    @GET("api/v1/user/logout")
    Observable<BaseModel> logout();


    /**
     * 手机登录
     *
     * @param mobile
     * @param captcha
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/user/mobilelogin")
    Observable<BaseModel<User>> mobileLogin(@Field("mobile") String mobile,
                                            @Field("captcha") String captcha);


    /**
     * Sends the old password, the new one and its repeat as three form fields, under snake_case
     * names that must match the server exactly.
     */
    @FormUrlEncoded
    @POST("api/v1/user/modifyPwd")
    Observable<BaseModel> modifyPassword(@Field("old_password") String oldPwd, @Field("new_password") String newPwd,
                                         @Field("new_password_confirm") String reNewPwd);

    /**
     * @param platform 第三方
     * @return
     */
    @FormUrlEncoded
    @POST("api/v1/user/thirdLogin")
    Observable<BaseModel<User>> thirdLogin(@Field("openid") String openid,
                                           @Field("platform") String platform,
                                           @Field("nick") String nick,
                                           @Field("avatar") String avatar);

    /**
     * 第三方绑定手机
     *
     * @param openid
     * @param areaCode
     * @param mobile
     * @param password
     * @param captcha
     * @param platform
     * @return
     */
    @FormUrlEncoded
    @POST("api/v1/user/thirdBind")
    Observable<BaseModel<User>> thirdBind(@Field("openid") String openid,
                                          @Field("area_code") int areaCode,
                                          @Field("mobile") String mobile,
                                          @Field("password") String password,
                                          @Field("captcha") String captcha,
                                          @Field("platform") String platform
    );

    /**
     * 获取售后进度
     */
    @GET("api/v1/feedback/read")
    Observable<BaseModel<OrderFeedbackInfo>> getFeedbackInfo(@Query("order_id") String order_id);

    /**
     * 保存反馈
     */
    @FormUrlEncoded
    @POST("api/v1/feedback/save")
    Observable<BaseModel> saveFeedback(@Field("content") String content, @Field("transport_order_id") String transport_order_id, @Field("image_json") String image_json);

    /**
     * 发送短信
     *
     * @param mobile
     * @param event
     * @return
     */

    @GET("api/v1/sms/send")
    Observable<BaseModel> sendSms(@Query("mobile") String mobile, @Query("event") String event);

    /**
     * 上传个人信息
     *
     * @param avatar      头像图片地址
     * @param username    用户名
     * @param description 个性签名
     * @param gender      性别
     * @param birthday    生日
     * @return
     */
    @FormUrlEncoded
    @PUT("api/v1/user/profile")
    Observable<BaseModel> updateProfile(@Field("avatar") String avatar,
                                        @Field("username") String username,
                                        @Field("description") String description,
                                        @Field("gender") String gender,
                                        @Field("birthday") String birthday);


    /**
     * 绑定
     *
     * @param nick
     * @param avatar
     * @param openid
     * @param platform
     * @return
     */
    @FormUrlEncoded
    @POST("api/v1/user/mobileBindThird") //手机登录后第三方绑定
    Observable<BaseModel> bindThirdParty(@Field("nick") String nick,
                                         @Field("avatar") String avatar,
                                         @Field("openid") String openid,
                                         @Field("platform") String platform);


    /**
     * 解绑
     *
     * @param openid
     * @param platform
     * @return
     */
    @FormUrlEncoded
    @POST("api/v1/user/thirdUnbind") //第三方解绑
    Observable<BaseModel> unbindThirdParty(@Field("openid") String openid,
                                           @Field("platform") String platform);


    /**
     * 获取国家码列表
     *
     * @return
     */
    @GET("api/v1/common/getCountryCodeList")
    Observable<BaseModel<List<CountryCode>>> getCountryCodes();


}
