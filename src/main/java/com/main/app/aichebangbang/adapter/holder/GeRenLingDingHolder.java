/*
 * Holds the views of one order row: a selection CheckBox and TextViews for xianzhong, toubaoche,
 * baoxiangongsi, toubaojine, gujiajine and gujijineText, plus a gujiabutton view. The private
 * fields are reached only through their getter/setter pairs, which store and return references
 * without logic.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.CheckBox;
import android.widget.TextView;

public class GeRenLingDingHolder {
		private CheckBox checkBox;//是否选择
	    private TextView xianzhong;//险种
        private TextView toubaoche;//投保车
        private TextView baoxiangongsi;//保险公司
        private TextView toubaojine;//投保金额
        private TextView gujiajine;//估价金额
        /**
         * gujijineText is a separate view from gujiajine, so a label and its amount are set
         * independently.
         */
        private TextView gujijineText;
        /**
         * gujiabutton is public with no accessor, so code sets and reads it directly as a field.
         */
        public TextView gujiabutton;//估算价格按钮

	
	public CheckBox getCheckBox() {
		return checkBox;
	}
	public void setCheckBox(CheckBox checkBox) {
		this.checkBox = checkBox;
	}
	public TextView getXianzhong() {
		return xianzhong;
	}
	public void setXianzhong(TextView xianzhong) {
		this.xianzhong = xianzhong;
	}
	public TextView getToubaoche() {
		return toubaoche;
	}
	public void setToubaoche(TextView toubaoche) {
		this.toubaoche = toubaoche;
	}
	public TextView getBaoxiangongsi() {
		return baoxiangongsi;
	}
	public void setBaoxiangongsi(TextView baoxiangongsi) {
		this.baoxiangongsi = baoxiangongsi;
	}
	public TextView getToubaojine() {
		return toubaojine;
	}
	public void setToubaojine(TextView toubaojine) {
		this.toubaojine = toubaojine;
	}
	public TextView getGujiajine() {
		return gujiajine;
	}
	public void setGujiajine(TextView gujiajine) {
		this.gujiajine = gujiajine;
	}
	public TextView getGujijineText() {
		return gujijineText;
	}
	public void setGujijineText(TextView gujijineText) {
		this.gujijineText = gujijineText;
	}

}
