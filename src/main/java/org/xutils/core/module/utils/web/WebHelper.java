/*
 * Sets up a WebView once in the constructor, with JavaScript on, a plain WebViewClient so links
 * load in the same view, and a JavaScriptInterface exposed to pages under the name "android";
 * loadWeb then loads a url into it.
 */
package org.xutils.core.module.utils.web;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView 设置与加载：页面内的链接在本 WebView 中打开，页面可通过 JavaScriptInterface 回调
 */
public class WebHelper {
    private WebView mWebView;

    public WebHelper(WebView webView, Context context) {
        mWebView = webView;
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.addJavascriptInterface(new JavaScriptInterface(context), "android");
    }

    public void loadWeb(String url) {
        mWebView.loadUrl(url);
    }
}
