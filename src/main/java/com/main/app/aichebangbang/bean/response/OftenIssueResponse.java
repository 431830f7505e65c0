/*
 * Holds frequently asked questions as id and title pairs, with the title kept in the name field.
 */
package com.main.app.aichebangbang.bean.response;

import org.xutils.core.bean.TempResponse;

import java.util.List;

/**
 * 常见问题列表（getQNAList）：每条问题的 id 和标题
 */
public class OftenIssueResponse extends TempResponse {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One question; both fields are strings and null until set.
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
