/*
 * Holds the views of one shopping cart row: a selection CheckBox, a product image, title, price,
 * extra price and sum price labels, and a quantity EditText flanked by two RelativeLayout
 * controls. The class only stores and returns these references and keeps no cart state. Any
 * quantity or check state must be read back from the views themselves.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ActShoppingCarHolder {

	private CheckBox mCheckBox;
	
	private ImageView mImage;
	
	private TextView mTitle;
	
	private TextView mPrice;
	
	private TextView mExPrice;
	
	/**
	 * mSumPrice is its own view and nothing here recomputes it when mNum changes. Code that edits
	 * the quantity must also rewrite this label.
	 */
	private TextView mSumPrice;
	
	private EditText mNum;
	
	private RelativeLayout mLayoutJia;
	
	private RelativeLayout mLayoutJian;

	public CheckBox getmCheckBox() {
		return mCheckBox;
	}

	public void setmCheckBox(CheckBox mCheckBox) {
		this.mCheckBox = mCheckBox;
	}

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

	public TextView getmSumPrice() {
		return mSumPrice;
	}

	public void setmSumPrice(TextView mSumPrice) {
		this.mSumPrice = mSumPrice;
	}

	public EditText getmNum() {
		return mNum;
	}

	public void setmNum(EditText mNum) {
		this.mNum = mNum;
	}

	public RelativeLayout getmLayoutJia() {
		return mLayoutJia;
	}

	public void setmLayoutJia(RelativeLayout mLayoutJia) {
		this.mLayoutJia = mLayoutJia;
	}

	public RelativeLayout getmLayoutJian() {
		return mLayoutJian;
	}

	public void setmLayoutJian(RelativeLayout mLayoutJian) {
		this.mLayoutJian = mLayoutJian;
	}

}
