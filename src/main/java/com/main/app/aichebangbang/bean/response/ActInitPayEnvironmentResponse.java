/*
 * Response that extends TempResponse and adds one data object holding payment settings as strings:
 * public and private values, a seller account, a key, a partner value and a notify URL. The class
 * only stores and returns these values; it does no parsing, checking or formatting.
 */
package com.main.app.aichebangbang.bean.response;

import org.xutils.core.bean.TempResponse;

public class ActInitPayEnvironmentResponse extends TempResponse{

    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String payPublic;
        private String paySellAccount;
        private String payKey;
        /**
         * AlipayNotifyUrl keeps a capital first letter, and its accessors are setAlipayNotifyUrl
         * and getAlipayNotifyUrl. A null value is stored and returned as is.
         */
        private String AlipayNotifyUrl;
        private String payPrivate;
        private String payPartner;

        public void setPayPublic(String payPublic) {
            this.payPublic = payPublic;
        }

        public void setPaySellAccount(String paySellAccount) {
            this.paySellAccount = paySellAccount;
        }

        public void setPayKey(String payKey) {
            this.payKey = payKey;
        }

        public void setAlipayNotifyUrl(String AlipayNotifyUrl) {
            this.AlipayNotifyUrl = AlipayNotifyUrl;
        }

        public void setPayPrivate(String payPrivate) {
            this.payPrivate = payPrivate;
        }

        public void setPayPartner(String payPartner) {
            this.payPartner = payPartner;
        }

        public String getPayPublic() {
            return payPublic;
        }

        public String getPaySellAccount() {
            return paySellAccount;
        }

        public String getPayKey() {
            return payKey;
        }

        public String getAlipayNotifyUrl() {
            return AlipayNotifyUrl;
        }

        public String getPayPrivate() {
            return payPrivate;
        }

        public String getPayPartner() {
            return payPartner;
        }
    }
}
