/*
 * Checks the server for a newer APK and offers to download it. checkForUpdate issues an HTTP GET,
 * prepare turns the raw body into an UpDateInfo, and onSuccess compares its versionCode with the
 * installed one. When the server version is newer, a confirmation dialog appears, and its positive
 * button starts DownloadService with the decoded APK URL and the cache save path. Otherwise an
 * up-to-date dialog appears, but only when the caller passed showToast as true. Resources,
 * dialogs, toasts and the service all use the activity passed to the constructor.
 */
package org.xutils.core.module.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.xutils.R;
import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.config.Constants;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.service.DownloadService;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.x;

public class UpdadeChecker {
    /**
     * Activity used for resources, dialogs, toasts and starting the download service.
     */
    private TempActivity mActivity;
    private Context mContext;

    public UpdadeChecker(TempActivity mActivity) {
        this.mActivity = mActivity;

    }

    /**
     * 根据服务器的versionCode判断更新APK
     */
    public void checkForUpdate(boolean showToast) {
        Debug.debug("checkForUpdate");
        // Request URL is the server_head string resource followed by the checkUpdate path
        // resource.
        TempParams params = new TempParams(mActivity.getResources().getString(R.string.server_head)
                + mActivity.getResources().getString(R.string.checkUpdate));

        // PrepareCallback lets prepare convert the raw String body into UpDateInfo before
        // onSuccess receives it.
        x.http().get(params, new Callback.PrepareCallback<String, UpDateInfo>() {
            @Override
            public void onSuccess(final UpDateInfo result) {
                // Only a non-null result with respcode 1 is acted on; anything else ends with no
                // feedback to the user.
                if (result != null && result.getRespcode() == 1) {
                    Debug.error("UpDateInfo=" + result.getData().getPath());
                    Debug.error("UpDateInfo=" + result.getData().getVersionCode());
                    Debug.error("UpDateInfo=" + result.getData().getName());
                    Debug.error("UpDateInfo=" + result.getData().getEdittime());
                    // E.g. installed 5 and server 6 shows the update dialog; with server 5, the
                    // up-to-date dialog appears only if showToast is true. A lookup failure makes
                    // the installed code 0.
                    if (getAppVersionCode(mActivity) < Integer.valueOf(result.getData().getVersionCode())) {
                        createDialog(mActivity, result);

                    } else if (showToast) {
                        createRecentDialog(mActivity);
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Debug.debug("UpDateInfo onError");
                // Failures always show a short toast, even when showToast is false.
                Toast.makeText(mActivity, "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Debug.debug("checkForUpdate onFinished");
            }

            @Override
            public UpDateInfo prepare(String rawData) {
                Debug.debug("UpDateInfo=" + rawData);
                return JsonUtil.deserialize(rawData, UpDateInfo.class);
            }
        });
    }

    /**
     * Purely informational: the button has no listener and only dismisses the dialog.
     */
    private void createRecentDialog(final Context mContext) {
        new AlertDialog.Builder(mContext)
                .setTitle("版本信息")
                .setMessage("亲，当前版本是最新了！")
                .setPositiveButton("好的", null)
                .show();
    }

    /**
     * Asks whether to download; declining only closes the dialog.
     */
    private void createDialog(final Context mContext, final UpDateInfo result) {
        new AlertDialog.Builder(mContext)
                .setTitle("版本更新信息")
                .setMessage("亲，有最新的版本，更精彩的内容，快去更新吧！")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The raw path is kept as a fallback, so the download still gets a URL if
                        // decoding throws.
                        String url = result.getData().getPath();
                        try {
                            url = URLDecoder.decode(result.getData().getPath(), "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            Debug.error("URLDecoder 异常");
                            e.printStackTrace();
                        }

                        // Apk cache directory, which has no trailing separator.
                        String savePath = Constants.SDCARD_CACHE_PATH_APKPATH;
                        Intent service = new Intent(mActivity, DownloadService.class);
                        service.putExtra("url", url);
                        service.putExtra("savePath", savePath);
                        Debug.error("url=" + url + "savePath=" + savePath);
                        // The service receives the url and savePath extras, and the download
                        // itself happens there.
                        mActivity.startService(service);
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    /**
     * Reads the installed package's versionCode; any exception is logged and 0 is returned, so
     * every positive server version then counts as newer.
     */
    public static int getAppVersionCode(Context context) {
        int verCode = 0;
        try {
            PackageManager packManager = context.getPackageManager();
            PackageInfo packInfo = packManager.getPackageInfo(context.getPackageName(), 0);
            verCode = packInfo.versionCode;
            Debug.error("versionCode=" + verCode);
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return verCode;
    }
}
