/*
 * Response holder with a numeric code, a message, an int amount and a list of entries that each
 * carry only a name. It has no logic. getData returns the stored list itself, or null if setData
 * was never called.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

public class ActChooseBaoXianResponse {

    private int respcode;
    private String respmessage;
    /**
     * amount is kept apart from data, so nothing here checks it against data.size().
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
        private String name;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
