/*
 * Holds a status code, a message and one DataEntity describing a single store: id, name, phone,
 * address, service areas, car types, a banner, a distance, coordinates and an integer average
 * score. Apart from avgScore every value is a String, so coordinates and distance must be parsed
 * by the caller before any map or numeric use. Both classes override toString to print all fields,
 * while the setters and getters do nothing beyond storing and returning.
 */
package com.main.app.aichebangbang.bean.response;

public class CawashStoreResponse {

    private int respcode;
    private String respmessage;
    private DataEntity data;


    @Override
    public String toString() {
        // The nested store is printed through DataEntity.toString; when data is null the output
        // shows null in its place.
        return "CawashStoreResponse{" +
                "respcode=" + respcode +
                ", respmessage='" + respmessage + '\'' +
                ", data=" + data +
                '}';
    }

    public void setRespcode(int respcode) {
        this.respcode = respcode;
    }

    public void setRespmessage(String respmessage) {
        this.respmessage = respmessage;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getRespcode() {
        return respcode;
    }

    public String getRespmessage() {
        return respmessage;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String id;
        private String distance;
        private String serviceareas;
        private String phone;
        private String address;
        /**
         * The only numeric field; it defaults to 0, so an absent score and a real score of zero
         * look the same.
         */
        private int avgScore;
        private String name;
        private String cartypes;
        /**
         * lng and lat are stored as text exactly as set; nothing here checks that they hold
         * numbers or lie in valid ranges.
         */
        private String lng;
        private String lat;
        private String banner;

        @Override
        public String toString() {
            // Each string field is wrapped in single quotes and avgScore is not, which keeps the
            // one int visually apart from the text values.
            return "DataEntity{" +
                    "id='" + id + '\'' +
                    ", distance='" + distance + '\'' +
                    ", serviceareas='" + serviceareas + '\'' +
                    ", phone='" + phone + '\'' +
                    ", address='" + address + '\'' +
                    ", avgScore=" + avgScore +
                    ", name='" + name + '\'' +
                    ", cartypes='" + cartypes + '\'' +
                    ", lng='" + lng + '\'' +
                    ", lat='" + lat + '\'' +
                    ", banner='" + banner + '\'' +
                    '}';
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setServiceareas(String serviceareas) {
            this.serviceareas = serviceareas;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAvgScore(int avgScore) {
            this.avgScore = avgScore;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCartypes(String cartypes) {
            this.cartypes = cartypes;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getId() {
            return id;
        }

        public String getDistance() {
            return distance;
        }

        public String getServiceareas() {
            return serviceareas;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public int getAvgScore() {
            return avgScore;
        }

        public String getName() {
            return name;
        }

        public String getCartypes() {
            return cartypes;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }

        public String getBanner() {
            return banner;
        }
    }
}
