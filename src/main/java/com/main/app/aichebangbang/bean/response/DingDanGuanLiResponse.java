/*
 * Describes an order-list reply that extends TempResponse: an int amount plus a list of order
 * records. Each record pairs order and store strings with a boolean selection flag that the
 * reply's own fields do not feed. Both classes override toString, so printing the outer object
 * also renders every record in the list.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

import org.xutils.core.bean.TempResponse;

/**
 * 订单管理
 */

public class DingDanGuanLiResponse extends TempResponse {

    /**
     * Not derived from data; amount and data.size() can differ.
     */
    private int amount;
    private List<DataEntity> data;

    @Override
    public String toString() {
        // String concatenation renders the list through each DataEntity.toString, giving for
        // example DingDanGuanLiResponse{amount=1, data=[DataEntity{id='7', ...}]}. A null list
        // prints as data=null.
        return "DingDanGuanLiResponse{" +
                "amount=" + amount +
                ", data=" + data +
                '}';
    }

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
        private String storeid;
        private String price;//价格
        private String orderno;
        private String storename;
        private String ordertypename;//保险
        /**
         * Defaults to false, so every record starts unselected until setCheckStatu(true) is called
         * on it.
         */
        private boolean checkStatu;//选择状态
        /**
         * Held as a String, so compare it with equals and not ==. Putting the literal first, as in
         * "x".equals(status), also works when status is null.
         */
        private String status;//订单状态
        //待连接：activeInsurance（保险）
        //activeMarriage（婚车）
        //接单时间连接：activeTimeInsurance（保险）
        //activeTimeMarriaga (婚车)

        @Override
        public String toString() {
            // Each String field is wrapped in single quotes and checkStatu is not, so a null id
            // prints as id='null' while the flag prints as bare true or false.
            return "DataEntity{" +
                    "id='" + id + '\'' +
                    ", storeid='" + storeid + '\'' +
                    ", price='" + price + '\'' +
                    ", orderno='" + orderno + '\'' +
                    ", storename='" + storename + '\'' +
                    ", ordertypename='" + ordertypename + '\'' +
                    ", checkStatu=" + checkStatu +
                    ", status='" + status + '\'' +
                    '}';
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isCheckStatu() {
            return checkStatu;
        }

        public void setCheckStatu(boolean checkStatu) {
            this.checkStatu = checkStatu;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStoreid(String storeid) {
            this.storeid = storeid;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public void setOrdertypename(String ordertypename) {
            this.ordertypename = ordertypename;
        }

        public String getId() {
            return id;
        }

        public String getStoreid() {
            return storeid;
        }

        public String getPrice() {
            return price;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getStorename() {
            return storename;
        }

        public String getOrdertypename() {
            return ordertypename;
        }
    }
}
