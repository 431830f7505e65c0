/*
 * Shows one image in a zoomable PhotoView, downloading it through ImageLoader from the address in
 * the bitmap extra.
 */
package com.main.app.aichebangbang.activity;

import com.main.app.aichebangbang.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.xutils.core.base.TempActivity;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import uk.co.senab.photoview.PhotoView;

/**
 * 查看大图：bitmap 为图片下载地址，可缩放
 */
@ContentView(R.layout.act_show_image_layout)
public class ActShowImage extends TempActivity {
    @ViewInject(R.id.act_show_image_photoView)
    private PhotoView photoView;

    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void init() {
        String url = getIntent().getStringExtra("bitmap");
        // The address is also stored as the view's content description, so accessibility services
        // read it out.
        photoView.setContentDescription(url);
        ImageLoader.getInstance().displayImage(url, photoView);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bundleValues() {

    }
}
