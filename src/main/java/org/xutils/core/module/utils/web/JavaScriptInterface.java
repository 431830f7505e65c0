/*
 * Lets page JavaScript pass strings to Java. onClickAndroid is exposed through
 * @JavascriptInterface and hands each string to the callback set with setJsCallBack.
 */
package org.xutils.core.module.utils.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * webivew javascript js反射
 * 
 * 
 */
public class JavaScriptInterface {

	private JsIngerfaceCallBack callBack;
	private Handler mHandler;

	public JavaScriptInterface(Context context) {
		mHandler = new Handler(Looper.getMainLooper());
	}

	/** js 传值过来 **/
	@JavascriptInterface
	public void onClickAndroid(final String data) {
		// If no callback is registered, the data from the page is dropped.
		if (callBack != null) {
			callBack.callBack(data);
		}

	}

	/** js 传值过来 **/
	public interface JsIngerfaceCallBack {
		void callBack(String data);
	}

	/** 设置js回调接口 **/
	public void setJsCallBack(JsIngerfaceCallBack callback) {
		this.callBack = callback;
	}

}
