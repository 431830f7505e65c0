/*
 * Holds a status code, a message and one nested DataEntity whose only value is the serviceCenter
 * string; each setter stores its argument and each getter hands it back unchanged, so nothing is
 * validated or converted.
 */
package com.main.app.aichebangbang.bean.response;

public class ActSettingServerPhoneResponse {

    private int respcode;
    private String respmessage;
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

    /**
     * Until setData runs, getData returns null, so callers must check for that before reading
     * serviceCenter.
     */
    public static class DataEntity {

        private String serviceCenter;

        public void setServiceCenter(String serviceCenter) {
            this.serviceCenter = serviceCenter;
        }

        public String getServiceCenter() {
            return serviceCenter;
        }
    }
}
