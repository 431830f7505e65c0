/*
 * Carries a count and a list of entries, each entry holding an id, a price and an orderno as plain
 * strings. Setters store the references they are given and getters hand the same references back,
 * so a caller that edits the returned list edits this object's list.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

import org.xutils.core.bean.TempResponse;

public class ShangHuDaiShouDanResponse extends TempResponse {
    /**
     * Stays 0 when setAmount is never called, and nothing here checks it against the size of data.
     */
    private int amount;
    /**
     * Null until setData is called; callers must check before iterating.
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
        private String id;
        private String price;
        private String orderno;

        public void setId(String id) {
            this.id = id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getOrderno() {
            return orderno;
        }
    }
}
