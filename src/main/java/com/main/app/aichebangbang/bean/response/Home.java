/*
 * A plain bean for one home news item: a title and subtitle to show, an image reference and a link
 * address.
 */
package com.main.app.aichebangbang.bean.response;

/**
 * 首页资讯（queryAdvertismentssecond 的 advList）
 */
public class Home {
    private String title;
    private String subtitle;
    private String titleimg;
    /**
     * Stored as given; nothing here checks that it is a well-formed address.
     */
    private String linkaddress;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitleimg() {
        return titleimg;
    }

    public void setTitleimg(String titleimg) {
        this.titleimg = titleimg;
    }

    public String getLinkaddress() {
        return linkaddress;
    }

    public void setLinkaddress(String linkaddress) {
        this.linkaddress = linkaddress;
    }
}
