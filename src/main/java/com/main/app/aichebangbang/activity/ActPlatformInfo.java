/*
 * Shows the about-platform page in a WebView. init shows the title, hides the menu and sets the
 * title text. bundleValues loads a URL built by joining the server and platform_info string
 * resources, and it keeps followed links inside the same WebView.
 */
package com.main.app.aichebangbang.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.main.app.aichebangbang.R;

import org.xutils.core.base.TempActivity;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_patform_info_layout)
public class ActPlatformInfo extends TempActivity{
    @ViewInject(R.id.actionBar_title)
    private TextView  actionBar_title;
    @ViewInject(R.id.actionBar_menu)
    private TextView  actionBar_menu;
    @ViewInject(R.id.act_aboutus_web)
    private WebView webView;
    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void init() {
        actionBar_title.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the menu's space in the action bar, whereas GONE would release it.
        actionBar_menu.setVisibility(View.INVISIBLE);
        actionBar_title.setText("关于平台");
        actionBar_title.setTextSize(22);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bundleValues() {
        //加载服务器上的关于平台页面
        webView.loadUrl(getResources().getString(R.string.server)+getResources().getString(R.string.platform_info));
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //链接在当前WebView中打开
                view.loadUrl(url);
                // Returning true after loading the URL here stops the system from passing the link
                // to an external browser.
                return true;
            }
        });
    }
}
