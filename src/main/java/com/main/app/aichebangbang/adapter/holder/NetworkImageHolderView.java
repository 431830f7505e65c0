package com.main.app.aichebangbang.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.Holder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One page of a ConvenientBanner: an image loaded from its URL by the global ImageLoader.
 */
public class NetworkImageHolderView implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_XY stretches the image to the page bounds without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Relies on createView having run first, since it fills the imageView stored there.
        ImageLoader.getInstance().displayImage(data, imageView);
    }
}
