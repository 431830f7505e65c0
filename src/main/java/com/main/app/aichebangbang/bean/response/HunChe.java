/*
 * Holds detail strings for one need record: ids, title, dates, counts, route, type, price and
 * check status. Because it implements Serializable and every field is a String, an instance can go
 * through Java object serialization as a whole. There is no validation, so any field may be null
 * or hold any text.
 */
package com.main.app.aichebangbang.bean.response;

import java.io.Serializable;

/**
 * 婚车详情数据
 */
public class HunChe implements Serializable {

    /**
     * Every field is a String, which is itself Serializable; adding a field of a non-serializable
     * type would make writing the object throw NotSerializableException.
     */
    private String userId;
    private String needId;
    private String marryCarInfoTille;
    /**
     * beginTime and endTime are free-form Strings, so nothing here checks their format or that
     * endTime comes after beginTime.
     */
    private String beginTime;
    /**
     * needCarTotal and totalDay are counts kept as text; Integer.parseInt("3") gives 3, and a null
     * or blank value throws NumberFormatException.
     */
    private String needCarTotal;
    private String totalDay;
    private String lineInfo;//路线
    private String carType;//车型如：不限
    private String endTime;//结束时间
    private String checkStatus;//审核状态

    /**
     * Stored as text, so a total such as 2 days at "500" needs parsing first:
     * Integer.parseInt("500") * 2 = 1000.
     */
    private String pricePerDay;//价格

    public String getPricePerDay() {
        return pricePerDay;
    }

    public void setPricePerDay(String pricePerDay) {
        this.pricePerDay = pricePerDay;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getLineInfo() {
        return lineInfo;
    }

    public void setLineInfo(String lineInfo) {
        this.lineInfo = lineInfo;
    }

    public String getTotalDay() {
        return totalDay;
    }

    public void setTotalDay(String totalDay) {
        this.totalDay = totalDay;
    }

    public String getNeedCarTotal() {
        return needCarTotal;
    }

    public void setNeedCarTotal(String needCarTotal) {
        this.needCarTotal = needCarTotal;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getMarryCarInfoTille() {
        return marryCarInfoTille;
    }

    public void setMarryCarInfoTille(String marryCarInfoTille) {
        this.marryCarInfoTille = marryCarInfoTille;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getNeedId() {
        return needId;
    }

    public void setNeedId(String needId) {
        this.needId = needId;
    }
}
