/*
 * Holds three TextViews of one row (xicheka, huiyuanjia and pingtaijia) behind plain getter/setter
 * pairs. It formats no prices, and each getter returns null until its setter runs.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.TextView;

public class DaiFuKuanHoder {
    private TextView xicheka;//洗车卡
	
	private TextView huiyuanjia;
   
	private TextView pingtaijia;

	public TextView getXicheka() {
		return xicheka;
	}

	public void setXicheka(TextView xicheka) {
		this.xicheka = xicheka;
	}

	public TextView getHuiyuanjia() {
		return huiyuanjia;
	}

	public void setHuiyuanjia(TextView huiyuanjia) {
		this.huiyuanjia = huiyuanjia;
	}

	public TextView getPingtaijia() {
		return pingtaijia;
	}

	public void setPingtaijia(TextView pingtaijia) {
		this.pingtaijia = pingtaijia;
	}
}
