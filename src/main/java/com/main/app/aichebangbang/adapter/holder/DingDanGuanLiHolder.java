/*
 * Holds the views of one order list row: xiangmu, jiage, pianhao and shangjia labels, a selection
 * CheckBox, a seeMall layout and a tvPingJia label. All of them except box sit behind
 * getter/setter pairs, and each getter returns null until its setter runs.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DingDanGuanLiHolder {

	private TextView xiangmu;// 项目信息
	private TextView jiage; // ¥ 29
	private TextView pianhao; // 车牌号
	private TextView shangjia; // 商家
	/**
	 * box has no getter or setter, so it is assigned and read only as a public field.
	 */
	public CheckBox box; // 是否选中
	private LinearLayout seeMall;// 查看商城

	private TextView tvPingJia;// 评价

	public TextView getTvPingJia() {
		return tvPingJia;
	}

	public void setTvPingJia(TextView tvPingJia) {
		this.tvPingJia = tvPingJia;
	}

	public LinearLayout getSeeMall() {
		return seeMall;
	}

	public void setSeeMall(LinearLayout seeMall) {
		this.seeMall = seeMall;
	}

	public TextView getShangjia() {
		return shangjia;
	}

	public void setShangjia(TextView shangjia) {
		this.shangjia = shangjia;
	}

	public TextView getPianhao() {
		return pianhao;
	}

	public void setPianhao(TextView pianhao) {
		this.pianhao = pianhao;
	}

	public TextView getJiage() {
		return jiage;
	}

	public void setJiage(TextView jiage) {
		this.jiage = jiage;
	}

	public TextView getXiangmu() {
		return xiangmu;
	}

	public void setXiangmu(TextView xiangmu) {
		this.xiangmu = xiangmu;
	}
}
