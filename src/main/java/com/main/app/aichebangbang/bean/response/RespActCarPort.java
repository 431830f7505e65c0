/*
 * Describes a list reply with its own respcode and respmessage, not a TempResponse subclass,
 * holding records that carry an id, a name, location and count strings. Both classes override
 * toString, and the outer one prints each record through the list's own rendering. An unset
 * respcode reads 0 and unset references read null.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

public class RespActCarPort {

    private int respcode;
    private String respmessage;
    private List<DataEntity> data;

    public void setRespcode(int respcode) {
        this.respcode = respcode;
    }

    public void setRespmessage(String respmessage) {
        this.respmessage = respmessage;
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

    public List<DataEntity> getData() {
        return data;
    }

    @Override
    public String toString() {
        // Renders respmessage in quotes and the list through each DataEntity.toString, for example
        // RespActCarPort{respcode=0, respmessage='ok', data=[DataEntity{id='3', ...}]}. A null
        // list prints as data=null.
        return "RespActCarPort{" +
                "respcode=" + respcode +
                ", respmessage='" + respmessage + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataEntity {

        private String id;
        /**
         * Underscored names carry into the accessors, as in setBill_standard and getBill_standard,
         * so renaming the field means renaming both.
         */
        private String bill_standard;
        private String distance;
        /**
         * A count held as text: Integer.parseInt("12") gives 12, while null or "" throws
         * NumberFormatException.
         */
        private String empty_num;//空闲数量
        private String name;//停车场名称
        /**
         * lng and lat are Strings, so Double.parseDouble is needed before any distance maths.
         */
        private String lng;
        private String lat;

        @Override
        public String toString() {
            // Every field appears in single quotes, so an unset field prints as 'null' rather than
            // being left out.
            return "DataEntity{" +
                    "id='" + id + '\'' +
                    ", bill_standard='" + bill_standard + '\'' +
                    ", distance='" + distance + '\'' +
                    ", empty_num='" + empty_num + '\'' +
                    ", name='" + name + '\'' +
                    ", lng='" + lng + '\'' +
                    ", lat='" + lat + '\'' +
                    '}';
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setBill_standard(String bill_standard) {
            this.bill_standard = bill_standard;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setEmpty_num(String empty_num) {
            this.empty_num = empty_num;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getId() {
            return id;
        }

        public String getBill_standard() {
            return bill_standard;
        }

        public String getDistance() {
            return distance;
        }

        public String getEmpty_num() {
            return empty_num;
        }

        public String getName() {
            return name;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }
    }
}
