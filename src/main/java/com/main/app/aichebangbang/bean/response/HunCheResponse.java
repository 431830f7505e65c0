/*
 * Wraps a list of HunChe beans; the list is null until set.
 */
package com.main.app.aichebangbang.bean.response;

import org.xutils.core.bean.TempResponse;

import java.util.List;

/**
 * 我发布的婚车需求列表
 */
public class HunCheResponse extends TempResponse {
    private List<HunChe> data;

    public List<HunChe> getData() {
        return data;
    }

    public void setData(List<HunChe> data) {
        this.data = data;
    }
}
