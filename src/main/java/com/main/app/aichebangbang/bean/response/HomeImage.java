/*
 * Plain holder for an image path and a link string, both null until set.
 */
package com.main.app.aichebangbang.bean.response;

public class HomeImage {
    private String imgPath,linkAdd;



    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getLinkAdd() {
        return linkAdd;
    }

    public void setLinkAdd(String linkAdd) {
        this.linkAdd = linkAdd;
    }
}
