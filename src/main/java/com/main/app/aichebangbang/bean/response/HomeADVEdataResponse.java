/*
 * Describes an advertisement-list reply that extends TempResponse: an int amount plus records that
 * each hold an id, an image address and a link. Fields are only stored and returned, with null for
 * anything unset.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

import org.xutils.core.bean.TempResponse;

/**
 * 首页广告集合
 */

public class HomeADVEdataResponse extends TempResponse {

    private int amount;
    /**
     * Null until setData is called; check before iterating.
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
        private String linkadd;
        private String image;//图片地址

        public void setId(String id) {
            this.id = id;
        }

        public void setLinkadd(String linkadd) {
            this.linkadd = linkadd;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getId() {
            return id;
        }

        public String getLinkadd() {
            return linkadd;
        }

        public String getImage() {
            return image;
        }
    }
}
