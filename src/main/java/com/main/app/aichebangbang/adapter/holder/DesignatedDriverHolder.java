/*
 * Holds the views of one listing row: an image, a name, a journey label, a RatingBar with its
 * score label, and two parallel groups of gonglishu, jiage and yuan TextViews suffixed 1 and 2.
 * Each group is set on its own, so updating one leaves the other as it was. Each getter returns
 * null until its setter runs.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public class DesignatedDriverHolder {
	/**
	 * imageView is public and has no accessor, so it is set and read directly as a field.
	 */
	public ImageView imageView;//车源图片

	private TextView name;//车源信息
	
    private TextView gonglishu1;//当前的公里数

    private TextView journey;//距离
	
	private TextView jiage1;//当前的价格

	private TextView gonglishu2;//历史数据公里数
	
	private TextView jiage2;//历史价格

	private TextView yuan1 ;//当前的元字

	private TextView yuan2 ;//历史的元字

    /**
     * ratingBar and ratingBarSum are separate views, so a new score has to be written to both.
     */
    private RatingBar ratingBar;//评分星
	
	private TextView ratingBarSum;//评分

	public TextView getYuan1() {
		return yuan1;
	}

	public void setYuan1(TextView yuan1) {
		this.yuan1 = yuan1;
	}

	public TextView getYuan2() {
		return yuan2;
	}

	public void setYuan2(TextView yuan2) {
		this.yuan2 = yuan2;
	}

	public RatingBar getRatingBar() {
		return ratingBar;
	}

	public void setRatingBar(RatingBar ratingBar) {
		this.ratingBar = ratingBar;
	}

	public TextView getRatingBarSum() {
		return ratingBarSum;
	}

	public void setRatingBarSum(TextView ratingBarSum) {
		this.ratingBarSum = ratingBarSum;
	}

	public TextView getName() {
		return name;
	}

	public void setName(TextView name) {
		this.name = name;
	}

	public TextView getGonglishu1() {
		return gonglishu1;
	}

	public void setGonglishu1(TextView gonglishu1) {
		this.gonglishu1 = gonglishu1;
	}

	public TextView getJourney() {
		return journey;
	}

	public void setJourney(TextView journey) {
		this.journey = journey;
	}

	public TextView getJiage1() {
		return jiage1;
	}

	public void setJiage1(TextView jiage1) {
		this.jiage1 = jiage1;
	}

	public TextView getGonglishu2() {
		return gonglishu2;
	}

	public void setGonglishu2(TextView gonglishu2) {
		this.gonglishu2 = gonglishu2;
	}

	public TextView getJiage2() {
		return jiage2;
	}

	public void setJiage2(TextView jiage2) {
		this.jiage2 = jiage2;
	}
}
