/*
 * Wraps a login reply: it extends TempResponse and holds one DataEntity of account strings, not a
 * list. Both classes override toString for logging. The outer toString appends super.toString()
 * after its own text, so the printout shows the nested record and then whatever TempResponse
 * prints. No getter does any work beyond returning its field, so unset values read as null.
 */
package com.main.app.aichebangbang.bean.response;

import org.xutils.core.bean.TempResponse;

public class LoginResponse extends TempResponse {

    @Override
    public String toString() {
        // Output takes the form LoginResponse{data=DataEntity{...}} followed by the superclass
        // text; if data is null it reads data=null.
        return "LoginResponse{" +
                "data=" + data +
                "} " + super.toString();
    }

    /**
     * Declared after toString; instance fields are visible throughout the class regardless of
     * position, so the order does not matter.
     */
    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * storeid:话单
         * invitationcode:邀请码(验证码)
         * type:门店类型
         * onlinetag:在线状态
         * storename:用户名字
         * nickname:昵称
         * gradesort:等级
         * storephone:手机号
         * storeaddress:住址
         */

        private String address;
        /**
         * Fourteen String fields with no validation; any of them can be null when the reply
         * omitted it.
         */
        private String storeid;
        private String loginip;
        private String image;
        private String logintime;
        private String userId;
        private String storename;
        private String nickname;
        private String storephone;
        private String storeaddress;
        private String gradesort;//等级
        private String type;//类型
        private String invitationcode;//推荐码
        /**
         * Kept as a String, so test a state with "1".equals(onlinetag) and not with ==; that form
         * also returns false instead of throwing when onlinetag is null.
         */
        private String onlinetag;//在线状态   1在线工作    2在线   3不在线 4休息
        public void setStoreid(String storeid) {
            this.storeid = storeid;
        }

        public void setInvitationcode(String invitationcode) {
            this.invitationcode = invitationcode;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setStoreaddress(String storeaddress) {
            this.storeaddress = storeaddress;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // Lists all fourteen fields in single quotes, in a different order from their
            // declarations, so a missing value shows as 'null'.
            return "DataEntity{" +
                    "storeid='" + storeid + '\'' +
                    ", invitationcode='" + invitationcode + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", storeaddress='" + storeaddress + '\'' +
                    ", image='" + image + '\'' +
                    ", type='" + type + '\'' +
                    ", address='" + address + '\'' +
                    ", logintime='" + logintime + '\'' +
                    ", userId='" + userId + '\'' +
                    ", onlinetag='" + onlinetag + '\'' +
                    ", storename='" + storename + '\'' +
                    ", gradesort='" + gradesort + '\'' +
                    ", storephone='" + storephone + '\'' +
                    ", loginip='" + loginip + '\'' +
                    '}';
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLogintime(String logintime) {
            this.logintime = logintime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setOnlinetag(String onlinetag) {
            this.onlinetag = onlinetag;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public void setGradesort(String gradesort) {
            this.gradesort = gradesort;
        }

        public void setStorephone(String storephone) {
            this.storephone = storephone;
        }

        public void setLoginip(String loginip) {
            this.loginip = loginip;
        }

        public String getStoreid() {
            return storeid;
        }

        public String getInvitationcode() {
            return invitationcode;
        }

        public String getNickname() {
            return nickname;
        }

        public String getStoreaddress() {
            return storeaddress;
        }

        public String getImage() {
            return image;
        }

        public String getType() {
            return type;
        }

        public String getAddress() {
            return address;
        }

        public String getLogintime() {
            return logintime;
        }

        public String getUserId() {
            return userId;
        }

        public String getOnlinetag() {
            return onlinetag;
        }

        public String getStorename() {
            return storename;
        }

        public String getGradesort() {
            return gradesort;
        }

        public String getStorephone() {
            return storephone;
        }

        public String getLoginip() {
            return loginip;
        }
    }
}
