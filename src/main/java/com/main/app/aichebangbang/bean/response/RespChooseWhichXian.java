/*
 * Describes a list reply with its own respcode and respmessage, not a TempResponse subclass; each
 * record holds a name, an id and an isforce string. Nothing is computed, so values read back
 * exactly as set, or null and 0 when unset.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

/**
 * 保险险种
 */

public class RespChooseWhichXian {

    private int respcode;
    private String respmessage;
    /**
     * Null until setData is called.
     */
    private List<DataEntity> data;

    public void setRespcode(int respcode) {
        this.respcode = respcode;
    }

    public void setRespmessage(String respmessage) {
        this.respmessage = respmessage;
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

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * name : 险种名称，如 车损
         */

        private String name;
        private String id;
        /**
         * A String rather than a boolean, so a yes/no test has to compare text with equals; a null
         * value matches no literal.
         */
        private String isforce;

        public String getIsforce() {
            return isforce;
        }

        public void setIsforce(String isforce) {
            this.isforce = isforce;
        }

        public void setId(String id) {
            this.id = id;

        }

        public void setName(String name) {
            this.name = name;
        }


        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
