/*
 * A response for stores that are running events: an int amount kept apart from a list of entries.
 * Each entry carries its id, name, address, score, image, distance and event text, all as strings.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

import org.xutils.core.bean.TempResponse;

/**
 * 活动商铺列表 (method getEventStoreList)
 */
public class CampaignResponse extends TempResponse {
    /**
     * Not computed from data; it holds whatever was set, so nothing here makes it equal
     * data.size().
     */
    private int amount;
    private List<DataBean> data;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一个正在做活动的商铺；eventcaption 为活动内容
     */
    public static class DataBean {
        private String id;
        private String name;
        private String address;
        /**
         * The score is text, so parse it before comparing or sorting numerically.
         */
        private String avgScore;
        /**
         * The image reference is a plain string; turning it into something loadable is left to the
         * caller.
         */
        private String image;
        /**
         * The distance is text with no unit fixed here, so show it as received or parse it before
         * comparing.
         */
        private String distance;
        private String eventcaption;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(String avgScore) {
            this.avgScore = avgScore;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getEventcaption() {
            return eventcaption;
        }

        public void setEventcaption(String eventcaption) {
            this.eventcaption = eventcaption;
        }


    }
}
