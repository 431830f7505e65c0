/*
 * Holds one row's CheckBox behind a getter/setter pair; getCheckBox returns null until setCheckBox
 * runs.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.CheckBox;

public class ChooseWhichXianGHolder {
	private CheckBox checkBox;

	public CheckBox getCheckBox() {
		return checkBox;
	}

	public void setCheckBox(CheckBox checkBox) {
		this.checkBox = checkBox;
	}
	
}
