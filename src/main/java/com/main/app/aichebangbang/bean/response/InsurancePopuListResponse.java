/*
 * Entries print as their name through toString, so they can go straight into a list adapter that
 * shows toString output, such as ArrayAdapter.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

import org.xutils.core.bean.TempResponse;

/**
 * 弹出选择列表的数据（品牌、车型、城市等）：每项有 id、名称、图片，城市项另有拼音。
 */
public class InsurancePopuListResponse extends TempResponse {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        private String id;
        private String name;
        private String image;
        /**
         * May be null for entries that are not cities, so check it before sorting or grouping by
         * it.
         */
        private String city_pinying;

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCity_pinying() {
            return city_pinying;
        }

        public void setCity_pinying(String city_pinying) {
            this.city_pinying = city_pinying;
        }

        @Override
        public String toString() {
            // Returns the name field, which is null if it was never set.
            return name;
        }
    }
}
