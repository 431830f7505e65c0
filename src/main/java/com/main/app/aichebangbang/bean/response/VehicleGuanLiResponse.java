/*
 * Models a list response of vehicle entries plus a count; the code and message, if any, come from
 * TempResponse rather than from fields declared here. Each entry carries vehicle attributes and
 * membership and wholecar strings, plus one boolean that the other vehicle bean lacks. Setters and
 * getters pass references through unchanged.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

import org.xutils.core.bean.TempResponse;

/**
 * Declares only amount and data, so anything else the response holds must come from TempResponse.
 */
public class VehicleGuanLiResponse extends TempResponse {
    private int amount;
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

    /**
     * Entry with the same membership and wholecar strings as
     * VehicleGuanLiExamineResponse.DataEntity but fewer vehicle fields, for example no brand or
     * city.
     */
    public static class DataEntity {
        private String number;
        private String area;
        private String name;
        private String image;
        private String id;
        private String abc;
        private String carframe;
        /**
         * The only boolean here; it is false until setChecked(true) is called, so a freshly
         * created entry always starts unchecked.
         */
        private boolean checked;

        /**
         * Like the sibling bean, these flag and time values are strings, and callers must parse
         * and null-check them themselves.
         */
        private String ismember;
        private String membercardtime;
        private String memberduetime;
        private String iswholecar;
        private String wholecartime;
        private String wholecarduetime;
        /**
         * Declared after the other fields, but its accessors come first; field order has no effect
         * on behavior.
         */
        private String citysimpname;

        public String getCitysimpname() {
            return citysimpname;
        }

        public void setCitysimpname(String citysimpname) {
            this.citysimpname = citysimpname;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getMemberduetime() {
            return memberduetime;
        }

        public void setMemberduetime(String memberduetime) {
            this.memberduetime = memberduetime;
        }

        public String getWholecarduetime() {
            return wholecarduetime;
        }

        public void setWholecarduetime(String wholecarduetime) {
            this.wholecarduetime = wholecarduetime;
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

        public String getWholecartime() {
            return wholecartime;
        }

        public void setWholecartime(String wholecartime) {
            this.wholecartime = wholecartime;
        }

        public String getIswholecar() {
            return iswholecar;
        }

        public void setIswholecar(String iswholecar) {
            this.iswholecar = iswholecar;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAbc(String abc) {
            this.abc = abc;
        }

        public void setCarframe(String carframe) {
            this.carframe = carframe;
        }

        public String getNumber() {
            return number;
        }

        public String getArea() {
            return area;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getId() {
            return id;
        }

        public String getAbc() {
            return abc;
        }

        public String getCarframe() {
            return carframe;
        }
    }
}
