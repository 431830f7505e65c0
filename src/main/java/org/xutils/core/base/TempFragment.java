/*
 * Fragment base with the same helpers as TempActivity, but without a progress dialog or a network
 * check. The image binders log the URL and forward to x.image(). The HTTP wrappers send TempParams
 * through x.http() only when params is non-null. makeImageUrl builds URLs from the image_head
 * string resource.
 */
package org.xutils.core.base;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import org.xutils.R;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.Callback.ProgressCallback;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TempFragment extends Fragment {

    protected void bindImageView(ImageView imageView, String url) {
        Debug.info("BindImageUrl=" + url);
        x.image().bind(imageView, url);
    }

    protected void bindImageView(ImageView imageView, String url, CommonCallback<Drawable> callback) {
        Debug.info("BindImageUrl=" + url);
        x.image().bind(imageView, url, callback);

    }

    protected void bindImageView(ImageView imageView, String url, ImageOptions option) {
        Debug.info("BindImageUrl=" + url);
        x.image().bind(imageView, url, option);
    }

    protected void binImageView(ImageView imageView, String url, ImageOptions option, CommonCallback<Drawable> callback) {
        Debug.info("BindImageUrl=" + url);
        x.image().bind(imageView, url, option, callback);

    }

    /**
     * 提交图片（可以带参数）
     *
     * @param params
     * @param callback
     */
    protected void executeHttpUploadMethod(TempParams params, ProgressCallback callback) {

        if (params == null) {
            Debug.error("params为空");
        } else {
            x.http().post(params, callback);
        }
    }
    /**
     * 封装网络请求方法
     *
     * @param params
     * @param callback
     */
    protected void executeHttpGetMethod(TempParams params, CommonCallback callback) {
        if (params == null) {
            Debug.error("params为空");
        } else {

            // No progress dialog is shown, so any loading feedback is up to the subclass or the
            // callback.
            x.http().get(params, callback);
        }

    }

    protected void executeHttpPostMethod(TempParams params, CommonCallback callbace) {
        if (params == null) {
            Debug.error("params为空");
        } else {
            x.http().post(params, callbace);
        }
    }

    /**
     * getResources() needs the fragment to be attached to an activity. A null or empty url returns
     * "" without touching resources.
     */
    protected String makeImageUrl(String url) {
        return TextUtils.isEmpty(url) ? "" : getResources().getString(R.string.image_head) + url;
    }

    /**
     * Appends size parameters. For example, url "p" with 50 and 60 gives image_head +
     * "p&imgwidth=50&imgheight=60".
     */
    protected String makeImageUrl(String url, int width, int height) {
        return TextUtils.isEmpty(url) ? "" : getResources().getString(R.string.image_head) + url
                + "&imgwidth=" + width + "&imgheight=" + height;
    }
}
