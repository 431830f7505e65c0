/*
 * A plain bean for one post comment, read by the comment list adapter for nickname, content and
 * creation time. The id fields link it to its post and its author, and image holds a picture
 * reference.
 */
package com.main.app.aichebangbang.bean.response;

/**
 * 帖子的一条评论
 */
public class PingLun {
    private String commentId;
    /**
     * The post id is spelled feedid here but feedId in the post bean, so the two do not share a
     * property name.
     */
    private String feedid;
    private String userId;
    private String nickname;
    private String image;
    private String contentes;
    /**
     * The time is a ready-made string that the adapter shows as it is.
     */
    private String create_Time;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getFeedid() {
        return feedid;
    }

    public void setFeedid(String feedid) {
        this.feedid = feedid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getContentes() {
        return contentes;
    }

    public void setContentes(String contentes) {
        this.contentes = contentes;
    }

    public String getCreate_Time() {
        return create_Time;
    }

    public void setCreate_Time(String create_Time) {
        this.create_Time = create_Time;
    }
}
