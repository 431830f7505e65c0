/*
 * Holds only an int response code and a string message, each stored and returned unchanged.
 */
package com.main.app.aichebangbang.bean.response;

public class ShouJiYanZhengResponse {
    private int respcode;
    private String respmessage;

    public void setRespcode(int respcode) {
        this.respcode = respcode;
    }

    public void setRespmessage(String respmessage) {
        this.respmessage = respmessage;
    }

    public int getRespcode() {
        return respcode;
    }

    public String getRespmessage() {
        return respmessage;
    }
}
