/*
 * Static, non-final strings for the WeChat app id, merchant number and API key, reassignable at
 * runtime.
 */
package com.main.app.aichebangbang.wxapi;

public class Constants {

	// APP_ID 替换为你的应用从官方网站申请到的合法appId
	public static String APP_ID = "YOUR_WECHAT_APP_ID";
	// 商户号
	public static String MCH_ID = "YOUR_MCH_ID";
	// API密钥，在商户平台设置
	public static String API_KEY = "YOUR_API_KEY";
}
