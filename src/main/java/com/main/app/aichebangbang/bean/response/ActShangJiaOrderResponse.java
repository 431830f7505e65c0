/*
 * Extends TempResponse with a single nested DataEntity holding four order values, all kept as
 * strings; setters store and getters return the exact references they were given.
 */
package com.main.app.aichebangbang.bean.response;

import org.xutils.core.bean.TempResponse;

public class ActShangJiaOrderResponse extends TempResponse {

    /**
     * Null until setData is called; nothing in this class reads or changes the inherited
     * TempResponse members.
     */
    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * Kept as a String, so any arithmetic on the total needs the caller to parse it first; a
         * null or unparsable value is not caught here.
         */
        private String totalprice;
        private String ordername;
        private String orderno;
        private String orderId;

        public void setTotalprice(String totalprice) {
            this.totalprice = totalprice;
        }

        public void setOrdername(String ordername) {
            this.ordername = ordername;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public String getOrdername() {
            return ordername;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
