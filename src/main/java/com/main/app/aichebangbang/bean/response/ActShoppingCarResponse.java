/*
 * Carries a status code, a message, an integer count and a list of DataEntity items, each with an
 * id, a name, an image, two price strings and a quantity string. Setters and getters only store
 * and return values; no field is checked or computed, and nothing here compares amount with the
 * list size.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

public class ActShoppingCarResponse {

    private int respcode;
    private String respmessage;
    /**
     * An int that defaults to 0 when never set; it is stored apart from data, so it can differ
     * from the number of list entries.
     */
    private int amount;
    /**
     * The list passed to setData is kept by reference, so later changes to that list show through
     * getData; it stays null until set.
     */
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

        private String id;
        private String price;
        private String name;
        private String image;
        private String exprice;
        /**
         * The quantity is a String like the prices, so a caller computing totals must parse num,
         * price and exprice itself.
         */
        private String num;

        public void setId(String id) {
            this.id = id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setExprice(String exprice) {
            this.exprice = exprice;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getExprice() {
            return exprice;
        }

        public String getNum() {
            return num;
        }
    }
}
