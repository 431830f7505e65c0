/*
 * Holds a status code, a message and a DataEntity that declares no members, so the data object
 * carries nothing beyond being null or present.
 */
package com.main.app.aichebangbang.bean.response;

public class DaiFuKuanResponse {

    private int respcode;
    private String respmessage;
    /**
     * Null until setData is called.
     */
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
    }
}
