/*
 * Describes a reply made of an int count plus a list of merchant records, each of which holds its
 * own nested list of price items. It extends TempResponse and adds no logic of its own: each
 * getter returns whatever the matching setter last stored. A getter returns null for a String or
 * list that was never set, and 0 for an unset amount. Callers read it top-down: outer list, then
 * each DataEntity, then its goodsList.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

import org.xutils.core.bean.TempResponse;

/**
 * 指定代驾
 */

public class DesignatedDriverRespose extends TempResponse {

    /**
     * Nothing here ties amount to data.size(), so the two can disagree, for example amount 5 with
     * a list of 3.
     */
    private int amount;
    /**
     * Stays null until setData is called, so a loop over getData() needs a null check first.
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

    /**
     * Static nested, so a DataEntity can be created and filled without an enclosing
     * DesignatedDriverRespose instance.
     */
    public static class DataEntity {

        private String serviceareas;//服务范围
        private String name;//商家名称
        private String address;//商家地址
        /**
         * avgScore is a String, as are distance, lat and lng. Numeric use needs parsing:
         * Double.parseDouble("4.5") gives 4.5, while an empty or non-numeric value throws
         * NumberFormatException.
         */
        private String avgScore;
        private String cartypes;//婚车车队
        private String distance;//距离
        private String phone;//电话
        private String id;//商家ID
        private String image;//商家头像地址
        private String lat;//纬度
        private String lng;//经度
        /**
         * getGoodsList returns this same list reference and not a copy, so an edit through one
         * holder shows in every other holder.
         */
        private List<GoodsListEntity> goodsList;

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
         * One priced item of a merchant. All five fields are Strings, so price must be parsed
         * before any arithmetic.
         */
        public static class GoodsListEntity {

            private String moredesc;//描述信息
            private String price;//价格
            private String name;
            private String pricedesc;
            private String typeone;//婚庆套系

            public String getMoredesc() {
                return moredesc;
            }

            public void setMoredesc(String moredesc) {
                this.moredesc = moredesc;
            }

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
