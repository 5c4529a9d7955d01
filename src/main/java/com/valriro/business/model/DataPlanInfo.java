/*
 * Groups three plan entries from one response. baseInfo and videoInfo share the JCDataPlanList
 * type, while discountInfo uses YHDataPlanList, in line with the different key sets in the sample
 * above. Fields are public and also have accessors, and a field stays null until something sets
 * it.
 */
package com.valriro.business.model;

public class DataPlanInfo {

    /**
     * baseInfo : {"expireDeadline":3,"quantity":1024000,"expireDesc":"2017-10-06","cateId":1,"status":1,"id":34,"surplusFlow":1024000,"minQuantity":1,"beyondFee":9,"cateName":"知更基础流量","unit":"mb","skuDesc":"支持AVC、mpeg4、H265多种编码格式去热码切原始码流存储","platUnitPrice":0}
     * videoInfo : {"expireDeadline":3,"quantity":204800,"expireDesc":"2017-10-06","cateId":2,"status":0,"id":35,"surplusFlow":204800,"minQuantity":1,"beyondFee":9,"cateName":"动态视频流量","unit":"mb","skuDesc":"缓存远程监控产生的热流","platUnitPrice":0}
     * discountInfo : {"payPrice":989,"expireDesc":"2017-10-06","payName":"套餐一","instruction":"一月套餐","type":1,"id":36,"discountRate":"黄金套餐"}
     */

    public JCDataPlanList baseInfo;
    /**
     * Same type as baseInfo, so the two are told apart only by which field holds them.
     */
    public JCDataPlanList videoInfo;
    /**
     * Its sample keys, such as payPrice and discountRate, differ from the other two entries, hence
     * the separate type.
     */
    public YHDataPlanList discountInfo;

    public JCDataPlanList getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(JCDataPlanList baseInfo) {
        this.baseInfo = baseInfo;
    }

    public JCDataPlanList getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(JCDataPlanList videoInfo) {
        this.videoInfo = videoInfo;
    }

    public YHDataPlanList getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(YHDataPlanList discountInfo) {
        this.discountInfo = discountInfo;
    }
}
