/*
 * Holds a response code, a message, a count and a list of comment-like entries, each with member,
 * createtime, content, nickname, score and image strings. Every accessor only stores or returns a
 * field, with no validation and no copying of the list.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

public class ShopParticularPingJiaResPonse {
    /**
     * An int, so it reads 0 when never set; a real code of 0 cannot be told apart from a missing
     * one.
     */
    private int respcode;
    private String respmessage;
    /**
     * Kept separate from data, so it may differ from data.size(); nothing here keeps the two in
     * step.
     */
    private int amount;
    private List<DataEntity> data;

    public void setRespcode(int respcode) {
        this.respcode = respcode;
    }

    public void setRespmessage(String respmessage) {
        this.respmessage = respmessage;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getRespcode() {
        return respcode;
    }

    public String getRespmessage() {
        return respmessage;
    }

    public int getAmount() {
        return amount;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Has the same six fields as ShopParticularsResponse.DataEntity.CommentsEntity, but the two
     * types are unrelated and cannot be assigned to each other.
     */
    public static class DataEntity {
        private String member;
        private String createtime;
        private String content;
        private String nickname;
        /**
         * A String rather than a number, so any averaging or star display must parse it and handle
         * null or non-numeric text.
         */
        private String score;
        private String image;

        public void setMember(String member) {
            this.member = member;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getMember() {
            return member;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getContent() {
            return content;
        }

        public String getNickname() {
            return nickname;
        }

        public String getScore() {
            return score;
        }

        public String getImage() {
            return image;
        }
    }
}
