package com.valriro.business.router2;

import com.valriro.business.router.annotation.NamedParam;
import com.valriro.business.router.annotation.ParamKey;
import com.valriro.business.router.annotation.RouteUrl;
import com.valriro.business.model.Device;

/**
 * openMainPage and openMainPageAt share one URL and differ only by the position key. Most device
 * screens take deviceId as an int, while openLastLocation takes the String deviceNo. The compiler
 * does not check these strings against anything, so a typo in a key or URL still builds.
 */
public interface RouteNavigator {

    /**
     * 登录界面
     */
    @RouteUrl(url = "sjzx://com.valriro.sjzxapp_company/user/login")
    void openLogin();

    /**
     * 打开主界面的某个页面
     */
    @RouteUrl(url = "sjzx://com.valriro.sjzxapp_company/main/page")
    void openMainPageAt(@ParamKey(key = "position") int position);
    /*** 进入主界面 */
    @RouteUrl(url = "sjzx://com.valriro.sjzxapp_company/main/page")
    void openMainPage();

    /**
     * 选择充值套餐界面
     * @deviceId  设备ID
     */
    @RouteUrl(url = "sjzx://com.valriro.sjzxapp_company/flow/select")
    void openFlowSelect(@ParamKey(key = "deviceId") int deviceId);

    /**
     * 充值
     * @deviceId  设备ID
     * @deviceTypeId  设备类型ID
     */
    @RouteUrl(url = "sjzx://com.valriro.sjzxapp_company/flow/topup")
    void openTopUp(@ParamKey(key = "deviceId") int deviceId, @ParamKey(key = "deviceTypeId") int deviceTypeId);
    /**
     * 订单列表
     */
    @RouteUrl(url = "sjzx://com.valriro.sjzxapp_company/order/list")
    void openOrderList();
    /**
     * 违章查询
     * @deviceId  设备ID
     */
    @RouteUrl(url = "sjzx://com.valriro.sjzxapp_company/ui/preccancyQueryA")
    void openPreccancyQuery(@ParamKey(key = "deviceId") int deviceId);

    /**
     * 最后一次位置
     * @deviceNo  设备NO
     */
    @RouteUrl(url = "sjzx://com.valriro.sjzxapp_company/device/lastLocationActivity")
    void openLastLocation(@ParamKey(key = "deviceNo") String deviceNo);

    /**
     * 修改车牌号
     * @device  设备信息
     */
    @RouteUrl(url = "sjzx://com.valriro.sjzxapp_company/device/addCarNumActivity")
    void openAddCarNum(@NamedParam(name = "device") Device device);

    /**
     * 解绑
     * @device  设备信息
     */
    @RouteUrl(url = "sjzx://com.valriro.sjzxapp_company/device/untyingDeviceActivity")
    void openUntyingDevice(@NamedParam(name = "device") Device device);

    /**
     *  修改设备密码界面
     *  @device  设备信息
     */
    @RouteUrl(url = "sjzx://com.valriro.sjzxapp_company/device/updateDevicePwdActivity")
    void openUpdateDevicePwd(@NamedParam(name = "device") Device device);

    /**
     * 我的粉丝列表
     */
    @RouteUrl(url = "sjzx://com.valriro.sjzxapp_company/plaza/fanslist")
    void openFansList();

    /**
     * 我的关注列表
     */
    @RouteUrl(url = "sjzx://com.valriro.sjzxapp_company/plaza/attenlist")
    void openAttentionList();

    /**
     * 我的评论列表
     */
    @RouteUrl(url = "sjzx://com.valriro.sjzxapp_company/plaza/commentlist")
    void openCommentList();

    /**
     * 我的发布
     */
    @RouteUrl(url = "sjzx://com.valriro.sjzxapp_company/plaza/myplazalist")
    void openMyPlazaList();

    /**
     * 我的点赞
     */
    @RouteUrl(url = "sjzx://com.valriro.sjzxapp_company/plaza/mypraiselist")
    void openMyPraiseList();

    /**
     * 我的收藏
     */
    @RouteUrl(url = "sjzx://com.valriro.sjzxapp_company/plaza/collectlist")
    void openCollectList();

    /**
     * 我的历史浏览列表
     */
    @RouteUrl(url = "sjzx://com.valriro.sjzxapp_company/plaza/historylist")
    void openHistoryList();

    /**
     * 我要发布动态
     */
    @RouteUrl(url = "sjzx://com.valriro.sjzxapp_company/plaza/plazarelease")
    void openPlazaRelease();

}
