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
     * 根据类别搜索概念
     *
     * @param keyword  用户输入的关键字
     * @param type     类别
     * @param page     page
     * @param pageSize pageSize
     * @param utils
     * @param region
     * @param callback
     */
    public static void searchPlazaConcentration(String keyword, int type, int page, int pageSize, String utils, String region, BaseCallback<BaseModel<PlazaConcentration>> callback) {
        // Every Plaza request goes through ApiServices.getPlazaApi(). The six search arguments
        // are forwarded in the order received, with utils and region passed untouched.
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getSquareList(keyword, type, page, pageSize, utils, region), callback);
    }


    /**
     * 获取概念列表
     *
     * @param page     page
     * @param pageSize pageSize
     * @param callback callback
     */
    public static void getPlazaConcentrations(int page, int pageSize, BaseCallback<BaseModel<PlazaConcentration>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getSquareFansList(page, pageSize), callback);
    }

    public static void getPlazaThematicList(int type, int page, BaseCallback<BaseModel<PlazaThematicList>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getTopicList(type, page), callback);
    }

    public static void getPlazaUserList(BaseCallback<BaseModel<PlazaUserList>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getFansList(), callback);
    }

    public static void getRecommendedUsers(BaseCallback<BaseModel<PlazaUserList>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getMyFansList(), callback);
    }

    /**
     * The detail response reuses the nested PlazaThematicList.ListBean type instead of a separate
     * detail model.
     */
    public static void getPlazaThematicDetail(int themeId, BaseCallback<BaseModel<PlazaThematicList.ListBean>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getTopic(themeId), callback);
    }

    /**
     * subjectId, type, page and pageNum are forwarded in that order. Here type is a String, while
     * getPlazaThematicList and getPlazaRecordsByType take an int type.
     */
    public static void getComments(int subjectId, String type, int page, int pageNum, BaseCallback<BaseModel<Comment>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getDiscussList(subjectId, type, page, pageNum), callback);

    }

    public static void getFeaturedPlaza(BaseCallback<BaseModel<PlazaConcentration>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getLikeList(), callback);
    }

    public static void getPlazaRecords(int page, int pageSize, BaseCallback<BaseModel<PlazaRecordList>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getCollectionList(page, pageSize), callback);
    }


    public static void getPlazaRecordsByType(int type, int page, BaseCallback<BaseModel<PlazaRecordList>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getHistoryList(type, page), callback);
    }

    /**
     * 评论相关方法
     */
    public static void postComment(int objectId, String type, String content, String userId, String pid, BaseCallback<BaseModel> callback) {
        // postComment and postCommentRequest make the same service call with the same arguments.
        // This one subscribes with the callback.
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().saveSquare(objectId, type, content, userId, pid), callback);
    }

    /**
     * This variant returns the Observable so the caller can subscribe or chain it. Change it
     * together with postComment when the service signature changes.
     */
    public static Observable<BaseModel> postCommentRequest(int objectId, String type, String content, String userId, String pid) {
        return ApiServices.getPlazaApi().saveSquare(objectId, type, content, userId, pid);
    }

    public static void updateComment(int commentId, String action, String userId, BaseCallback<BaseModel> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().saveDiscuss(commentId, action, userId), callback);
    }

    /**
     * Unlike dislikeItem and reportItem, praise sends a businessType alongside objectId, and its
     * result carries a Praise body.
     */
    public static void praiseItem(int objectId, int businessType, BaseCallback<BaseModel<Praise>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().saveLike(objectId, businessType), callback);
    }

    public static void getFollowStatus(String followedUserId, BaseCallback<BaseModel<PlazaFollow>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().follow(followedUserId), callback);
    }

    /**
     * Like the thematic detail, this reuses a nested type, PlazaConcentration.ListConcentration,
     * for one item.
     */
    public static void getConcentrationDetail(int conceptionId, BaseCallback<BaseModel<PlazaConcentration.ListConcentration>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getSquareDetail(conceptionId), callback);
    }

    public static void getPersonalUserData(String userId, BaseCallback<BaseModel<PersonalUserData>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getPersonalUserData(userId), callback);
    }

    public static void getPlazaDiscussList(int page, int pageSize, BaseCallback<BaseModel<PlazaDiscussList>> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().getMyDiscussList(page, pageSize), callback);
    }

    public static void deleteTopic(int conceptionId, BaseCallback<BaseModel> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().generateCollection(conceptionId), callback);
    }

    /**
     * Unfollowing is keyed by an int attentionId, while followUser takes the followed user's
     * String id. The two calls do not share an id type.
     */
    public static void unfollowUser(int attentionId, BaseCallback<BaseModel> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().deleteCollection(attentionId), callback);
    }

    public static void followUser(String userId, BaseCallback<BaseModel> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().blockUser(userId), callback);
    }

    public static void dislikeItem(int objectId, BaseCallback<BaseModel> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().deleteHistory(objectId), callback);
    }

    public static void reportItem(int objectId, BaseCallback<BaseModel> callback) {
        UploadHelper.subscribeAndObserve(ApiServices.getPlazaApi().cancelCollection(objectId), callback);
    }
}
