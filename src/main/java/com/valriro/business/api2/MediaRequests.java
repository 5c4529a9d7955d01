/*
 * Wraps MediaApi endpoints for uploading media, looking up devices, paging a device's images and
 * videos, saving titles and deleting items. Each void method gets its Observable from
 * ApiServices.getMediaApi() and passes it with the callback to UploadHelper.subscribeAndObserve,
 * so the request runs on an io thread and results arrive on the main thread. buildMediaParts is
 * the only method that returns an unsubscribed Observable. Several methods share names with
 * ApiRequests but go through the separate MediaApi service.
 */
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

public class MediaRequests {

    /**
     * An empty list still sends a request, with no parts.
     */
    public static void uploadMediaFiles(List<File> files, BaseCallback<BaseModel<List<String>>> callback) {
        Observable<BaseModel<List<String>>> observable = buildMediaParts(files);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    /**
     * Keys follow the same indexed pattern as ApiRequests.buildFileParts, e.g. file0";
     * filename="clip.mp4 for index 0. The map goes to MediaApi.uploadImages, and the reply is a
     * plain list of strings instead of a MediaResult; the index keeps same-named files from
     * overwriting each other in the HashMap.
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

    /**
     * Calls MediaApi's getIndexDevices, whereas ApiRequests.getDevices reaches the same-named
     * method on MainApi.
     */
    public static void getAllDevices(BaseCallback<BaseModel<List<Device>>> callback) {
        Observable<BaseModel<List<Device>>> observable = ApiServices.getMediaApi().getIndexDevices();
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void getDeviceList(int pageNum, BaseCallback<BaseModel<DeviceList>> callback) {
        Observable<BaseModel<DeviceList>> observable = ApiServices.getMediaApi().getDeviceList(pageNum);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void getDevice(int deviceId, BaseCallback<BaseModel<Device>> callback) {
        Observable<BaseModel<Device>> observable = ApiServices.getMediaApi().getDeviceInfo(deviceId);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    /**
     * deviceId and page are forwarded unchanged; getImageList takes the same pair and returns a
     * MediaImageList instead.
     */
    public static void getVideoList(int deviceId, int page, BaseCallback<BaseModel<MediaVideoList>> callback) {
        Observable<BaseModel<MediaVideoList>> observable = ApiServices.getMediaApi().getUserVideoList(deviceId, page);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void getImageList(int deviceId, int page, BaseCallback<BaseModel<MediaImageList>> callback) {
        Observable<BaseModel<MediaImageList>> observable = ApiServices.getMediaApi().getUserImageList(deviceId, page);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void saveImage(int imageId, String title, BaseCallback<BaseModel> callback) {
        Observable<BaseModel> observable = ApiServices.getMediaApi().saveImage(imageId, title);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void saveVideo(int videoId, String title, BaseCallback<BaseModel> callback) {
        Observable<BaseModel> observable = ApiServices.getMediaApi().saveVideo(videoId, title);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void deleteImage(int imageId, BaseCallback<BaseModel> callback) {
        Observable<BaseModel> observable = ApiServices.getMediaApi().deleteImage(imageId);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void deleteVideo(int videoId, BaseCallback<BaseModel> callback) {
        Observable<BaseModel> observable = ApiServices.getMediaApi().deleteVideo(videoId);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

}
