/*
 * Wraps the main service's endpoints as static helpers. Almost every method gets a request
 * Observable from the shared MainApi returned by ApiServices.getMainApi() and hands it, with the
 * caller's BaseCallback, to UploadHelper.subscribeAndObserve. The call therefore runs on an io
 * thread, and the callback receives the BaseModel result on the Android main thread.
 * buildFileParts, uploadImage and becomeAgent instead return the Observable unsubscribed, so the
 * caller must subscribe and pick threads. The bind and password methods pass password fields
 * through AesEncryptor before the request is built.
 */
package com.valriro.business.api2;

import com.valriro.business.api.AesEncryptor;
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
import com.valriro.business.net.callback.BaseCallback;
import com.valriro.business.net.service.ApiServices;
import com.valriro.business.net.upload.UploadHelper;
import com.valriro.business.update.Version;
import com.valriro.library.model.BaseModel;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Holds no fields, so any method can be called without setup; results and errors reach the caller
 * only through the BaseCallback it passes in.
 */
public class ApiRequests {

    /**
     * onSuccess fires only when the BaseModel reports success; other codes are routed by
     * BaseCallback to showError or to the login-expired event.
     */
    public static void getIndex(BaseCallback<BaseModel<IndexInfo>> callback) {
        Observable<BaseModel<IndexInfo>> observable = ApiServices.getMainApi().getIndex();
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void sendSms(String mobile, String event, BaseCallback<BaseModel> callback) {
        Observable<BaseModel> observable = ApiServices.getMainApi().sendSms(mobile, event);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    /**
     * Calls the getIndexDevices endpoint and takes no page argument, unlike getDeviceList below.
     */
    public static void getDevices(BaseCallback<BaseModel<List<Device>>> callback) {
        Observable<BaseModel<List<Device>>> observable = ApiServices.getMainApi().getIndexDevices();
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    /**
     * An empty list still sends a request, with an empty part map.
     */
    public static void uploadFiles(List<File> files, BaseCallback<BaseModel<MediaResult>> callback) {
        Observable<BaseModel<MediaResult>> observable = buildFileParts(files);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    /**
     * Each file becomes one part keyed by its list index: for [a.jpg, b.png] the keys are file0";
     * filename="a.jpg and file1"; filename="b.png. The embedded quote and semicolon end the part
     * name and add a filename parameter when the key is written into a Content-Disposition header.
     * The index keeps keys distinct in the HashMap when two files share a name; without it the
     * later put would replace the earlier part.
     */
    public static Observable<BaseModel<MediaResult>> buildFileParts(List<File> files) {
        Map<String, RequestBody> partMap = new HashMap<>();
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            String key = "file" + i + "\"; filename=\"" + file.getName();
            // The body reads the file when the request is written, so the file must still exist at
            // that point and not only now.
            RequestBody requestBody = UploadHelper.toRequestBody(file);
            partMap.put(key, requestBody);
        }
        // Returned unsubscribed; uploadFiles adds the io/main-thread scheduling, so direct callers
        // must add their own.
        return ApiServices.getMainApi().uploadFile(partMap);
    }

    /**
     * 上传单个图片
     */
    public static Observable<BaseModel<ImageModel>> uploadImage(File file) {
        // Uses the same key pattern as buildFileParts but without an index, giving file";
        // filename="photo.jpg, and goes to uploadCommonFile, whose reply is an ImageModel rather
        // than a MediaResult.
        Map<String, RequestBody> partMap = new HashMap<>();
        String key = "file" + "\"; filename=\"" + file.getName();
        RequestBody requestBody = UploadHelper.toRequestBody(file);
        partMap.put(key, requestBody);

        return ApiServices.getMainApi().uploadCommonFile(partMap);
    }

    public static void getDataPlan(int deviceType, BaseCallback<BaseModel<DataPlanInfo>> callback) {
        Observable<BaseModel<DataPlanInfo>> observable = ApiServices.getMainApi().getPlanInfo(deviceType);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    /**
     * pageNum is forwarded unchanged, with no range check here.
     */
    public static void getDeviceList(int pageNum, BaseCallback<BaseModel<DeviceList>> callback) {
        Observable<BaseModel<DeviceList>> observable = ApiServices.getMainApi().getDeviceList(pageNum);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void getDevice(int deviceId, BaseCallback<BaseModel<Device>> callback) {
        Observable<BaseModel<Device>> observable = ApiServices.getMainApi().getDeviceInfo(deviceId);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void getFlowInfo(int deviceId, BaseCallback<BaseModel<FlowInfo>> callback) {
        Observable<BaseModel<FlowInfo>> observable = ApiServices.getMainApi().getFlowInfo(deviceId);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void getCountryCodes(BaseCallback<BaseModel<List<CountryCode>>> callback) {
        Observable<BaseModel<List<CountryCode>>> observable = ApiServices.getMainApi().getCountryCodes();
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    /**
     * Unbinding and cleanDevice take the numeric deviceId, while the track methods address a
     * device by its deviceSn string.
     */
    public static void unbindDevice(int deviceId, BaseCallback<BaseModel> callback) {
        Observable<BaseModel> observable = ApiServices.getMainApi().unbindDevice(deviceId);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void checkVersion(BaseCallback<BaseModel<Version>> callback) {
        Observable<BaseModel<Version>> observable = ApiServices.getMainApi().checkVersion();
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    /**
     * sn and month go out as given, with no format check, so the caller must already format month
     * the way the endpoint expects.
     */
    public static void getTrackDays(String sn, String month, BaseCallback<BaseModel<TrackDayList>> callback) {
        Observable<BaseModel<TrackDayList>> observable = ApiServices.getMainApi().getTrackDays(sn, month);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void getTracks(String deviceSn, String date, BaseCallback<BaseModel<TrackList>> callback) {
        Observable<BaseModel<TrackList>> observable = ApiServices.getMainApi().getTrackList(deviceSn, date);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    /**
     * One track is identified by device, track and date together; all three strings are forwarded
     * unchanged.
     */
    public static void getTrack(String deviceSn, String trackSn, String date, BaseCallback<BaseModel<Track>> callback) {
        Observable<BaseModel<Track>> observable = ApiServices.getMainApi().getOneTrack(deviceSn, trackSn, date);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void getLastLocation(String deviceSn, BaseCallback<BaseModel<LastLocation>> callback) {
        Observable<BaseModel<LastLocation>> observable = ApiServices.getMainApi().getLastPosition(deviceSn);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    /**
     * Takes deviceSn and date but no trackSn, unlike getTrack above.
     */
    public static void deleteTrack(String deviceSn, String date, BaseCallback<BaseModel> callback) {
        Observable<BaseModel> observable = ApiServices.getMainApi().deleteTrack(deviceSn, date);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void bindDevice(String deviceNum, String hphm, String password,
                                  String provinceId, BaseCallback<BaseModel> callback) {
        // Only password is transformed; deviceNum, hphm and provinceId are sent exactly as passed.
        password = AesEncryptor.encrypt(password);
        Observable<BaseModel> observable = ApiServices.getMainApi().bindDevice(deviceNum, hphm,
                password, provinceId);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void updatePassword(String deviceId, String mobile, String captcha, String newPwd,
                                      String confirmPwd, BaseCallback<BaseModel> callback) {
        // newPwd and confirmPwd are each encrypted separately before sending, while mobile and
        // captcha are sent unchanged; deviceId here is a String, unlike the int ids of the other
        // device methods.
        newPwd = AesEncryptor.encrypt(newPwd);
        confirmPwd = AesEncryptor.encrypt(confirmPwd);
        Observable<BaseModel> observable = ApiServices.getMainApi().updatePassword(deviceId, mobile, captcha,
                newPwd, confirmPwd);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    /**
     * Returns the observable unsubscribed.
     */
    public static Observable<BaseModel> becomeAgent(String contactMan, String contactPhone, String idCardFrontImage,
                                                    String idCardBackImage, String businessLicenseImage,
                                                    String openingPermitImage) {
        // The four image arguments are Strings, not Files, so no image upload happens here; no
        // schedulers are applied either.
        return ApiServices.getMainApi().becomeAgent(contactMan, contactPhone, idCardFrontImage, idCardBackImage,
                businessLicenseImage, openingPermitImage);
    }

    public static void cleanDevice(int deviceId, BaseCallback<BaseModel> callback) {
        Observable<BaseModel> observable = ApiServices.getMainApi().cleanDevice(deviceId);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    /**
     * Sends the same hphm/provinceId pair that bindDevice sends, but keyed by the numeric deviceId
     * and without a password.
     */
    public static void saveCarNum(int deviceId, String hphm, String provinceId,
                                  BaseCallback<BaseModel> callback) {
        Observable<BaseModel> observable = ApiServices.getMainApi().saveCarNum(deviceId, hphm, provinceId);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void getBanners(BaseCallback<BaseModel<List<Banner>>> callback) {
        Observable<BaseModel<List<Banner>>> observable = ApiServices.getMainApi().getBanners();
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void uploadPushRegistrationId(String registrationId, BaseCallback<BaseModel> callback) {
        Observable<BaseModel> observable = ApiServices.getMainApi().uploadPushRegistrationId(registrationId);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void getNotices(BaseCallback<BaseModel<NoticeInfo>> callback) {
        Observable<BaseModel<NoticeInfo>> observable = ApiServices.getMainApi().getNotice();
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    /**
     * id selects one bulletin; the reply is the nested NoticeInfo.BulletinsInfo rather than the
     * full NoticeInfo from getNotices.
     */
    public static void getBulletin(int id, BaseCallback<BaseModel<NoticeInfo.BulletinsInfo>> callback) {
        Observable<BaseModel<NoticeInfo.BulletinsInfo>> observable = ApiServices.getMainApi().getBulletin(id);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    /**
     * Uses the same id that getBulletin takes; only the BaseModel status comes back.
     */
    public static void markRead(int id, BaseCallback<BaseModel> callback) {
        Observable<BaseModel> observable = ApiServices.getMainApi().markBulletinRead(id);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

}
