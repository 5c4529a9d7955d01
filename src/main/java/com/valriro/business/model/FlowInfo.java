/*
 * Mirrors a flow usage response as nested beans. FlowInfoBean holds a base group and a video
 * group, each a BaseBean with a name and a list of InfoBean periods. A separate list of
 * AppFlowStatistics splits usage by feature. Every member is private with a getter and a setter,
 * and nothing here computes or checks values.
 */
package com.valriro.business.model;

import java.util.List;

public class FlowInfo {

    /**
     * flowInfo : {"base":{"info":[{"expireDesc":"2022-10-31","useFlowPercent":0.0,"useFlow":0,"surplusFlow":208093.77,"isInfinite":0}],"name":"历史基础流量"},"video":{"info":[{"expireDesc":"2022-10-31","useFlowPercent":5.81,"useFlow":1186.24,"surplusFlow":19201.76,"isInfinite":0}],"name":"历史动态流量"}}
     * appFlowStatistics : [{"name":"recodeCache","nameDesc":"视频直播","useFlow":288.09},{"name":"snapshot","nameDesc":"抓拍","useFlow":0},{"name":"vPlaybackFlow","nameDesc":"视频回放","useFlow":791.08}]
     */

    private FlowInfoBean flowInfo;
    /**
     * Its type is nested inside FlowInfoBean, yet the list sits at the top level beside flowInfo,
     * as in the sample.
     */
    private List<FlowInfoBean.AppFlowStatistics> appFlowStatistics;

    public FlowInfoBean getFlowInfo() {
        return flowInfo;
    }

    public void setFlowInfo(FlowInfoBean flowInfo) {
        this.flowInfo = flowInfo;
    }

    public List<FlowInfoBean.AppFlowStatistics> getAppFlowStatistics() {
        return appFlowStatistics;
    }

    public void setAppFlowStatistics(List<FlowInfoBean.AppFlowStatistics> appFlowStatistics) {
        this.appFlowStatistics = appFlowStatistics;
    }

    public static class FlowInfoBean {
        /**
         * base : {"info":[{"expireDesc":"2022-10-31","useFlowPercent":0,"useFlow":0,"surplusFlow":208093.77,"isInfinite":0}],"name":"历史基础流量"}
         * video : {"info":[{"expireDesc":"2022-10-31","useFlowPercent":5.81,"useFlow":1186.24,"surplusFlow":19201.76,"isInfinite":0}],"name":"历史动态流量"}
         */

        private BaseBean base;
        /**
         * Has the same BaseBean shape as base, so code handling one group can handle the other.
         */
        private BaseBean video;

        public BaseBean getBase() {
            return base;
        }

        public void setBase(BaseBean base) {
            this.base = base;
        }

        public BaseBean getVideo() {
            return video;
        }

        public void setVideo(BaseBean video) {
            this.video = video;
        }

        public static class BaseBean {
            /**
             * info : [{"expireDesc":"2022-10-31","useFlowPercent":0,"useFlow":0,"surplusFlow":208093.77,"isInfinite":0}]
             * name : 历史基础流量
             */

            private String name;
            /**
             * May hold several periods, though the sample has one. It stays null if never set, so
             * check it before indexing.
             */
            private List<InfoBean> info;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<InfoBean> getInfo() {
                return info;
            }

            public void setInfo(List<InfoBean> info) {
                this.info = info;
            }

            public static class InfoBean {
                /**
                 * expireDesc : 2022-10-31
                 * useFlowPercent : 0
                 * useFlow : 0
                 * surplusFlow : 208093.77
                 * isInfinite : 0
                 */

                private String expireDesc;
                /**
                 * The sample numbers fit a 0 to 100 scale: 1186.24 used out of 1186.24 plus
                 * 19201.76, which is 20388, gives about 5.82, close to the 5.81 shown. It is
                 * stored as a float, unlike the double amounts beside it.
                 */
                private float useFlowPercent;
                private double useFlow;
                private double surplusFlow;
                /**
                 * 0 in the sample. It is an int rather than a boolean, so callers compare it as a
                 * number.
                 */
                private int isInfinite;

                public String getExpireDesc() {
                    return expireDesc;
                }

                public void setExpireDesc(String expireDesc) {
                    this.expireDesc = expireDesc;
                }

                public float getUseFlowPercent() {
                    return useFlowPercent;
                }

                public void setUseFlowPercent(float useFlowPercent) {
                    this.useFlowPercent = useFlowPercent;
                }

                public double getUseFlow() {
                    return useFlow;
                }

                public void setUseFlow(double useFlow) {
                    this.useFlow = useFlow;
                }

                public double getSurplusFlow() {
                    return surplusFlow;
                }

                public void setSurplusFlow(double surplusFlow) {
                    this.surplusFlow = surplusFlow;
                }

                public int getIsInfinite() {
                    return isInfinite;
                }

                public void setIsInfinite(int isInfinite) {
                    this.isInfinite = isInfinite;
                }
            }
        }

        /**
         * name is a key such as recodeCache and nameDesc is its display text. useFlow is that
         * feature's share, and in the sample the three values add up to 1079.17.
         */
        public static class AppFlowStatistics {
            /**
             * name : recodeCache
             * nameDesc : 视频直播
             * useFlow : 288.09
             */

            private String name;
            private String nameDesc;
            private double useFlow;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNameDesc() {
                return nameDesc;
            }

            public void setNameDesc(String nameDesc) {
                this.nameDesc = nameDesc;
            }

            public double getUseFlow() {
                return useFlow;
            }

            public void setUseFlow(double useFlow) {
                this.useFlow = useFlow;
            }
        }
    }


}
