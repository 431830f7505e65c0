/*
 * Describes a list reply for orders that extends TempResponse: an int amount plus records of
 * order, company and price strings. Each record also carries one boolean selection flag. There is
 * no logic beyond field access, so each getter returns the last value set, or null (false for
 * Check, 0 for amount) when nothing was set.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

import org.xutils.core.bean.TempResponse;

public class GeRenCheLiangDingDanResponse extends TempResponse {

    /**
     * Independent of data; nothing keeps it equal to the list size.
     */
    private int amount;
    /**
     * Null until setData is called.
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
        /**
         * price is a String; new java.math.BigDecimal("12.50") or Double.parseDouble turn it into
         * a number, and either throws NumberFormatException on text such as "".
         */
        private String price;//价格
        private String abc;
        private String area;//区域
        /**
         * Compare with equals because the value is a String; == would test reference identity.
         */
        private String status;//状态

        //待连接：activeInsurance（保险）
        //activeMarriage（婚车）
        //接单时间连接：activeTimeInsurance（保险）
        //activeTimeMarriage (婚车)

        private String insurancetype;
        private String orderno;//订单号
        private String number;
        private String compulsory;
        private String companyname;//公司名字
        private String taking;
        /**
         * Capitalised field name, defaulting to false; its accessors are isCheck and setCheck.
         */
        private boolean Check;//选择状态

        public boolean isCheck() {
            return Check;
        }

        /**
         * Java is case-sensitive, so Check = check writes the field from the lower-case parameter
         * without this.; if the two names became identical, the line would assign the parameter to
         * itself. Example: setCheck(true) makes isCheck() return true.
         */
        public void setCheck(boolean check) {
            Check = check;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAbc(String abc) {
            this.abc = abc;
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

        public void setInsurancetype(String insurancetype) {
            this.insurancetype = insurancetype;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setCompulsory(String compulsory) {
            this.compulsory = compulsory;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public void setTaking(String taking) {
            this.taking = taking;
        }

        public String getId() {
            return id;
        }

        public String getAbc() {
            return abc;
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

        public String getInsurancetype() {
            return insurancetype;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getNumber() {
            return number;
        }

        public String getCompulsory() {
            return compulsory;
        }

        public String getCompanyname() {
            return companyname;
        }

        public String getTaking() {
            return taking;
        }
    }
}
