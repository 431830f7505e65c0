package com.main.app.aichebangbang.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Image helpers: loading a url into a view through Universal Image Loader (with the options set
 * up in MainApplication), reading a drawable as a bitmap, and the thumbnail name of a stored file.
 */
public class ImageUtile {

    public static void setImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 takes half the memory of ARGB_8888 but has no alpha, so transparent areas lose
        // their transparency.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeStream(context.getResources().openRawResource(resId), null, options);
    }

    /**
     * The download name of a stored file's thumbnail: the size goes as query parameters, as in
     * TempActivity.makeImageUrl(url, width, height).
     */
    public static String getSmall(String name) {
        // This only appends with "&", so name must already carry a query string.
        return name + "&imgwidth=200&imgheight=200";
    }
}
