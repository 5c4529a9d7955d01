package com.valriro.business.api2;

import com.valriro.business.model.CountryCode;
import com.valriro.business.model.OrderFeedbackInfo;
import com.valriro.business.model.User;
import com.valriro.business.api.AesEncryptor;
import com.valriro.business.net.callback.BaseCallback;
import com.valriro.business.net.service.ApiServices;
import com.valriro.business.net.upload.UploadHelper;
import com.valriro.library.model.BaseModel;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static wrappers over ApiServices.getUserApi(). Most methods build one request and hand it with
 * the callback to UploadHelper.subscribeAndObserve. Methods ending in Request return the
 * Observable without subscribing, so the caller chooses when to subscribe and what to chain it
 * with.
 */
public class UserApi {
    /**
     * 登录
     *
     * @param userAccount
     * @param password
     * @param callback
     */
    public static void login(String userAccount, String password, BaseCallback<BaseModel<User>> callback) {
        Observable<BaseModel<User>> requestObject = ApiServices.getUserApi().login(userAccount, password);
        UploadHelper.subscribeAndObserve(requestObject, callback);
    }

    /**
     * 登录
     *
     * @param userAccount
     * @param code
     * @param callback
     */
    public static void loginWithCode(String userAccount, String code, BaseCallback<BaseModel<User>> callback) {
        Observable<BaseModel<User>> requestObject = ApiServices.getUserApi().mobileLogin(userAccount, code);
        UploadHelper.subscribeAndObserve(requestObject, callback);
    }

    /**
     * 注册
     *
     * @param areaCode 国家码
     * @param mobile   手机号
     * @param password 密码
     * @param captcha  验证码
     * @param callback 回调
     */
    public static void register(int areaCode, String mobile, String password, String captcha, BaseCallback<BaseModel<User>> callback) {
        // Only the password goes through AesEncryptor before sending. areaCode, mobile and captcha
        // are forwarded as received.
        String encryptedPassword = AesEncryptor.encrypt(password);
        Observable<BaseModel<User>> requestObject = ApiServices.getUserApi().register(areaCode, mobile, encryptedPassword, captcha);
        UploadHelper.subscribeAndObserve(requestObject, callback);
    }

    /**
     * 发送短信
     *
     * @param mobile
     * @param event
     * @param callback
     */
    public static void sendSms(String mobile, String event, BaseCallback<BaseModel> callback) {
        Observable<BaseModel> requestObject = ApiServices.getUserApi().sendSms(mobile, event);
        UploadHelper.subscribeAndObserve(requestObject, callback);
    }

    /**
     * 修改密码
     *
     * @param oldPwd
     * @param newPwd
     * @param confirmPwd
     * @param callback
     */
    public static void changePassword(String oldPwd, String newPwd, String confirmPwd, BaseCallback<BaseModel> callback) {
        // The new password reaches the service only in the form AesEncryptor.encrypt returns.
        String encryptedPassword = AesEncryptor.encrypt(newPwd);
        Observable<BaseModel> requestObject = ApiServices.getUserApi().modifyPassword(oldPwd, encryptedPassword, confirmPwd);
        UploadHelper.subscribeAndObserve(requestObject, callback);
    }

    /**
     * 修改登录密码
     *
     * @param oldPwd     原密码
     * @param newPwd     新密码
     * @param confirmPwd 确认新密码
     * @param callback   回调
     */
    public static void modifyPassword(String oldPwd, String newPwd, String confirmPwd, BaseCallback<BaseModel> callback) {
        Observable<BaseModel> requestObject = ApiServices.getUserApi().modifyPassword(oldPwd, newPwd, confirmPwd);
        UploadHelper.subscribeAndObserve(requestObject, callback);
    }

    /**
     * 重置密码
     *
     * @param mobile
     * @param newPassword
     * @param captcha
     * @param callback
     */
    public static void resetPassword(String mobile, String newPassword, String captcha, BaseCallback<BaseModel> callback) {
        Observable<BaseModel> requestObject = ApiServices.getUserApi().resetPassword(mobile, newPassword, captcha);
        UploadHelper.subscribeAndObserve(requestObject, callback);
    }

    /**
     * 更换手机号
     *
     * @param areaCode
     * @param mobile
     * @param captcha
     * @param callback
     */
    public static void changeMobile(int areaCode, String mobile, String captcha, BaseCallback<BaseModel> callback) {
        // The service takes mobile before areaCode, unlike this method's (areaCode, mobile, captcha)
        // order. Keep the reordering whenever either signature changes.
        Observable<BaseModel> requestObject = ApiServices.getUserApi().changeMobile(mobile, areaCode, captcha);
        UploadHelper.subscribeAndObserve(requestObject, callback);
    }

    /**
     * 请求用户信息
     *
     * @param callback 回调
     */
    public static void getUserInfo(BaseCallback<BaseModel<User>> callback) {
        Observable<BaseModel<User>> request = ApiServices.getUserApi().getUserInfo();
        UploadHelper.subscribeAndObserve(request, callback);
    }

    /**
     * 上传订单反馈文件
     *
     * @param files    文件
     * @param callback 回调
     */
    public static void uploadFeedbackFiles(List<File> files, BaseCallback<BaseModel<OrderFeedbackInfo>> callback) {
        // This is uploadFeedbackFilesRequest plus subscription. Put request changes in
        // uploadFeedbackFilesRequest so both paths keep sharing them.
        UploadHelper.subscribeAndObserve(uploadFeedbackFilesRequest(files), callback);
    }

