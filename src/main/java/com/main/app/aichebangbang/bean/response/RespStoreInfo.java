/*
 * Describes a reply that extends TempResponse and carries one store record instead of a list, with
 * no amount field. The record holds six strings covering id, name, address, contact, image and
 * phone. Each getter returns the last value set, or null before any set.
 */
package com.main.app.aichebangbang.bean.response;

import org.xutils.core.bean.TempResponse;

public class RespStoreInfo extends TempResponse {


    /**
     * A single object, so callers check it for null rather than iterating.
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
         * All six fields are independent Strings with no checks, so an id can be present while the
         * name or phone stays null.
         */
        private String storeid;//门店ID
        private String storeaddress;//门店地址
        private String storename;//门店名称
        private String storehostname;//联系人
        private String storeimage;//门店头像
        private String storephone;//门店电话

        public String getStoreimage() {
            return storeimage;
        }

        public void setStoreimage(String storeimage) {
            this.storeimage = storeimage;
        }

        public void setStoreid(String storeid) {
            this.storeid = storeid;
        }

        public void setStoreaddress(String storeaddress) {
            this.storeaddress = storeaddress;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public void setStorephone(String storephone) {
            this.storephone = storephone;
        }

        public void setStorehostname(String storehostname) {
            this.storehostname = storehostname;
        }

        public String getStoreid() {
            return storeid;
        }

        public String getStoreaddress() {
            return storeaddress;
        }

        public String getStorename() {
            return storename;
        }

        public String getStorephone() {
            return storephone;
        }

        public String getStorehostname() {
            return storehostname;
        }
    }
}
