package com.valriro.business.api2;

import com.valriro.business.model.Device;
import com.valriro.business.model.DeviceList;
import com.valriro.business.model.MediaImageList;
import com.valriro.business.model.MediaVideoList;
import com.valriro.business.net.callback.BaseCallback;
import com.valriro.business.net.service.ApiServices;
import com.valriro.business.net.upload.UploadHelper;
import com.valriro.library.model.BaseModel;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Static entry points onto MediaApi. Each builds the observable and subscribes the callback on the
 * io scheduler, with results delivered on the main thread.
 */
public class MediaRequests {

    public static void uploadMediaFiles(List<File> files, BaseCallback<BaseModel<List<String>>> callback) {
        Observable<BaseModel<List<String>>> observable = buildMediaParts(files);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    /**
     * Returns without subscribing. Keys follow the same pattern as ApiRequests.buildFileParts:
     * file0, file1 and so on, each with its filename clause. Parts are unordered, and an empty
     * list sends no parts.
     */
    public static Observable<BaseModel<List<String>>> buildMediaParts(List<File> files) {
        Map<String, RequestBody> partMap = new HashMap<>();
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            String key = "file" + i + "\"; filename=\"" + file.getName();
            RequestBody requestBody = UploadHelper.toRequestBody(file);
            partMap.put(key, requestBody);
        }
        return ApiServices.getMediaApi().uploadImages(partMap);
    }

    public static void getAllDevices(BaseCallback<BaseModel<List<Device>>> callback) {
        Observable<BaseModel<List<Device>>> observable = ApiServices.getMediaApi().getIndexDevices();
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    /**
     * The userId is passed straight through to getDeviceList and getDeviceInfo.
     */
    public static void getDeviceList(int userId, BaseCallback<BaseModel<DeviceList>> callback) {
        Observable<BaseModel<DeviceList>> observable = ApiServices.getMediaApi().getDeviceList(userId);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void getDevice(int userId, BaseCallback<BaseModel<Device>> callback) {
        Observable<BaseModel<Device>> observable = ApiServices.getMediaApi().getDeviceInfo(userId);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void getVideoList(int userId, int page, BaseCallback<BaseModel<MediaVideoList>> callback) {
        Observable<BaseModel<MediaVideoList>> observable = ApiServices.getMediaApi().getUserVideoList(userId, page);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void getImageList(int userId, int page, BaseCallback<BaseModel<MediaImageList>> callback) {
        Observable<BaseModel<MediaImageList>> observable = ApiServices.getMediaApi().getUserImageList(userId, page);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    /**
     * Name and note go through saveImage and saveVideo; the id is passed as given.
     */
    public static void setDeviceName(int id, String name, BaseCallback<BaseModel> callback) {
        Observable<BaseModel> observable = ApiServices.getMediaApi().saveImage(id, name);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void setDeviceNote(int id, String note, BaseCallback<BaseModel> callback) {
        Observable<BaseModel> observable = ApiServices.getMediaApi().saveVideo(id, note);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    /**
     * deleteMedia calls deleteImage, and clearMedia calls deleteVideo.
     */
    public static void deleteMedia(int id, BaseCallback<BaseModel> callback) {
        Observable<BaseModel> observable = ApiServices.getMediaApi().deleteImage(id);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void clearMedia(int id, BaseCallback<BaseModel> callback) {
        Observable<BaseModel> observable = ApiServices.getMediaApi().deleteVideo(id);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

}