    /**
     * 上传订单反馈文件请求
     *
     * @param files
     * @return
     */
    public static Observable<BaseModel<OrderFeedbackInfo>> uploadFeedbackFilesRequest(List<File> files) {
        // Raw Map keyed by part name, with one request body per file from
        // UploadHelper.toRequestBody. An empty list still returns a request, built from an empty
        // map. A null list throws at files.size() before any request exists.
        Map requestMap = new HashMap<>();
        for (int i = 0; i < files.size(); i++) {
            // For index 0 and a file named a.jpg the key becomes file0"; filename="a.jpg, so the
            // part is named file0 and carries the filename a.jpg. The index keeps keys distinct
            // when two files share a name.
            File file = files.get(i);
            // 键名中带上 filename，作为 multipart 的文件名
            requestMap.put("file" + i + "\"; filename=\"" + file.getName(), UploadHelper.toRequestBody(file));
        }
        return ApiServices.getUserApi().uploadFile(requestMap);
    }

    /**
     * 上传个人信息
     *
     * @param avatar      头像图片地址
     * @param username    用户名
     * @param description 个性签名
     * @param gender      性别
     * @param birthday    生日
     * @param callback    回调
     */
    public static void updateProfile(String avatar, String username, String description, String gender, String birthday,
                                    BaseCallback<BaseModel> callback) {
        // This is updateProfileRequest plus subscription. Put argument changes in
        // updateProfileRequest so both paths stay in step.
        UploadHelper.subscribeAndObserve(updateProfileRequest(avatar, username, description, gender, birthday), callback);
    }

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
    public static Observable<BaseModel> updateProfileRequest(String avatar, String username, String description, String gender, String birthday) {
        return ApiServices.getUserApi().updateProfile(avatar, username, description, gender, birthday);
    }

    /**
     * 保存反馈
     *
     * @param content          反馈内容
     * @param transportOrderId
     * @param imageJson
     * @return
     */
    public static Observable<BaseModel> saveFeedbackRequest(String content, String transportOrderId, String imageJson) {
        // Built but not subscribed here. The request runs only once the caller subscribes.
        return ApiServices.getUserApi().saveFeedback(content, transportOrderId, imageJson);
    }

    /**
     * 获取反馈信息
     *
     * @param orderId
     * @return
     */
    public static Observable<BaseModel<OrderFeedbackInfo>> getFeedbackRequest(String orderId) {
        // Like the other Request methods, this only returns the Observable. No callback is
        // attached.
        return ApiServices.getUserApi().getFeedbackInfo(orderId);
    }

    /**
     * 注销用户
     *
     * @param callback
     */
    public static void logoutUser(BaseCallback<BaseModel> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getUserApi().logout(), callback);
    }


    /**
     * 第三方登录
     *
     * @param openid   openid
     * @param platform 第三方
     * @param nick     昵称
     * @param callback 回调
     */
    public static void thirdLogin(String openid, String platform, String nick, String avatar, BaseCallback<BaseModel<User>> callback) {
        Observable<BaseModel<User>> requestObject = ApiServices.getUserApi().thirdLogin(openid, platform, nick, avatar);
        UploadHelper.subscribeAndObserve(requestObject, callback);
    }

    /**
     * 第三方绑定手机
     *
     * @param openid
     * @param areaCode
     * @param mobile
     * @param password
     * @param captcha
     * @param platform
     * @param callback
     */
    public static void thirdBind(String openid, int areaCode, String mobile, String password,
                                 String captcha, String platform, BaseCallback<BaseModel<User>> callback) {
        // Reassigns the local parameter, so the caller's string is unchanged and the service
        // receives only the encrypted value.
        password = AesEncryptor.encrypt(password);

        Observable<BaseModel<User>> requestObject = ApiServices.getUserApi().thirdBind(openid, areaCode, mobile, password, captcha, platform);
        UploadHelper.subscribeAndObserve(requestObject, callback);
    }

    /**
     * 获取电话国家代码
     *
     * @param callback
     */
    public static void getCountryCodes(BaseCallback<BaseModel<List<CountryCode>>> callback) {
        Observable<BaseModel<List<CountryCode>>> requestObject = ApiServices.getUserApi().getCountryCodes();
        UploadHelper.subscribeAndObserve(requestObject, callback);
    }

    /**
     * 绑定
     *
     * @param nick
     * @param avatar
     * @param openid
     * @param platform
     * @param callback
     */
    public static void bindThirdParty(String nick, String avatar, String openid, String platform,
                                      BaseCallback<BaseModel> callback) {
        Observable<BaseModel> requestObject = ApiServices.getUserApi().bindThirdParty(nick, avatar, openid, platform);
        UploadHelper.subscribeAndObserve(requestObject, callback);
    }

    /**
     * 解绑
     *
     * @param openid
     * @param platform
     * @param callback
     */
    public static void unbindThirdParty(String openid, String platform, BaseCallback<BaseModel> callback) {
        Observable<BaseModel> observable = ApiServices.getUserApi().unbindThirdParty(openid, platform);
        UploadHelper.subscribeAndObserve(observable, callback);
    }
}
