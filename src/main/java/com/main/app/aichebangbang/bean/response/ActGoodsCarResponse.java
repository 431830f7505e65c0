/*
 * Response holder with a code, a message, an int amount and a list of goods entries. Each entry
 * keeps its id, name, image, prices and count as strings, with no parsing or checks. getData hands
 * back the stored list itself, so changes a caller makes to that list show up in later calls.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

public class ActGoodsCarResponse {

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

    /**
     * One goods entry. Every field, including the numeric ones, is a String and stays null until
     * it is set.
     */
    public static class DataEntity {
        private String goods;
        private String goodsname;
        private String id;
        /**
         * Prices are strings, so a caller doing arithmetic must parse them first. For example,
         * goodsprice "12.50" and number "2" give 12.50 × 2 = 25.00 after Double.parseDouble and
         * Integer.parseInt. A null or non-numeric value throws at that parse.
         */
        private String goodsexprice;
        private String totalprice;
        private String goodsimage;
        private String goodsprice;
        private String number;

        public void setGoods(String goods) {
            this.goods = goods;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setGoodsexprice(String goodsexprice) {
            this.goodsexprice = goodsexprice;
        }

        public void setTotalprice(String totalprice) {
            this.totalprice = totalprice;
        }

        public void setGoodsimage(String goodsimage) {
            this.goodsimage = goodsimage;
        }

        public void setGoodsprice(String goodsprice) {
            this.goodsprice = goodsprice;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getGoods() {
            return goods;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getId() {
            return id;
        }

        public String getGoodsexprice() {
            return goodsexprice;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public String getGoodsimage() {
            return goodsimage;
        }

        public String getGoodsprice() {
            return goodsprice;
        }

        public String getNumber() {
            return number;
        }
    }
}
