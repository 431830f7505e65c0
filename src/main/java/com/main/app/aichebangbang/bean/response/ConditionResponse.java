/*
 * Extends TempResponse and keeps its own status code, message, integer amount and a list of
 * DataEntity records, each with six string fields plus a boolean flag. The overridden status
 * accessors read and write the private fields declared here, so a code and message set through
 * this class are returned from these fields.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

import org.xutils.core.bean.TempResponse;

public class ConditionResponse extends TempResponse {

    private int respcode;
    private String respmessage;
    private int amount;
    private List<DataEntity> data;

    @Override
    public void setRespcode(int respcode) {
        this.respcode = respcode;
    }

    @Override
    public void setRespmessage(String respmessage) {
        this.respmessage = respmessage;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    @Override
    public int getRespcode() {
        return respcode;
    }

    @Override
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
         * The field name starts with a capital letter, so the setter can assign it without this
         * because the parameter checkStatu does not shadow it; it defaults to false.
         */
        private boolean CheckStatu;
        private String riqi;
        private String shijian;
        private String dizhi;
        private String condition;
        private String fakuan;
        private String koufen;

        public boolean isCheckStatu() {
            return CheckStatu;
        }

        public void setCheckStatu(boolean checkStatu) {
            CheckStatu = checkStatu;
        }

        public String getRiqi() {
            return riqi;
        }

        public void setRiqi(String riqi) {
            this.riqi = riqi;
        }

        public String getShijian() {
            return shijian;
        }

        public void setShijian(String shijian) {
            this.shijian = shijian;
        }

        public String getDizhi() {
            return dizhi;
        }

        public void setDizhi(String dizhi) {
            this.dizhi = dizhi;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getFakuan() {
            return fakuan;
        }

        public void setFakuan(String fakuan) {
            this.fakuan = fakuan;
        }

        public String getKoufen() {
            return koufen;
        }

        public void setKoufen(String koufen) {
            this.koufen = koufen;
        }
    }
}
