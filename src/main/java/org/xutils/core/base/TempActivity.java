/*
 * Abstract activity base that adds helpers on top of TempBaseActivity's lifecycle hooks. onCreate
 * creates a loading dialog, injects annotated views through xUtils, wires an optional back button
 * and calls initActionbarTitle. The GET and POST wrappers show that dialog before sending through
 * xUtils, and closing it is left to the caller through dismissProgressDialog. The image helpers
 * forward to x.image(), and makeImageUrl prefixes paths with the image_head string resource.
 */
package org.xutils.core.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import org.xutils.R;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.Callback.ProgressCallback;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.NetUtils;
import org.xutils.core.views.MyCustomProgressDialog;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public abstract class TempActivity extends TempBaseActivity {
	private MyCustomProgressDialog mProgressDailog;
	/**
	 * Refers to this activity itself, and getContext rebuilds it whenever it has been cleared.
	 */
	private WeakReference<TempActivity> mContext = new WeakReference<TempActivity>(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mProgressDailog = new MyCustomProgressDialog(getContext(),
				getResources().getString(R.string.loading));
		injectView();
		// initActionbarTitle is called here, and the runnable posted by
		// TempBaseActivity.onContentChanged calls it again.
		returnBack();
		initActionbarTitle();
	}

	public TempActivity getContext() {
		if (mContext.get() == null) {
			mContext = new WeakReference<TempActivity>(this);
		}
		return mContext.get();
	}

	private void injectView() {
		x.view().inject(getContext());
	}

	private void showProgressDialog() {
		if (mProgressDailog != null) {
			mProgressDailog.show();
		}
	}

	/**
	 * Creates the dialog if it is missing, so showing always works even when onCreate's dialog is
	 * gone.
	 */
	protected void showProgressDialog(boolean shouldCanceledOnTouchOutside) {
		if (mProgressDailog != null) {
			mProgressDailog.setCanceledOnTouchOutside(shouldCanceledOnTouchOutside);
			showProgressDialog();
		} else {
			mProgressDailog = new MyCustomProgressDialog(this, getResources().getString(R.string.loading));
			mProgressDailog.setCanceledOnTouchOutside(shouldCanceledOnTouchOutside);
			showProgressDialog();
		}
	}

	protected void dismissProgressDialog() {
		if (mProgressDailog != null) {
			mProgressDailog.dismiss();
		}
	}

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
	protected void executeHttpUploadMethod(TempParams params,
			ProgressCallback callback) {
		// Without a network the message is shown; otherwise the upload is sent.
		if (!NetUtils.isNetConnected(getContext())) {
			Toast.makeText(getContext(),
					getResources().getString(R.string.net_enable),
					Toast.LENGTH_SHORT).show();
		} else {
			// A null params only logs, and the callback is never invoked.
			if (params == null) {
				Debug.error("params为空");
			} else {
				x.http().post(params, callback);
			}

		}

	}

	/**
	 * 封装网络请求方法，请求前显示进度框
	 * 
	 * @param params
	 * @param callback
	 */
	protected void executeHttpGetMethod(TempParams params,
			CommonCallback callback) {
		if (params == null) {
			Debug.error("params为空");
		} else {
			// The dialog cannot be dismissed by an outside touch and stays open until a subclass
			// calls dismissProgressDialog.
			showProgressDialog(false);
			x.http().get(params, callback);
		}

	}

	protected void executeHttpPostMethod(TempParams params,
			CommonCallback callbace) {
		if (params == null) {
			Debug.error("params为空");
		} else {
			showProgressDialog(false);
			x.http().post(params, callbace);
		}
	}

	protected String makeImageUrl(String url) {
		return TextUtils.isEmpty(url) ? "" : getResources().getString(
				R.string.image_head)
				+ url;
	}

	/**
	 * For example, url "a.jpg" with 100 and 200 gives image_head +
	 * "a.jpg&imgwidth=100&imgheight=200". A null or empty url gives "".
	 */
	protected String makeImageUrl(String url, int width, int height) {
		return TextUtils.isEmpty(url) ? "" : getResources().getString(
				R.string.image_head)
				+ url
				+ "&imgwidth="
				+ width
				+ "&imgheight=" + height;
	}

	/**
	 * actionbar 多一个返回
	 */
	private void returnBack() {
		// Runs during onCreate, so the listener is attached only if actionbar_back is already in
		// the view hierarchy at that point.
		View back = findViewById(R.id.actionbar_back);
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}
	}
}
