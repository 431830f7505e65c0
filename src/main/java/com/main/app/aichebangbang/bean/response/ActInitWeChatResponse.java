/*
 * Extends TempResponse with one data object of four strings: wxmchid, wxappid, wxkey and
 * WXNotifyUrl, each with a setter and getter. Nothing is checked, so each getter returns null
 * until its setter runs.
 */
package com.main.app.aichebangbang.bean.response;

import org.xutils.core.bean.TempResponse;

public class ActInitWeChatResponse extends TempResponse{

    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String wxmchid;
        private String wxappid;
        private String wxkey;
        /**
         * WXNotifyUrl starts in upper case, unlike the other three fields, and its accessors
         * follow that spelling.
         */
        private String WXNotifyUrl;

        public void setWxmchid(String wxmchid) {
            this.wxmchid = wxmchid;
        }

        public void setWxappid(String wxappid) {
            this.wxappid = wxappid;
        }

        public void setWxkey(String wxkey) {
            this.wxkey = wxkey;
        }

        public void setWXNotifyUrl(String WXNotifyUrl) {
            this.WXNotifyUrl = WXNotifyUrl;
        }

        public String getWxmchid() {
            return wxmchid;
        }

        public String getWxappid() {
            return wxappid;
        }

        public String getWxkey() {
            return wxkey;
        }

        public String getWXNotifyUrl() {
            return WXNotifyUrl;
        }
    }
}
