/*
 * Maps the monthly overview reply onto three parts: one chart object, the total money as text, and
 * a list of per-type rows.
 */
package com.valriro.business.model;

import java.util.List;

/**
 * One month's overview: units sold and in stock, the money taken, and a row per product type.
 */
public class StatisticsGeneralInfo {

    /**
     * A single object here, unlike StatisticsInfo, where chartArr is a list of months.
     */
    private ChartInfo chartArr;
    /**
     * Text, as are the money fields of each row.
     */
    private String totalMoney;
    private List<TableInfo> tableArr;

    public ChartInfo getChartArr() {
        return chartArr;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public List<TableInfo> getTableArr() {
        return tableArr;
    }

    public static class ChartInfo {
        /**
         * Whole numbers as text.
         */
        private String sales;
        private String stock;

        public String getSales() {
            return sales;
        }

        public String getStock() {
            return stock;
        }
    }

    public static class TableInfo {
        private String type_no;
        /**
         * A count of units held as an int, unlike sales and stock, which arrive as strings.
         */
        private int amount;
        private String money;

        public String getType_no() {
            return type_no;
        }

        public int getAmount() {
            return amount;
        }

        public String getMoney() {
            return money;
        }
    }
}
