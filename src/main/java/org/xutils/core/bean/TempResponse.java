/*
 * Holds the status code and message of a server reply; subclasses such as UpDateInfo add a data
 * part. A new instance has respcode 0, none of the listed codes, and toString prints both fields.
 */
package org.xutils.core.bean;

/**
 * 服务器返回的公共部分：respcode 为 1 成功，4 需要重新登录，其他为失败
 */
public class TempResponse {
    private int respcode;
    private String respmessage;

    public int getRespcode() {
        return respcode;
    }

    public void setRespcode(int respcode) {
        this.respcode = respcode;
    }

    public String getRespmessage() {
        return respmessage;
    }

    public void setRespmessage(String respmessage) {
        this.respmessage = respmessage;
    }

    @Override
    public String toString() {
        return "respcode=" + respcode + ", respmessage=" + respmessage;
    }
}
