/*
 * Holds four TextViews of one list row (car, fen, money and nums) behind plain getter/setter
 * pairs. Each getter returns null until its setter has stored a view, and the class formats
 * nothing itself.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.TextView;

public class ActWeizhangHolder {
	private TextView car;
	private TextView fen;
	private TextView money;
	private TextView nums;

	public TextView getCar() {
		return car;
	}

	public void setCar(TextView car) {
		this.car = car;
	}

	public TextView getFen() {
		return fen;
	}

	public void setFen(TextView fen) {
		this.fen = fen;
	}

	public TextView getMoney() {
		return money;
	}

	public void setMoney(TextView money) {
		this.money = money;
	}

	public TextView getNums() {
		return nums;
	}

	public void setNums(TextView nums) {
		this.nums = nums;
	}
}
