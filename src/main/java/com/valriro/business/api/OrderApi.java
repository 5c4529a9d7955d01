/*
 * Declares the Retrofit endpoints for orders: order tabs, order details and paged lists, creating
 * an order for a device, getting signed payment data for Alipay or WeChat, cancelling an order and
 * confirming receipt. Each method returns an RxJava Observable wrapping the server's BaseModel,
 * and the request runs only on subscription. createOrder returns an Order, whose id is what the
 * payment methods take as order_id.
 */
package com.valriro.business.api;

import com.valriro.business.model.AliSignData;
import com.valriro.business.model.Order;
import com.valriro.business.model.OrderInfo;
import com.valriro.business.model.OrderTab;
import com.valriro.business.model.WxSignData;
import com.valriro.library.model.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * The id field name differs between calls: cancelOrder sends "orderId", while confirmReceipt and
 * getOrderInfo send "id".
 */
public interface OrderApi {

    /** 获取订单分类 */
    @GET("api/v1/order/getOrderTab")
    Observable<BaseModel<List<OrderTab>>> getOrderTabs();

    /**
     * Reads one order by its id, passed as the "id" query parameter.
     */
    @GET("api/v1/order/read")
    Observable<BaseModel<OrderInfo>> getOrderInfo(@Query("id") int orderId);

    /**
     * Shares its path with getOrderPage and also filters by shipping_status.
     */
    @GET("api/v1/order/index")
    Observable<BaseModel<List<OrderInfo>>> getOrderList(@Query("shipping_status") int shipping_status, @Query("page") int page);

    /**
     * 生成订单
     * @param info 订单信息
     * @return
     */
    @FormUrlEncoded
    @POST("api/v1/order/order")
    Observable<BaseModel<Order>> createOrder(@Field("deviceId") int deviceId, @Field("info") String info);

    /** 支付宝支付 */
    @FormUrlEncoded
    @POST("api/v1/payment/payByAlipay")
    Observable<BaseModel<AliSignData>> payByAlipay(@Field("order_id") int orderId);

    /**
     * Mirrors payByAlipay, but the reply is parsed as WxSignData.
     */
    @FormUrlEncoded
    @POST("api/v1/payment/payByWechat")
    Observable<BaseModel<WxSignData>> payByWechat(@Field("order_id") int orderId);

    /**
     * The same endpoint as getOrderList, but only the page is sent, with no shipping_status
     * filter.
     */
    @GET("api/v1/order/index")
    Observable<BaseModel<List<OrderInfo>>> getOrderPage(@Query("page") int page);


    /**
     * 取消订单
     *
     * @param orderId 订单ID
     * @return
     */
    @FormUrlEncoded
    @PUT("api/v1/order/cancelOrder")
    Observable<BaseModel> cancelOrder(@Field("orderId") int orderId);


    /**
     *  确认收货
     * @param orderId 订单ID
     * @return
     */
    @FormUrlEncoded
    @POST("api/v1/order/confirmReceipt")
    Observable<BaseModel> confirmReceipt(@Field("id") int orderId);

}
