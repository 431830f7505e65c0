/*
 * Holds a status code, a message and a nested DataEntity with a single orderno string, and gives
 * both classes a toString for readable output.
 */
package com.main.app.aichebangbang.bean.response;

public class AddVehicleResponse {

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

    @Override
    public String toString() {
        // String concatenation calls data.toString(), so the nested orderno appears inline; a null
        // data or respmessage prints as the text null instead of throwing.
        return "AddVehicleResponse{" +
                "respcode=" + respcode +
                ", respmessage='" + respmessage + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataEntity {

        private String orderno;

        @Override
        public String toString() {
            // Wraps orderno in single quotes, so an empty value prints as '' and a null value
            // prints as 'null'.
            return "DataEntity{" +
                    "orderno='" + orderno + '\'' +
                    '}';
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getOrderno() {
            return orderno;
        }
    }
}
