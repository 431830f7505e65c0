/*
 * A response for designated-driver records that include a fee: an int amount beside a list of
 * entries. Each entry holds name, distance, date, time and cost as strings, matching the five
 * views of the fee-bearing holder.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

import org.xutils.core.bean.TempResponse;

/**
 * 代驾记录（带费用）
 */
public class DaiJiaJiLu2Response extends TempResponse {
    /**
     * Set independently of data; nothing here ties it to the list size.
     */
    private int amount;
    private List<DataEntity> data;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * 一条代驾记录
     */
    public static class DataEntity {
        private String name;
        private String distance;
        private String date;
        private String time;
        /**
         * The fee is kept as text, so parse it before summing several records.
         */
        private String cost;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }
    }
}
