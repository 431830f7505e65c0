/*
 * Holds the views of one listing row: supplier, pingfen and chengse labels, a supplier RatingBar,
 * and name, colors, price and image views. Each sits behind a getter/setter pair with no logic,
 * and a getter returns null until its setter has stored a view.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public class CheYuanHolder {
	private TextView supplier;//供应商
	
	private TextView pingfen;//评分

	private TextView chengse;//成色
	
	/**
	 * myRatinbar and pingfen are separate views, so showing a score means setting both the bar's
	 * rating and the label's text.
	 */
	private RatingBar myRatinbar;//供应商评分

	private TextView name;

	private TextView colors;

	private TextView price;

	private ImageView image;

	public TextView getSupplier() {
		return supplier;
	}

	public void setSupplier(TextView supplier) {
		this.supplier = supplier;
	}

	public TextView getPingfen() {
		return pingfen;
	}

	public void setPingfen(TextView pingfen) {
		this.pingfen = pingfen;
	}

	public TextView getChengse() {
		return chengse;
	}

	public void setChengse(TextView chengse) {
		this.chengse = chengse;
	}

	public RatingBar getMyRatinbar() {
		return myRatinbar;
	}

	public void setMyRatinbar(RatingBar myRatinbar) {
		this.myRatinbar = myRatinbar;
	}

	public TextView getName() {
		return name;
	}

	public void setName(TextView name) {
		this.name = name;
	}

	public TextView getColors() {
		return colors;
	}

	public void setColors(TextView colors) {
		this.colors = colors;
	}


	public TextView getPrice() {
		return price;
	}

	public void setPrice(TextView price) {
		this.price = price;
	}


	public ImageView getImage() {
		return image;
	}

	public void setImage(ImageView image) {
		this.image = image;
	}
}
