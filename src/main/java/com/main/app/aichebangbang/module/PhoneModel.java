/*
 * Plain data holder for one row of an alphabetically indexed list: a display name, a number or id
 * string, an image source and the row's index letter. Fields have no defaults or checks, so each
 * reads as null until its setter runs.
 */
package com.main.app.aichebangbang.module;

/**
 * 字母索引列表的一行：名称、编号（车辆选择里放服务器 id）、图片和索引字母。
 */
public class PhoneModel {
    private String name;
    private String phoneNum;
    private String imgSrc;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
