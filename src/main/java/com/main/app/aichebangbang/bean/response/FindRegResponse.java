/*
 * Carries a single payment record, not a list: the order number to pay against and the amount due,
 * both as strings.
 */
package com.main.app.aichebangbang.bean.response;

import org.xutils.core.bean.TempResponse;

/**
 * 婚车抢单提交后的待支付单：单号与金额
 */
public class FindRegResponse extends TempResponse {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * data is null when it was never set, so callers must check it before reading either field.
     */
    public static class DataEntity {
        private String payOrderNum;
        private String payMoney;

        public String getPayOrderNum() {
            return payOrderNum;
        }

        public void setPayOrderNum(String payOrderNum) {
            this.payOrderNum = payOrderNum;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }
    }
}
