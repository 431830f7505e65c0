/*
 * A response for designated-driver records with route ends: an int amount beside a list of
 * entries. Each entry holds name, distance, date, time, start site and destination as strings that
 * map one to one onto the six views of the route holder.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

import org.xutils.core.bean.TempResponse;

/**
 * 代驾记录（带出发地与目的地）
 */
public class DaiJiaJiLuResponse extends TempResponse {
    /**
     * Not derived from data, so it can disagree with data.size().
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
        /**
         * Date and time are two separate strings, so any combined timestamp has to be built by the
         * caller.
         */
        private String date;
        private String time;
        /**
         * The start place as text, paired with destination below.
         */
        private String site;
        private String destination;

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

        public String getSite() {
            return site;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }
    }
}
