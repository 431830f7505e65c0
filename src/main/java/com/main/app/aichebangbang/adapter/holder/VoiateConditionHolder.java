/*
 * Holds the widgets of one row: seven text views, two image views and two rating bars, each with a
 * getter and setter. The class keeps references only and sets nothing on them. Every getter
 * returns null until its setter has been called by the code that builds the row.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public class VoiateConditionHolder {
    /**
     * journey and journeyText are separate fields, as are site and dizhiText. Setting one leaves
     * the other unchanged, so a row that uses both must set both.
     */
    private TextView name, fenshu, site,journey,journeyText,dizhiText,ratingBarNum;
    private ImageView picture,imageView;
    /**
     * pinfen and ratingBar are independent rating bars with separate accessors. ratingBarNum is a
     * plain text view linked to neither, so a caller that shows a number beside a bar must update
     * both itself.
     */
    private RatingBar pinfen,ratingBar;

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public RatingBar getRatingBar() {
        return ratingBar;
    }

    public void setRatingBar(RatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    public TextView getRatingBarNum() {
        return ratingBarNum;
    }

    public void setRatingBarNum(TextView ratingBarNum) {
        this.ratingBarNum = ratingBarNum;
    }

    public TextView getJourneyText() {
        return journeyText;
    }

    public void setJourneyText(TextView journeyText) {
        this.journeyText = journeyText;
    }

    public TextView getDizhiText() {
        return dizhiText;
    }

    public void setDizhiText(TextView dizhiText) {
        this.dizhiText = dizhiText;
    }

    public ImageView getPicture() {
        return picture;
    }

    public void setPicture(ImageView picture) {
        this.picture = picture;
    }

    public TextView getName() {
        return name;
    }

    public void setName(TextView name) {
        this.name = name;
    }

    public TextView getFenshu() {
        return fenshu;
    }

    public void setFenshu(TextView fenshu) {
        this.fenshu = fenshu;
    }

    public TextView getSite() {
        return site;
    }

    public void setSite(TextView site) {
        this.site = site;
    }

    public TextView getJourney() {
        return journey;
    }

    public void setJourney(TextView journey) {
        this.journey = journey;
    }

    public RatingBar getPinfen() {
        return pinfen;
    }

    public void setPinfen(RatingBar pinfen) {
        this.pinfen = pinfen;
    }
}
