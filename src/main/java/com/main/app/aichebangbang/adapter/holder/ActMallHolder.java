/*
 * Holds the six views of one mall list row (an image, title, score, price, extra price and rating
 * bar) as getter/setter pairs with no logic of their own. Each getter returns null until its
 * matching setter has stored a view.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public class ActMallHolder {

	private ImageView mImage;
	
	private TextView mTitle;
	
	private TextView mScore;

	private TextView mPrice;

	private TextView mExPrice;

	/**
	 * mRatingBar is a separate view from mScore, so showing a score means writing both the bar's
	 * rating and the label's text.
	 */
	private RatingBar mRatingBar;

	public ImageView getmImage() {
		return mImage;
	}

	public void setmImage(ImageView mImage) {
		this.mImage = mImage;
	}

	public TextView getmTitle() {
		return mTitle;
	}

	public void setmTitle(TextView mTitle) {
		this.mTitle = mTitle;
	}

	public TextView getmScore() {
		return mScore;
	}

	public void setmScore(TextView mScore) {
		this.mScore = mScore;
	}

	public TextView getmPrice() {
		return mPrice;
	}

	public void setmPrice(TextView mPrice) {
		this.mPrice = mPrice;
	}

	public TextView getmExPrice() {
		return mExPrice;
	}

	public void setmExPrice(TextView mExPrice) {
		this.mExPrice = mExPrice;
	}

	public RatingBar getmRatingBar() {
		return mRatingBar;
	}

	public void setmRatingBar(RatingBar mRatingBar) {
		this.mRatingBar = mRatingBar;
	}

}
