/*
 * Models a list result: a status code, a message, an integer amount and a list of DataEntity
 * entries, each with a goods id, a name, price texts and a type text. Entries also carry a boolean
 * checkStatu and an int id that are public and also have accessors, so they can be changed either
 * directly or through the setters. Both classes override toString to print every field, with the
 * list printed through its own toString.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

public class CarwashCommodityResponse {

    private int respcode;
    private String respmessage;
    private int amount;
    private List<DataEntity> data;


    @Override
    public String toString() {
        // A null data prints as null, and amount prints as 0 when it was never set.
        return "CarwashCommodityResponse{" +
                "respcode=" + respcode +
                ", respmessage='" + respmessage + '\'' +
                ", amount=" + amount +
                ", data=" + data +
                '}';
    }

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

        private String goodsId;
        private String price;
        private String name;
        private String pricedesc;
        private String exprice;
        private String typeone;
        /**
         * Public and defaulting to false, so every entry starts unchecked; direct writes to it
         * bypass setCheckStatu.
         */
        public boolean checkStatu;
        /**
         * A public int separate from the String goodsId; it reads 0 when never assigned, so 0
         * cannot tell an unset id from a real one.
         */
        public int id;


        @Override
        public String toString() {
            // Text fields are quoted and the two public fields are not, so a null name prints as
            // 'null' while checkStatu prints as true or false.
            return "DataEntity{" +
                    "goodsId='" + goodsId + '\'' +
                    ", price='" + price + '\'' +
                    ", name='" + name + '\'' +
                    ", pricedesc='" + pricedesc + '\'' +
                    ", exprice='" + exprice + '\'' +
                    ", typeone='" + typeone + '\'' +
                    ", checkStatu=" + checkStatu +
                    ", id=" + id +
                    '}';
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isCheckStatu() {
            return checkStatu;
        }

        public void setCheckStatu(boolean checkStatu) {
            this.checkStatu = checkStatu;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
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

        public void setExprice(String exprice) {
            this.exprice = exprice;
        }

        public void setTypeone(String typeone) {
            this.typeone = typeone;
        }

        public String getGoodsId() {
            return goodsId;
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

        public String getExprice() {
            return exprice;
        }

        public String getTypeone() {
            return typeone;
        }
    }
}
