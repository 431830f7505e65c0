/*
 * Holds the views of one service row: xianshijiageTextl, projectName and xianshijiaPrice TextViews
 * and a select ImageView. Each sits behind a getter/setter pair that only stores and returns the
 * reference.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class HairdressingStoreHolder {
	private TextView xianshijiageTextl;//原价
	private TextView projectName;
    private TextView xianshijiaPrice;
    /**
     * select is an ImageView rather than a CheckBox, so it has no checked state of its own, and
     * any chosen state has to be shown through its image.
     */
    private ImageView select;//是否选择
	public TextView getXianshijiageTextl() {
		return xianshijiageTextl;
	}
	public void setXianshijiageTextl(TextView xianshijiageTextl) {
		this.xianshijiageTextl = xianshijiageTextl;
	}
	public TextView getProjectName() {
		return projectName;
	}
	public void setProjectName(TextView projectName) {
		this.projectName = projectName;
	}
	public TextView getXianshijiaPrice() {
		return xianshijiaPrice;
	}
	public void setXianshijiaPrice(TextView xianshijiaPrice) {
		this.xianshijiaPrice = xianshijiaPrice;
	}
	public ImageView getSelect() {
		return select;
	}
	public void setSelect(ImageView select) {
		this.select = select;
	}
}
