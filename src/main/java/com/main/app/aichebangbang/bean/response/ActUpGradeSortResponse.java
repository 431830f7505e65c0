/*
 * Extends TempResponse with one nested DataEntity holding a price string, an order number string
 * and an int orderId.
 */
package com.main.app.aichebangbang.bean.response;

import org.xutils.core.bean.TempResponse;

public class ActUpGradeSortResponse extends TempResponse {

    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String price;
        private String ordernumber;
        /**
         * Unlike ordernumber this is an int, so it reads as 0 rather than null when it was never
         * set.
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
