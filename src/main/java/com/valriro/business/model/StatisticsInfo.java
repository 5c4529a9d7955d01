/*
 * Maps a figures reply onto a list of monthly chart points and a list of per-type table rows.
 * Every field is read through getters only.
 */
package com.valriro.business.model;

import java.util.List;

/**
 * Stock-in, sales or stock figures: a bar per month and a row per product type.
 */
public class StatisticsInfo {

    private List<ChartInfo> chartArr;
    private List<TableInfo> tableArr;

    public List<ChartInfo> getChartArr() {
        return chartArr;
    }

    public List<TableInfo> getTableArr() {
        return tableArr;
    }

    public static class ChartInfo {
        private String year;
        /**
         * "1" to "12".
         */
        private String month;
        /**
         * A plain int, unlike the text counts in StatisticsGeneralInfo.
         */
        private int count;

        public int getCount() {
            return count;
        }

        public String getMonth() {
            return month;
        }

        public String getYear() {
            return year;
        }
    }

    public static class TableInfo {
        private String type_no;
        private int count;
        /**
         * Each row names its own month, so one reply can hold rows for several months.
         */
        private String month;

        public String getType_no() {
            return type_no;
        }

        public int getCount() {
            return count;
        }

        public String getMonth() {
            return month;
        }
    }
}
