/*
 * Holds strings about one applicant and their cars for a single record: names, image addresses, a
 * status, an order number and a phone number. It has no superclass beyond Object and no logic;
 * every getter returns its field, or null if that field was never set.
 */
package com.main.app.aichebangbang.bean.response;

/**
 * 婚车 抢单
 */

public class QiangDan {
    private String username;//用户名称
    private String nickname;//用户昵称
    private String image;//用户头像地址
    /**
     * One String, not a list, so any split into several image addresses is left to the caller.
     */
    private String carImages;
    /**
     * Compare with "needgrab".equals(applyStatus) rather than ==, since the value is a String and
     * may be null.
     */
    private String applyStatus;//needgrab需要抢单beingcar开始用车
    private String payOrderNum;
    private String applyUserName;
    private String applyUserTel;


    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getPayOrderNum() {
        return payOrderNum;
    }

    public void setPayOrderNum(String payOrderNum) {
        this.payOrderNum = payOrderNum;
    }

    public String getApplyUserTel() {
        return applyUserTel;
    }

    public void setApplyUserTel(String applyUserTel) {
        this.applyUserTel = applyUserTel;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCarImages() {
        return carImages;
    }

    public void setCarImages(String carImages) {
        this.carImages = carImages;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }
}
