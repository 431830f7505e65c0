/*
 * A Serializable bean for one community post, so it can be put in an Intent extra or a Bundle to
 * pass a post between screens. Every count is a string, so parse it before incrementing, for
 * example after a like.
 */
package com.main.app.aichebangbang.bean.response;

import java.io.Serializable;

/**
 * 社区帖子：内容、发帖人、三张图片名（extra，逗号分隔）、点赞/评论/浏览数
 */
public class SheQu implements Serializable {
    /**
     * Matches the feedid field of comments, which differs only in case.
     */
    private String feedId;
    private String uid;
    private String nickname;
    private String image;
    private String content;
    /**
     * Split on commas to get the image names; for example "a.jpg,b.jpg,c.jpg".split(",") gives
     * three. Check for a null or empty value first.
     */
    private String extra;
    private String create_Time;
    /**
     * The upper-case field names produce the getters getLIKENUM, getREPEATNUM and getCANDOLIKE;
     * renaming a field changes its accessor name with it.
     */
    private String LIKENUM;
    private String REPEATNUM;
    private String allPageView;
    /**
     * A like flag stored as a string; nothing here fixes its values.
     */
    private String CANDOLIKE;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getCreate_Time() {
        return create_Time;
    }

    public void setCreate_Time(String create_Time) {
        this.create_Time = create_Time;
    }

    public String getLIKENUM() {
        return LIKENUM;
    }

    public void setLIKENUM(String LIKENUM) {
        this.LIKENUM = LIKENUM;
    }

    public String getREPEATNUM() {
        return REPEATNUM;
    }

    public void setREPEATNUM(String REPEATNUM) {
        this.REPEATNUM = REPEATNUM;
    }

    public String getAllPageView() {
        return allPageView;
    }

    public void setAllPageView(String allPageView) {
        this.allPageView = allPageView;
    }

    public String getCANDOLIKE() {
        return CANDOLIKE;
    }

    public void setCANDOLIKE(String CANDOLIKE) {
        this.CANDOLIKE = CANDOLIKE;
    }
}
