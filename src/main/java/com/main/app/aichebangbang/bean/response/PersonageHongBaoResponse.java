/*
 * Describes a list reply that does not extend TempResponse; it declares its own respcode and
 * respmessage next to an int amount and a list of records. Each record holds four strings. Fields
 * are only stored and returned, so unset ints read 0 and unset references read null.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

public class PersonageHongBaoResponse {

    /**
     * Declared here because the class has no superclass besides Object; an unset code reads as 0.
     */
    private int respcode;
    private String respmessage;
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

        /**
         * This amount is a String inside each record, separate from the outer int amount of the
         * same name; parse it before summing, for example "5" + "10" as numbers gives 15.
         */
        private String amount;//红包多少钱
        /**
         * gettime and duetime are free-form text; nothing here orders or compares them.
         */
        private String gettime;//获取时间
        private String duetime;//过期时间
        private String type;//类型

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setGettime(String gettime) {
            this.gettime = gettime;
        }

        public void setDuetime(String duetime) {
            this.duetime = duetime;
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

        public String getType() {
            return type;
        }
    }
}
