/*
 * Shows a details page in a WebView. The title comes from the "name" extra, and the URL is the
 * server head plus a details path with the "id" extra appended as objectId. Tapping the image
 * closes the screen.
 */
package com.main.app.aichebangbang.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.main.app.aichebangbang.R;

import org.xutils.core.base.TempActivity;
import org.xutils.core.module.utils.web.WebHelper;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_webview_layout)
public class ActWebView extends TempActivity {
    @ViewInject(R.id.actionBar_title)
    private TextView  Title;
    @ViewInject(R.id.act_webview_image)
    private ImageView image;
    @ViewInject(R.id.act_webview)
    private WebView IssueText;//内容

    @Override
    protected void initActionbarTitle() {
        // The id extra is concatenated as-is, so a missing extra puts the text "null" into the
        // URL.
        WebHelper helper = new WebHelper(IssueText,this);
        helper.loadWeb(getResources().getString(R.string.server_head)+getResources().getString(R.string.particulars_server) +
                "&objectId=" +getIntent().getStringExtra("id"));
    }

    @Override
    protected void init() {
        Title.setText(getIntent().getStringExtra("name"));
        // setTextSize(float) takes scaled pixels, so the title is 16sp.
        Title.setTextSize(16);
    }

    @Override
    protected void bundleValues() {

    }


    @Override
    protected void setListeners() {
     image.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
           finish();
         }
     });
    }
}
