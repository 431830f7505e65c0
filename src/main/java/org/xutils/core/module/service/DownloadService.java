/*
 * Started service that downloads one file per start request through the xUtils http client into
 * the directory named by the savePath extra, naming the file after the last path segment of the
 * url extra. It shows a toast with the outcome and stops itself once the request finishes; binding
 * is not supported.
 */
package org.xutils.core.module.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.widget.Toast;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.core.module.debug.Debug;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 下载新版本安装包：extras url 为下载地址，savePath 为保存目录
 */
public class DownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String url = intent.getStringExtra("url");
        String savePath = intent.getStringExtra("savePath");
        // mkdirs also creates any missing parent directories.
        new File(savePath).mkdirs();
        RequestParams params = new RequestParams(url);
        // A url with no path segment gives null, which the appended empty string turns into a file
        // named null.
        params.setSaveFilePath(new File(savePath, Uri.parse(url).getLastPathSegment() + "").getPath());
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File result) {
                Toast.makeText(DownloadService.this, "下载完成：" + result.getPath(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Debug.error("download failed: " + ex);
                Toast.makeText(DownloadService.this, "下载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // stopSelf(startId) stops the service only if no later start request has arrived,
                // so an earlier download finishing does not end a newer one.
                stopSelf(startId);
            }
        });
        // If the process is killed, the system does not restart the service to repeat the
        // download.
        return START_NOT_STICKY;
    }
}
