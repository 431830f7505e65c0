/*
 * An account response whose data is a list although one element is expected. Read the balance with
 * getData().get(0).getEpurse() only after checking that the list is not null and not empty.
 */
package com.main.app.aichebangbang.bean.response;

import org.xutils.core.bean.TempResponse;

import java.util.List;

/**
 * 我的账户（getMyAccount）：data 只有一条，epurse 为钱包余额
 */
public class RespYuE extends TempResponse {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        private String epurse;

        public String getEpurse() {
            return epurse;
        }

        public void setEpurse(String epurse) {
            this.epurse = epurse;
        }
    }
}
