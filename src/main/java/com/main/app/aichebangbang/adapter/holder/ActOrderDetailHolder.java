/*
 * Holds the views of one order detail row: a layout and a count label, two quantity editors each
 * with a pair of RelativeLayout controls, and two card sections with VIP and online price labels.
 * Its fields have package access, unlike most holders here, so code in this package can read or
 * replace them without the accessors. The getters and setters only store and return references.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ActOrderDetailHolder {
	LinearLayout mLayout;
	TextView num;
	/**
	 * goodsNum, numJia and numJian form the first quantity editor, and goodsNum1, numJia1 and
	 * numJian1 form a second, independent one. Nothing here links the two sets.
	 */
	EditText goodsNum;
	RelativeLayout numJia;
	RelativeLayout numJian;
	EditText goodsNum1;
	RelativeLayout numJia1;
	RelativeLayout numJian1;
	/**
	 * The wash card and care card groups each keep a title view and two price views, so setting
	 * one group leaves the other untouched.
	 */
	TextView washCard;
	TextView washCardVipPrice;
	TextView washCardOnlinePrice;
	TextView careCard;
	TextView careCardVipPrice;
	TextView careCardOnlinePrice;

	public LinearLayout getmLayout() {
		return mLayout;
	}

	public void setmLayout(LinearLayout mLayout) {
		this.mLayout = mLayout;
	}

	public TextView getNum() {
		return num;
	}

	public void setNum(TextView num) {
		this.num = num;
	}

	public EditText getGoodsNum1() {
		return goodsNum1;
	}

	public void setGoodsNum1(EditText goodsNum1) {
		this.goodsNum1 = goodsNum1;
	}

	public RelativeLayout getNumJia1() {
		return numJia1;
	}

	public void setNumJia1(RelativeLayout numJia1) {
		this.numJia1 = numJia1;
	}

	public RelativeLayout getNumJian1() {
		return numJian1;
	}

	public void setNumJian1(RelativeLayout numJian1) {
		this.numJian1 = numJian1;
	}

	public TextView getWashCard() {
		return washCard;
	}

	public void setWashCard(TextView washCard) {
		this.washCard = washCard;
	}

	public TextView getWashCardVipPrice() {
		return washCardVipPrice;
	}

	public void setWashCardVipPrice(TextView washCardVipPrice) {
		this.washCardVipPrice = washCardVipPrice;
	}

	public TextView getWashCardOnlinePrice() {
		return washCardOnlinePrice;
	}

	public void setWashCardOnlinePrice(TextView washCardOnlinePrice) {
		this.washCardOnlinePrice = washCardOnlinePrice;
	}

	public TextView getCareCard() {
		return careCard;
	}

	public void setCareCard(TextView careCard) {
		this.careCard = careCard;
	}

	public TextView getCareCardVipPrice() {
		return careCardVipPrice;
	}

	public void setCareCardVipPrice(TextView careCardVipPrice) {
		this.careCardVipPrice = careCardVipPrice;
	}

	public TextView getCareCardOnlinePrice() {
		return careCardOnlinePrice;
	}

	public void setCareCardOnlinePrice(TextView careCardOnlinePrice) {
		this.careCardOnlinePrice = careCardOnlinePrice;
	}

	/**
	 * The accessors for the first quantity editor come after the card accessors, away from their
	 * fields.
	 */
	public EditText getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(EditText goodsNum) {
		this.goodsNum = goodsNum;
	}

	public RelativeLayout getNumJia() {
		return numJia;
	}

	public void setNumJia(RelativeLayout numJia) {
		this.numJia = numJia;
	}

	public RelativeLayout getNumJian() {
		return numJian;
	}

	public void setNumJian(RelativeLayout numJian) {
		this.numJian = numJian;
	}
}
