/*
 * Holds the views of one store service row: a choose layout, a selection CheckBox, and seven
 * TextViews for the price, name and label parts of the row. The getters and setters only store and
 * return references, so each getter returns null until the matching setter runs.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CawashStoreHolder {
	private LinearLayout mChoose;
    /**
     * Unlike its siblings, select is public, so code can assign the field directly and bypass
     * setSelect. Both routes change the same reference.
     */
    public CheckBox select;
    private TextView meici;
    private TextView yuanjiaTubiao;
    /**
     * yuanjiaText and yuanjiaPrice are separate views, as are xianshijiText and xianshijiaPrice,
     * so each label and its amount are set independently.
     */
    private TextView yuanjiaText;
    private TextView xianshijiText;
    private TextView projectName;
    private TextView xianshijiaPrice;
    private TextView yuanjiaPrice;
    
    
    public LinearLayout getmChoose() {
		return mChoose;
	}
	public void setmChoose(LinearLayout mChoose) {
		this.mChoose = mChoose;
	}
	public CheckBox getSelect() {
		return select;
	}
	public void setSelect(CheckBox select) {
		this.select = select;
	}
	public TextView getMeici() {
		return meici;
	}
	public void setMeici(TextView meici) {
		this.meici = meici;
	}
	public TextView getYuanjiaTubiao() {
		return yuanjiaTubiao;
	}
	public void setYuanjiaTubiao(TextView yuanjiaTubiao) {
		this.yuanjiaTubiao = yuanjiaTubiao;
	}
	public TextView getYuanjiaText() {
		return yuanjiaText;
	}
	public void setYuanjiaText(TextView yuanjiaText) {
		this.yuanjiaText = yuanjiaText;
	}
	public TextView getXianshijiText() {
		return xianshijiText;
	}
	public void setXianshijiText(TextView xianshijiText) {
		this.xianshijiText = xianshijiText;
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
	public TextView getYuanjiaPrice() {
		return yuanjiaPrice;
	}
	public void setYuanjiaPrice(TextView yuanjiaPrice) {
		this.yuanjiaPrice = yuanjiaPrice;
	}
}
