/*
 * Declares the Retrofit endpoints for the plaza social feature: topics, square posts and their
 * details, comments, likes, follows, fans, blocking, collections and browsing history. Most lists
 * are paged with page_num and page_size. Each method returns an RxJava Observable wrapping the
 * server's BaseModel, and the request runs only on subscription. Unlike the other API interfaces
 * here, every path starts with "/".
 */
package com.valriro.business.api;

import com.valriro.business.model.Comment;
import com.valriro.business.model.PersonalUserData;
import com.valriro.business.model.PlazaConcentration;
import com.valriro.business.model.PlazaDiscussList;
import com.valriro.business.model.PlazaFollow;
import com.valriro.business.model.PlazaRecordList;
import com.valriro.business.model.PlazaThematicList;
import com.valriro.business.model.PlazaUserList;
import com.valriro.business.model.Praise;
import com.valriro.library.model.BaseModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PlazaApi {
    /**
     * 获取关注列表
     *
     * @return
     */
    @GET("/api/v1/user_fans/getFansList")
    Observable<BaseModel<PlazaUserList>> getFansList();

    /**
     * 获取广场分类详情
     *
     * @param topic_id 话题id
     * @return
     */
    @GET("/api/v1/topic/read")
    Observable<BaseModel<PlazaThematicList.ListBean>> getTopic(@Query("topic_id") int topic_id);


    /**
     * 用户广场分类圈子列表
     *
     * @param page_num
     * @param page_size
     */
    @GET("/api/v1/topic_square/fansList")
    Observable<BaseModel<PlazaConcentration>> getSquareFansList(@Query("page_num") int page_num,
                                                                @Query("page_size") int page_size);


    /**
     * 获取指定圈子的评论详
     *
     * @param topic_square_id
     * @param pid
     * @param page_num
     * @param page_size
     * @return
     */
    @GET("/api/v1/topic_square_discuss/index")
    Observable<BaseModel<Comment>> getDiscussList(@Query("topic_square_id") int topic_square_id,
                                                  @Query("pid") String pid,
                                                  @Query("page_num") int page_num,
                                                  @Query("page_size") int page_size);


    /**
     * 发表评论
     *
     * @param topic_square_id 话题id
     * @param pid             附属id
     * @param discuss_content 评论内容
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/topic_square_discuss/save")
    Observable<BaseModel> saveDiscuss(@Field("topic_square_id") int topic_square_id,
                                      @Field("pid") String pid,
                                      @Field("discuss_content") String discuss_content
    );

    /**
     * 添加广场圈子
     */
    @FormUrlEncoded
    @POST("/api/v1/topic_square/save")
    Observable<BaseModel> saveSquare(@Field("topic_id") int topic_id,
                                     @Field("content") String content,
                                     @Field("images") String images,
                                     @Field("videos") String videos,
                                     @Field("video_images") String video_images
    );

    /**
     * 关注用户
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/user_fans/save")
    Observable<BaseModel<PlazaFollow>> follow(@Field("user_id") String user_id);


    /**
     * 获取广场列表
     *
     * @param user_id
     * @param page_num
     * @param page_size
     * @param topic_id
     * @return
     */
    @GET("/api/v1/topic_square/index")
    Observable<BaseModel<PlazaConcentration>> getSquareList(@Query("user_id") String user_id,
                                                            @Query("myself") int myself,
                                                            @Query("page_num") int page_num,
                                                            @Query("page_size") int page_size,
                                                            @Query("topic_id") String topic_id,
                                                            @Query("is_recommend") String is_recommend
    );


    /**
     * 获取粉丝列表
     *
     * @return
     */
    @GET("/api/v1/user_fans/getMyFansList")
    Observable<BaseModel<PlazaUserList>> getMyFansList();

    /**
     * 获取指定广场详情
     *
     * @param topic_square_id 话题id
     * @return
     */
    @GET("/api/v1/topic_square/read")
    Observable<BaseModel<PlazaConcentration.ListConcentration>> getSquareDetail(@Query("topic_square_id") int topic_square_id);

    /**
     * 获取广场话题列表
     *
     * @param page_num
     * @param page_size
     * @return
     */
    @GET("/api/v1/topic/index")
    Observable<BaseModel<PlazaThematicList>> getTopicList(@Query("page_num") int page_num,
                                                          @Query("page_size") int page_size);


    /**
     * 获取指定用户广场统计数据
     *
     * @param user_id
     * @return
     */
    @GET("/api/v1/user/getUserDataStatistics")
    Observable<BaseModel<PersonalUserData>> getPersonalUserData(@Query("user_id") String user_id);


    /**
     * 我的广场圈子点赞列表
     *
     * @return
     */
    @GET("/api/v1/topic_square/likeList")
    Observable<BaseModel<PlazaConcentration>> getLikeList();

    /**
     * 收藏指定广场
     *
     * @param topic_square_id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/topic_square/generateCollection")
    Observable<BaseModel> generateCollection(@Field("topic_square_id") int topic_square_id);


    /**
     * 个人收藏广场圈子列表
     *
     * @return
     */
    @GET("/api/v1/topic_square/collectionList")
    Observable<BaseModel<PlazaRecordList>> getCollectionList(
            @Query("page_num") int page_num,
            @Query("page_size") int page_size
    );

    /**
     * 拉黑用户接口
     *
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/user_shield/save")
    Observable<BaseModel> blockUser(@Field("user_id") String user_id);

    /**
     * 取消收藏广场圈子
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/topic_square/delCollection")
    Observable<BaseModel> deleteCollection(@Field("topic_square_id") int topic_square_id);

    /**
     * 我的广场浏览记录列表
     *
     * @return
     */
    @GET("/api/v1/topic_square/historyList")
    Observable<BaseModel<PlazaRecordList>> getHistoryList(
            @Query("page_num") int page_num,
            @Query("page_size") int page_size
    );


    /**
     * Posts to the same endpoint as follow but takes an int user_id. Form encoding turns both into
     * the same decimal text, so either method can be used depending on whether the caller holds
     * the id as an int or a String.
     */
    @FormUrlEncoded
    @POST("/api/v1/user_fans/save")
    Observable<BaseModel<PlazaFollow>> followUser(@Field("user_id") int user_id
    );


    /**
     * 点赞接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/user_like/save")
    Observable<BaseModel<Praise>> saveLike(@Field("target_id") int target_id,
                                           @Field("module") int module);

    /**
     * 删除广场浏览记录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/topic_square/delHistory")
    Observable<BaseModel> deleteHistory(@Field("topic_square_id") int topic_square_id);


    /**
     * 获取我的广场评论记录列表
     *
     * @return
     */
    @GET("/api/v1/topic_square_discuss/myDiscussList")
    Observable<BaseModel<PlazaDiscussList>> getMyDiscussList(
            @Query("page_num") int page_num,
            @Query("page_size") int page_size
    );

    /**
     * 取消收藏
     *
     * @param topic_square_id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/topic_square/delCollection")
    Observable<BaseModel> cancelCollection(@Field("topic_square_id") int topic_square_id);

}
