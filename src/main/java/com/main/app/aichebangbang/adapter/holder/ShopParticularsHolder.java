/*
 * A pure getter and setter store with no logic. An adapter fills it once per inflated row and
 * reuses it when the row comes back, so every field may be null until set.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Caches the views of one goods comment row: nickname, date, score, text, rating and image.
 */
public class ShopParticularsHolder {
	private TextView name;
	private TextView data;
	private TextView grade;
	private TextView evaluate;
	/**
	 * The accessors keep the m prefix, giving getmRatingBar and setmRatingBar.
	 */
	private RatingBar mRatingBar;
	private ImageView image;

	public TextView getName() {
		return name;
	}

	public void setName(TextView name) {
		this.name = name;
	}

	public TextView getData() {
		return data;
	}

	public void setData(TextView data) {
		this.data = data;
	}

	public TextView getGrade() {
		return grade;
	}

	public void setGrade(TextView grade) {
		this.grade = grade;
	}

	public TextView getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(TextView evaluate) {
		this.evaluate = evaluate;
	}

	public RatingBar getmRatingBar() {
		return mRatingBar;
	}

	public void setmRatingBar(RatingBar mRatingBar) {
		this.mRatingBar = mRatingBar;
	}

	public ImageView getImage() {
		return image;
	}

	public void setImage(ImageView image) {
		this.image = image;
	}
}
