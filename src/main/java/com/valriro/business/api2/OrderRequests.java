/*
 * Wraps OrderApi calls for creating, paying for, listing, cancelling and confirming orders. Each
 * method gets its Observable from ApiServices.getOrderApi() and hands it to
 * UploadHelper.subscribeAndObserve, so the work runs on an io thread and the BaseCallback hears
 * back on the main thread. Only createOrder and getOrders do more than forward their arguments.
 */
package com.valriro.business.api2;

import com.valriro.business.model.AliSignData;
import com.valriro.business.model.Order;
import com.valriro.business.model.OrderInfo;
import com.valriro.business.model.OrderTab;
import com.valriro.business.model.PlanInfo;
import com.valriro.business.model.WxSignData;
import com.valriro.business.net.callback.BaseCallback;
import com.valriro.business.net.service.ApiServices;
import com.valriro.business.net.upload.UploadHelper;
import com.valriro.library.json.JsonHelper;
import com.valriro.library.model.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class OrderRequests {

    public static void createOrder(int deviceId, List<PlanInfo> plans,
                                   BaseCallback<BaseModel<Order>> callback) {
        // The whole plan list is serialized by JsonHelper into one JSON string parameter rather
        // than being sent as separate fields.
        String planJson = JsonHelper.toJson(plans);
        Observable<BaseModel<Order>> observable = ApiServices.getOrderApi().createOrder(deviceId, planJson);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void getOrderInfo(int orderId, BaseCallback<BaseModel<OrderInfo>> callback) {
        Observable<BaseModel<OrderInfo>> observable = ApiServices.getOrderApi().getOrderInfo(orderId);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    /**
     * Fetches signing data for paying orderId; getWxPaySign does the same through the other
     * payment endpoint, with its own reply type.
     */
    public static void getAliPaySign(int orderId, BaseCallback<BaseModel<AliSignData>> callback) {
        Observable<BaseModel<AliSignData>> observable = ApiServices.getOrderApi().payByAlipay(orderId);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void getWxPaySign(int orderId, BaseCallback<BaseModel<WxSignData>> callback) {
        Observable<BaseModel<WxSignData>> observable = ApiServices.getOrderApi().payByWechat(orderId);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void getOrderTabs(BaseCallback<BaseModel<List<OrderTab>>> callback) {
        Observable<BaseModel<List<OrderTab>>> observable = ApiServices.getOrderApi().getOrderTabs();
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void getOrders(int status, int page, BaseCallback<BaseModel<List<OrderInfo>>> callback) {
        Observable<BaseModel<List<OrderInfo>>> observable;
        // Status 0 goes to a separate endpoint that receives no status: getOrders(0, 2, cb) calls
        // getOrderPage(2), while getOrders(3, 2, cb) calls getOrderList(3, 2).
        if (status == 0) {
            observable = ApiServices.getOrderApi().getOrderPage(page);
        } else {
            observable = ApiServices.getOrderApi().getOrderList(status, page);
        }
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void cancelOrder(int orderId, BaseCallback<BaseModel> callback) {
        Observable<BaseModel> observable = ApiServices.getOrderApi().cancelOrder(orderId);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

    public static void confirmReceipt(int orderId, BaseCallback<BaseModel> callback) {
        Observable<BaseModel> observable = ApiServices.getOrderApi().confirmReceipt(orderId);
        UploadHelper.subscribeAndObserve(observable, callback);
    }

}
