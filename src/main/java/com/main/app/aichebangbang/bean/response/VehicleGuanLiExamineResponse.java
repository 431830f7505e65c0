/*
 * Describes one vehicle record in a response that also carries a code and a message. Every vehicle
 * attribute, including flag-like and time-like ones such as ismember or wholecarduetime, is kept
 * as a raw string, so callers do all parsing and comparison. VehicleGuanLiResponse.DataEntity
 * shares many of these fields, but the two types are distinct and nothing here converts one into
 * the other.
 */
package com.main.app.aichebangbang.bean.response;

public class VehicleGuanLiExamineResponse {
    private int respcode;
    private String respmessage;
    /**
     * A single object rather than a list; it is null until setData is called.
     */
    private DataEntity data;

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

    /**
     * Holds nineteen string fields; the first block of accessors covers the membership and
     * wholecar fields, and the later block covers the basic vehicle attributes.
     */
    public static class DataEntity {
        private String number;
        private String brand;
        private String carframe;
        private String area;
        private String brandname;
        private String citysimpname;
        private String cityname;
        private String abc;
        private String typename;
        private String image;
        private String type;
        private String id;
        private String city;
        /**
         * Kept as a String, so a caller testing it must compare text and decide how to treat null,
         * since nothing here maps it to a boolean.
         */
        private String ismember;
        /**
         * This and memberduetime are paired text values with no parsing; ordering them or checking
         * expiry is left to the caller.
         */
        private String membercardtime;
        private String memberduetime;
        /**
         * Same pattern as ismember, with wholecartime and wholecarduetime as its paired strings.
         */
        private String iswholecar;
        private String wholecartime;
        private String wholecarduetime;

        public String getCitysimpname() {
            return citysimpname;
        }

        public void setCitysimpname(String citysimpname) {
            this.citysimpname = citysimpname;
        }

        public String getIsmember() {
            return ismember;
        }

        public void setIsmember(String ismember) {
            this.ismember = ismember;
        }

        public String getMembercardtime() {
            return membercardtime;
        }

        public void setMembercardtime(String membercardtime) {
            this.membercardtime = membercardtime;
        }

        public String getMemberduetime() {
            return memberduetime;
        }

        public void setMemberduetime(String memberduetime) {
            this.memberduetime = memberduetime;
        }

        public String getIswholecar() {
            return iswholecar;
        }

        public void setIswholecar(String iswholecar) {
            this.iswholecar = iswholecar;
        }

        public String getWholecartime() {
            return wholecartime;
        }

        public void setWholecartime(String wholecartime) {
            this.wholecartime = wholecartime;
        }

        public String getWholecarduetime() {
            return wholecarduetime;
        }

        public void setWholecarduetime(String wholecarduetime) {
            this.wholecarduetime = wholecarduetime;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCarframe(String carframe) {
            this.carframe = carframe;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public void setAbc(String abc) {
            this.abc = abc;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getNumber() {
            return number;
        }

        public String getBrand() {
            return brand;
        }

        public String getCarframe() {
            return carframe;
        }

        public String getArea() {
            return area;
        }

        public String getBrandname() {
            return brandname;
        }

        public String getCityname() {
            return cityname;
        }

        public String getAbc() {
            return abc;
        }

        public String getTypename() {
            return typename;
        }

        public String getImage() {
            return image;
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getCity() {
            return city;
        }
    }
}
