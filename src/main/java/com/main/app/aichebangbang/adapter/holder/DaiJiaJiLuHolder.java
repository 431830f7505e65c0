/*
 * Same pattern as the fee-bearing record holder, but with start and destination views in place of
 * the fee. It mirrors the six strings of DaiJiaJiLuResponse.DataEntity, so each text view takes
 * one field.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.TextView;

/**
 * 代驾记录一行的视图：名称、里程、日期、时间、出发地、目的地
 */
public class DaiJiaJiLuHolder {
    /**
     * All six stay null until set, so reading one before the adapter fills it yields null.
     */
    private TextView name, distance, date, time, site, destination;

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

    public TextView getSite() {
        return site;
    }

    public void setSite(TextView site) {
        this.site = site;
    }

    public TextView getDestination() {
        return destination;
    }

    public void setDestination(TextView destination) {
        this.destination = destination;
    }
}
