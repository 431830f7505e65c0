/*
 * Opens the address extra in a WebView under a fixed title.
 */
package com.main.app.aichebangbang.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.main.app.aichebangbang.R;

import org.xutils.core.base.TempActivity;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 网页：打开 address 指向的链接
 */
@ContentView(R.layout.act_web_layout)
public class ActWeb extends TempActivity {
    @ViewInject(R.id.actionBar_title)
    private TextView biaoti;
    @ViewInject(R.id.act_web_webView)
    private WebView webView;

    @Override
    protected void initActionbarTitle() {
        biaoti.setText("详情");
    }

    @Override
    protected void init() {
        // A plain WebViewClient keeps pages the user navigates to inside this WebView instead of
        // handing them to an external browser app.
        webView.setWebViewClient(new WebViewClient());
        // The address extra is loaded as given; no JavaScript or other WebView settings are
        // changed here.
        webView.loadUrl(getIntent().getStringExtra("address"));
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bundleValues() {

    }
}
