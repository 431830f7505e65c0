/*
 * Holds a status code, a message, an integer amount and a list of DataEntity entries, each made of
 * seven strings: an id, two amount values, two time values, a store name and a type. The accessors
 * store and return values unchanged, and no toString is defined.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

/**
 * 点券
 */
public class ChitResponse {

    private int respcode;
    private String respmessage;
    /**
     * This top-level amount is an int, while DataEntity also has a String field named amount; the
     * two are unrelated fields in different classes.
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

    public static class DataEntity {
        private String id;
        /**
         * mainamount and amount are both text, so any sum or comparison needs parsing, and a null
         * or malformed value is not caught here.
         */
        private String mainamount;
        private String amount;
        /**
         * gettime and duetime are kept as the raw strings set on them; nothing here parses them or
         * checks that one comes before the other.
         */
        private String gettime;
        private String duetime;
        private String storename;
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMainamount() {
            return mainamount;
        }

        public void setMainamount(String mainamount) {
            this.mainamount = mainamount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setGettime(String gettime) {
            this.gettime = gettime;
        }

        public void setDuetime(String duetime) {
            this.duetime = duetime;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAmount() {
            return amount;
        }

        public String getGettime() {
            return gettime;
        }

        public String getDuetime() {
            return duetime;
        }

        public String getStorename() {
            return storename;
        }

        public String getType() {
            return type;
        }
    }
}
