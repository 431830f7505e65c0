/*
 * Response holder with a code, a message, an int amount and a list of mall items. Each item stores
 * price and exprice as strings, its average score as an int, and its id, name and image as
 * strings. Nothing is computed or checked.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

public class ActMallResponse {

    private int respcode;
    private String respmessage;
    private int amount;

    private List<DataEntity> data;

    public void setRespcode(int respcode) {
        this.respcode = respcode;
    }

    public void setRespmessage(String respmessage) {
        this.respmessage = respmessage;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getRespcode() {
        return respcode;
    }

    public String getRespmessage() {
        return respmessage;
    }

    public int getAmount() {
        return amount;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String price;
        private String id;
        private String name;
        /**
         * avgScore is an int, so it cannot hold a fractional score, and it reads 0 when never set.
         * price and exprice are strings and must be parsed before comparing. As text, "9.9" sorts
         * after "19.9" because '9' comes after '1'.
         */
        private int avgScore;
        private String image;
        private String exprice;

        public void setPrice(String price) {
            this.price = price;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAvgScore(int avgScore) {
            this.avgScore = avgScore;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setExprice(String exprice) {
            this.exprice = exprice;
        }

        public String getPrice() {
            return price;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getAvgScore() {
            return avgScore;
        }

        public String getImage() {
            return image;
        }

        public String getExprice() {
            return exprice;
        }
    }
}
