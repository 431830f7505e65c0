/*
 * Holds the goods types for a shop filter as a list in which each entry pairs an id with a display
 * name; data stays null when never set.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

import org.xutils.core.bean.TempResponse;

/**
 * 商城筛选：商品类型列表 (method getGoodsTypes)
 */
public class ActShopFiltorResponse extends TempResponse {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * 一个商品类型
     */
    public static class DataEntity {
        /**
         * Kept as a string, not a number.
         */
        private String id;
        private String name;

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
    }
}
