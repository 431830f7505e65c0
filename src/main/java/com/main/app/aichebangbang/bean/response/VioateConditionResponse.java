/*
 * Holds a count and a list of entries, each describing a place with name, address, phone,
 * distance, service areas, car types, image, description and an average score. Only avgScore is
 * numeric; everything else stays as text. Any code and message come from TempResponse, since none
 * are declared here.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

import org.xutils.core.bean.TempResponse;

/**
 * Declares amount and data only; anything else read from this type is inherited.
 */
public class VioateConditionResponse extends TempResponse {
    private int amount;
    private List<DataEntity> data;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getAmount() {
        return amount;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Entry whose fields are set one by one through setters, with no checks on empty or null
     * values.
     */
    public static class DataEntity {
        private String moredesc;
        private String id;
        /**
         * Distance is text, so sorting entries by it needs numeric parsing; comparing the strings
         * directly would put "10" before "9".
         */
        private String distance;
        private String serviceareas;
        private String phone;
        private String address;
        /**
         * Unlike the other fields this is an int, so it reads 0 when never set, and a real score
         * of 0 looks the same as a missing one.
         */
        private int avgScore;
        private String name;
        private String cartypes;
        private String image;

        public void setMoredesc(String moredesc) {
            this.moredesc = moredesc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setServiceareas(String serviceareas) {
            this.serviceareas = serviceareas;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAvgScore(int avgScore) {
            this.avgScore = avgScore;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCartypes(String cartypes) {
            this.cartypes = cartypes;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getMoredesc() {
            return moredesc;
        }

        public String getId() {
            return id;
        }

        public String getDistance() {
            return distance;
        }

        public String getServiceareas() {
            return serviceareas;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public int getAvgScore() {
            return avgScore;
        }

        public String getName() {
            return name;
        }

        public String getCartypes() {
            return cartypes;
        }

        public String getImage() {
            return image;
        }
    }
}
