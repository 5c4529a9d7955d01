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
     * 修改密码或个人信息
     *
     * @param type     修改类型
     * @param userName 新的名字
     * @param password 老密码
     * @param callback 回调
     */
    public static void updateProfile(int type, String userName, String password, String imageUrl, BaseCallback<BaseModel<User>> callback) {
        // Only the password goes through AesEncryptor before sending. type, userName and imageUrl
        // are forwarded as received.
        String oldPass = AesEncryptor.encrypt(password);
        Observable<BaseModel<User>> requestObject = ApiServices.getUserApi().register(type, userName, oldPass, imageUrl);
        UploadHelper.subscribeAndObserve(requestObject, callback);
    }

    /**
     * 重置密码
     *
     * @param userAccount
     * @param code
     * @param callback
     */
    public static void resetPassword(String userAccount, String code, BaseCallback<BaseModel> callback) {
        Observable<BaseModel> requestObject = ApiServices.getUserApi().sendSms(userAccount, code);
        UploadHelper.subscribeAndObserve(requestObject, callback);
    }

    /**
     * 修改密码
     *
     * @param phone
     * @param oldpwd
     * @param newpwd
     * @param callback
     */
    public static void changePassword(String phone, String oldpwd, String newpwd, BaseCallback<BaseModel> callback) {
        // The old password reaches the service only in the form AesEncryptor.encrypt returns.
        String oldPass = AesEncryptor.encrypt(oldpwd);
        Observable<BaseModel> requestObject = ApiServices.getUserApi().modifyPassword(phone, oldPass, newpwd);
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
     * 绑定手机号
     *
     * @param userAccount
     * @param code
     * @param callback
     */
    public static void bindAccount(String userAccount, String password, String code, BaseCallback<BaseModel> callback) {
        Observable<BaseModel> requestObject = ApiServices.getUserApi().resetPassword(userAccount, password, code);
        UploadHelper.subscribeAndObserve(requestObject, callback);
    }

    /**
     * 更新功能设置
     *
     * @param type
     * @param sign
     * @param status
     * @param callback
     */
    public static void updateStatus(int type, String sign, String status, BaseCallback<BaseModel> callback) {
        // The service takes sign before type, unlike this method's (type, sign, status) order.
        // Keep the reordering whenever either signature changes.
        Observable<BaseModel> requestObject = ApiServices.getUserApi().changeMobile(sign, type, status);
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
     * 上传订单文件记录
     *
     * @param orderId  订单id
     * @param fileJson 上传文件json
     * @param comment  备注内容
     * @param callback 回调
     */
    public static void createRecord(String orderId, String fileJson, String comment, String orderSubId, String feedbackId,
                                    BaseCallback<BaseModel> callback) {
        // This is createRecordRequest plus subscription. Put argument changes in
        // createRecordRequest so both paths stay in step.
        UploadHelper.subscribeAndObserve(createRecordRequest(orderId, fileJson, comment, orderSubId, feedbackId), callback);
    }

    /**
     * 保存录入信息
     *
     * @param orderId    订单id
     * @param fileJson   上传文件json
     * @param comment    备注内容
     * @param orderSubId
     * @param feedbackId
     * @return
     */
    public static Observable<BaseModel> createRecordRequest(String orderId, String fileJson, String comment, String orderSubId, String feedbackId) {
        return ApiServices.getUserApi().updateProfile(orderId, fileJson, comment, orderSubId, feedbackId);
    }

    /**
     * 检查订单状态
     *
     * @param billId    订单id
     * @param status
     * @param billSubId
     * @return
     */
    public static Observable<BaseModel> checkStatusRequest(String billId, String status, String billSubId) {
        // Built but not subscribed here. The request runs only once the caller subscribes.
        return ApiServices.getUserApi().saveFeedback(billId, status, billSubId);
    }

    /**
     * 获取反馈信息
     *
     * @param orderSubId
     * @return
     */
    public static Observable<BaseModel<OrderFeedbackInfo>> getFeedbackRequest(String orderSubId) {
        // Like the other Request methods, this only returns the Observable. No callback is
        // attached.
        return ApiServices.getUserApi().getFeedbackInfo(orderSubId);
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
     * 注册用户
     *
     * @param phone    手机号
     * @param code     验证码
     * @param password 密码
     * @param callback 回调
     */
    public static void registerUser(String phone, String code, String password, String type, BaseCallback<BaseModel<User>> callback) {
        Observable<BaseModel<User>> requestObject = ApiServices.getUserApi().thirdLogin(phone, code, password, type);
        UploadHelper.subscribeAndObserve(requestObject, callback);
    }

    /**
     * 修改账户信息
     *
     * @param account
     * @param type
     * @param nickname
     * @param password
     * @param confirmPd
     * @param email
     * @param callback
     */
    public static void updateAccount(String account, int type, String nickname, String password,
                                     String confirmPd, String email, BaseCallback<BaseModel<User>> callback) {
        // Reassigns the local parameter, so the caller's string is unchanged and the service
        // receives only the encrypted value.
        password = AesEncryptor.encrypt(password);

        Observable<BaseModel<User>> requestObject = ApiServices.getUserApi().thirdBind(account, type, nickname, password, confirmPd, email);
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
     * 删除保存订单记录的json
     *
     * @param userId
     * @param orderId
     * @param fileNames
     * @param remarks
     * @param callback
     */
    public static void removeRecord(String userId, String orderId, String fileNames, String remarks,
                                    BaseCallback<BaseModel> callback) {
        Observable<BaseModel> requestObject = ApiServices.getUserApi().bindThirdParty(userId, orderId, fileNames, remarks);
        UploadHelper.subscribeAndObserve(requestObject, callback);
    }

    /**
     * 取消订单
     *
     * @param orderId
     * @param comment
     * @param callback
     */
    public static void cancelOrder(String orderId, String comment, BaseCallback<BaseModel> callback) {
        Observable<BaseModel> observable = ApiServices.getUserApi().unbindThirdParty(orderId, comment);
        UploadHelper.subscribeAndObserve(observable, callback);
    }
}
