/*
 * Caches the five text views of one row, so an adapter can rebind a recycled row without looking
 * the views up again; they match the five strings of DaiJiaJiLu2Response.DataEntity one to one.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.TextView;

/**
 * 代驾记录一行的视图：名称、里程、日期、时间、费用
 */
public class DaiJiaJiLu2Holder {
    /**
     * All five stay null until the adapter sets them.
     */
    private TextView name, distance, date, time, cost;

    public TextView getName() {
        return name;
    }

    public void setName(TextView name) {
        this.name = name;
    }

    public TextView getDistance() {
        return distance;
    }

    public void setDistance(TextView distance) {
        this.distance = distance;
    }

    public TextView getDate() {
        return date;
    }

    public void setDate(TextView date) {
        this.date = date;
    }

    public TextView getTime() {
        return time;
    }

    public void setTime(TextView time) {
        this.time = time;
    }

    public TextView getCost() {
        return cost;
    }

    public void setCost(TextView cost) {
        this.cost = cost;
    }
}
