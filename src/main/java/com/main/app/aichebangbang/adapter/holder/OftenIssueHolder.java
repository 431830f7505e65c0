/*
 * Holds one row's issue TextView behind a getter/setter pair; getIssue returns null until setIssue
 * runs.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.TextView;

public class OftenIssueHolder {
	private TextView issue;

	public TextView getIssue() {
		return issue;
	}

	public void setIssue(TextView issue) {
		this.issue = issue;
	}

}
