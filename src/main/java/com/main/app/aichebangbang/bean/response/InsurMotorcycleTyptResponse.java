/*
 * A general option-list response in which each entry is an id and a name, plus a separate int
 * amount. One shape serves several pickers, so the name is the label and the id is the value to
 * keep.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

import org.xutils.core.bean.TempResponse;

/**
 * 弹出列表的选项（车辆类型、年份、颜色等）：id 与名称
 */
public class InsurMotorcycleTyptResponse extends TempResponse {
    private int amount;
    /**
     * Null until set; an empty list means there are no options.
     */
    private List<DataEntity> data;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * 一个选项
     */
    public static class DataEntity {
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
