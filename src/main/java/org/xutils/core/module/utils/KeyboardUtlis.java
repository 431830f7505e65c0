/*
 * Hides an activity's soft keyboard. It asks the input method service to close input for the
 * window token of the activity's decor view, using HIDE_NOT_ALWAYS.
 */
package org.xutils.core.module.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘管理
 * 
 */
public class KeyboardUtlis {

	/**
	 * 关闭键盘
	 */
	public static void keyboardDisappear(Activity activity) {

		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		inputMethodManager.hideSoftInputFromWindow(activity.getWindow()
				.getDecorView().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);

	}
}
