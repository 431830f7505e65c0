/*
 * Carries a response code, a message, a count and a list of entries, each holding order-like data
 * such as orderno, price and status plus vehicle fields like number, area and brandname. Two end
 * values, compulsoryend and commercialend, are also kept per entry. All entry values are strings,
 * and the bean does no conversion or validation.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

public class VioateMessageResponse {
    /**
     * Declared here, unlike the TempResponse-based beans; reads 0 if never set.
     */
    private int respcode;
    private String respmessage;
    /**
     * Not tied to data by any code here, so it may not match data.size().
     */
    private int amount;
    private List<DataEntity> data;

    public void setRespcode(int respcode) {
        this.respcode = respcode;
    }

    public void setRespmessage(String respmessage) {
        this.respmessage = respmessage;
    }

    public void setAmount(int amount) {
        this.amount = amount;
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

    public int getAmount() {
        return amount;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Ten string fields, each with a plain setter and getter; any of them is null until set.
     */
    public static class DataEntity {
        private String id;
        private String abc;
        private String brandname;
        /**
         * A string price; summing several entries needs each one parsed first, and a null or blank
         * value would fail that parse.
         */
        private String price;
        private String area;
        /**
         * Text status with no fixed set of values enforced here, so callers branching on it must
         * handle unexpected strings.
         */
        private String status;
        /**
         * This and commercialend are kept as raw text, so any date comparison needs the caller to
         * parse them in a format this class does not define.
         */
        private String compulsoryend;
        private String orderno;
        private String commercialend;
        private String number;

        public void setId(String id) {
            this.id = id;
        }

        public void setAbc(String abc) {
            this.abc = abc;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setCompulsoryend(String compulsoryend) {
            this.compulsoryend = compulsoryend;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public void setCommercialend(String commercialend) {
            this.commercialend = commercialend;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getId() {
            return id;
        }

        public String getAbc() {
            return abc;
        }

        public String getBrandname() {
            return brandname;
        }

        public String getPrice() {
            return price;
        }

        public String getArea() {
            return area;
        }

        public String getStatus() {
            return status;
        }

        public String getCompulsoryend() {
            return compulsoryend;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getCommercialend() {
            return commercialend;
        }

        public String getNumber() {
            return number;
        }
    }
}
