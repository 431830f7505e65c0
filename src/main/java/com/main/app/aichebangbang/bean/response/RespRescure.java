/*
 * Describes a merchant-list reply that extends TempResponse: an int amount plus records with
 * contact, location and score strings. Each record also holds a nested list of priced items. The
 * shape matches DesignatedDriverRespose except that its GoodsListEntity has no moredesc field.
 * Every accessor only stores or returns a field, so unset values read null or 0.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

import org.xutils.core.bean.TempResponse;

/**
 * 救援
 */

public class RespRescure  extends TempResponse {

    /**
     * Separate from data; the count and the list size can differ.
     */
    private int amount;
    /**
     * Null until setData is called; check it before looping.
     */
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

    public static class DataEntity {

        private String serviceareas;//服务范围
        private String name;//商家名称
        private String address;//商家地址
        /**
         * avgScore is text; Double.parseDouble("4.5") gives 4.5, and a blank value throws
         * NumberFormatException.
         */
        private String avgScore;
        private String cartypes;//婚车车队
        private String distance;//与商家的距离
        /**
         * Declared among the Strings but still a list; getGoodsList hands back this same
         * reference, so caller edits change the record.
         */
        private List<GoodsListEntity> goodsList;//定价集合
        private String phone;//商家电话
        private String id;//商家ID
        private String image;//商家logo地址
        /**
         * lat and lng are Strings and need Double.parseDouble before use as coordinates; nothing
         * here checks their range.
         */
        private String lat;//纬度
        private String lng;//经度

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

        public void setAvgScore(String avgScore) {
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

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setGoodsList(List<GoodsListEntity> goodsList) {
            this.goodsList = goodsList;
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

        public String getAvgScore() {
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

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }

        public List<GoodsListEntity> getGoodsList() {
            return goodsList;
        }

        /**
         * Holds four Strings: price, name, pricedesc and typeone. Unlike the same-named class in
         * DesignatedDriverRespose, it has no moredesc, so code moving between the two types loses
         * that value.
         */
        public static class GoodsListEntity {

            /**
             * Text, not a number; parse it before comparing prices, because string order ranks
             * "100" before "20".
             */
            private String price;
            private String name;
            private String pricedesc;//定价描述

            private String typeone;//套餐

            public void setPrice(String price) {
                this.price = price;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPricedesc(String pricedesc) {
                this.pricedesc = pricedesc;
            }

            public void setTypeone(String typeone) {
                this.typeone = typeone;
            }

            public String getPrice() {
                return price;
            }

            public String getName() {
                return name;
            }

            public String getPricedesc() {
                return pricedesc;
            }

            public String getTypeone() {
                return typeone;
            }
        }
    }
}
