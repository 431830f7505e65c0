/*
 * Response holder with a code, a message and one data object carrying price, ordernumber and
 * orderId.
 */
package com.main.app.aichebangbang.bean.response;

public class ActPrePayWabResponse {

    private int respcode;
    private String respmessage;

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

    public static class DataEntity {
        /**
         * price is text, so it must be converted before any arithmetic.
         */
        private String price;
        private String ordernumber;
        /**
         * orderId is an int while ordernumber is a String, and the two are stored independently.
         * An unset orderId reads 0 and an unset ordernumber reads null.
         */
        private int orderId;

        public void setPrice(String price) {
            this.price = price;
        }

        public void setOrdernumber(String ordernumber) {
            this.ordernumber = ordernumber;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getPrice() {
            return price;
        }

        public String getOrdernumber() {
            return ordernumber;
        }

        public int getOrderId() {
            return orderId;
        }
    }
}
