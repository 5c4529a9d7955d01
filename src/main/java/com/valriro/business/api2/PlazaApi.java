/*
 * Static wrappers over ApiServices.getPlazaApi() for the plaza feed, topics, comments, likes,
 * follows, collections, browsing history and blocking. Every method except saveSquareRequest
 * passes the built request with the caller's callback to UploadHelper.subscribeAndObserve and
 * returns nothing. saveSquareRequest instead returns the Observable unsubscribed. Paged methods
 * forward page and pageSize unchanged, so the paging rules live in the service. The class holds no
 * state.
 */
package com.valriro.business.api2;

import com.valriro.business.model.Comment;
import com.valriro.business.model.PersonalUserData;
import com.valriro.business.model.PlazaConcentration;
import com.valriro.business.model.PlazaDiscussList;
import com.valriro.business.model.PlazaFollow;
import com.valriro.business.model.PlazaRecordList;
import com.valriro.business.model.PlazaThematicList;
import com.valriro.business.model.PlazaUserList;
import com.valriro.business.model.Praise;
import com.valriro.business.net.callback.BaseCallback;
import com.valriro.business.net.service.ApiServices;
import com.valriro.business.net.upload.UploadHelper;
import com.valriro.library.model.BaseModel;

import io.reactivex.Observable;

/**
 * Description : 广场列表
 */
public class PlazaApi {


    /**
     * 获取广场列表
     *
     * @param userId      userId
     * @param myself      myself
     * @param page        page
     * @param pageSize    pageSize
     * @param topicId     话题id
     * @param isRecommend isRecommend
     * @param callback
     */
    public static void getSquareList(String userId, int myself, int page, int pageSize, String topicId, String isRecommend, BaseCallback<BaseModel<PlazaConcentration>> callback) {
        // Every Plaza request goes through ApiServices.getPlazaApi(). The six arguments are
        // forwarded in the order received.
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getSquareList(userId, myself, page, pageSize, topicId, isRecommend), callback);
    }


    /**
     * 用户广场分类圈子列表
     *
     * @param page     page
     * @param pageSize pageSize
     * @param callback callback
     */
    public static void getSquareFansList(int page, int pageSize, BaseCallback<BaseModel<PlazaConcentration>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getSquareFansList(page, pageSize), callback);
    }

    /**
     * The wrapper name and the service name differ: this calls getTopicList, not a thematic
     * endpoint.
     */
    public static void getPlazaThematicList(int page, int pageSize, BaseCallback<BaseModel<PlazaThematicList>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getTopicList(page, pageSize), callback);
    }

    /**
     * getFansList and getMyFansList take no arguments, hit different endpoints and share the
     * PlazaUserList body type.
     */
    public static void getFansList(BaseCallback<BaseModel<PlazaUserList>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getFansList(), callback);
    }

    public static void getMyFansList(BaseCallback<BaseModel<PlazaUserList>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getMyFansList(), callback);
    }

    /**
     * themeId goes to getTopic. The body is a single PlazaThematicList.ListBean, the same element
     * type that the topic list carries.
     */
    public static void getPlazaThematicDetail(int themeId, BaseCallback<BaseModel<PlazaThematicList.ListBean>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getTopic(themeId), callback);
    }

    /**
     * topicSquareId is an int but pid is a String. saveDiscuss takes the same pair with the same
     * types.
     */
    public static void getComments(int topicSquareId, String pid, int page, int pageSize, BaseCallback<BaseModel<Comment>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getDiscussList(topicSquareId, pid, page, pageSize), callback);

    }

    /**
     * Unlike the collection and history lists, likes are fetched with no page or pageSize.
     */
    public static void getLikeList(BaseCallback<BaseModel<PlazaConcentration>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getLikeList(), callback);
    }

    /**
     * Collections and history both return PlazaRecordList, so one list handler can serve both.
     */
    public static void getCollectionList(int page, int pageSize, BaseCallback<BaseModel<PlazaRecordList>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getCollectionList(page, pageSize), callback);
    }


    public static void getHistoryList(int page, int pageSize, BaseCallback<BaseModel<PlazaRecordList>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getHistoryList(page, pageSize), callback);
    }

    /**
     * 添加广场圈子
     */
    public static void saveSquare(int topicId, String content, String images, String videos, String videoImages, BaseCallback<BaseModel> callback) {
        // saveSquare and saveSquareRequest make the same service call with the same arguments.
        // This one subscribes with the callback.
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().saveSquare(topicId, content, images, videos, videoImages), callback);
    }

    /**
     * This variant returns the Observable so the caller can subscribe or chain it. Change it
     * together with saveSquare when the service signature changes.
     */
    public static Observable<BaseModel> saveSquareRequest(int topicId, String content, String images, String videos, String videoImages) {
        // This path skips UploadHelper.subscribeAndObserve, so the caller must subscribe and pick
        // the threading.
        return ApiServices.getPlazaApi().saveSquare(topicId, content, images, videos, videoImages);
    }

    /**
     * pid is passed as received. The choice between a top-level comment and a reply is left to the
     * service.
     */
    public static void saveDiscuss(int topicSquareId, String pid, String discussContent, BaseCallback<BaseModel> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().saveDiscuss(topicSquareId, pid, discussContent), callback);
    }

    /**
     * Besides the target id, praise sends a module, and its result carries a Praise body.
     */
    public static void praiseItem(int targetId, int module, BaseCallback<BaseModel<Praise>> callback) {
        // targetId and module go to saveLike in that order.
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().saveLike(targetId, module), callback);
    }

    public static void follow(String userId, BaseCallback<BaseModel<PlazaFollow>> callback) {
        // Only the userId is sent. The PlazaFollow body carries the outcome.
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().follow(userId), callback);
    }

    /**
     * The detail body is one PlazaConcentration.ListConcentration, the same type used for the
     * entries of getSquareList results.
     */
    public static void getConcentrationDetail(int topicSquareId, BaseCallback<BaseModel<PlazaConcentration.ListConcentration>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getSquareDetail(topicSquareId), callback);
    }

    public static void getPersonalUserData(String userId, BaseCallback<BaseModel<PersonalUserData>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getPersonalUserData(userId), callback);
    }

    /**
     * The wrapper name and the service name differ: this calls getMyDiscussList.
     */
    public static void getPlazaDiscussList(int page, int pageSize, BaseCallback<BaseModel<PlazaDiscussList>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getMyDiscussList(page, pageSize), callback);
    }

    /**
     * generateCollection, deleteCollection and cancelCollection call three separate endpoints, all
     * keyed by the same topicSquareId.
     */
    public static void generateCollection(int topicSquareId, BaseCallback<BaseModel> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().generateCollection(topicSquareId), callback);
    }

    public static void deleteCollection(int topicSquareId, BaseCallback<BaseModel> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().deleteCollection(topicSquareId), callback);
    }

    /**
     * Blocking is keyed by a String userId, like follow and getPersonalUserData.
     */
    public static void blockUser(String userId, BaseCallback<BaseModel> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().blockUser(userId), callback);
    }

    /**
     * History entries are removed by topicSquareId, the same key used for collections.
     */
    public static void deleteHistory(int topicSquareId, BaseCallback<BaseModel> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().deleteHistory(topicSquareId), callback);
    }

    public static void cancelCollection(int topicSquareId, BaseCallback<BaseModel> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().cancelCollection(topicSquareId), callback);
    }
}
