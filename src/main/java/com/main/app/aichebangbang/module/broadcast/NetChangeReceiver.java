/*
 * Receiver that checks Wi-Fi and mobile connectivity on each network change and posts a NetInfo
 * event on the default EventBus. Status 1 means Wi-Fi connected, 2 means mobile connected, and 0
 * means neither.
 */
package com.main.app.aichebangbang.module.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.greenrobot.event.EventBus;

import org.xutils.core.module.debug.Debug;

/**
 * 网络状态变更广播
 */
public class NetChangeReceiver extends BroadcastReceiver {

    NetInfo netInfo;
    @Override
    public void onReceive(Context context, Intent intent) {

        // A fresh NetInfo is made for each broadcast, but the same object is posted for each
        // match. When both networks are connected it is posted twice, first with status 1 and then
        // with status 2.
        netInfo = new NetInfo();

        Debug.error("NetChangeReceiver", "网络状态改变");
        boolean isConnected = false;
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A null NetworkInfo or null state counts as not connected.
        NetworkInfo.State state = info == null ? null : info.getState();
        if (NetworkInfo.State.CONNECTED == state) {
            isConnected = true;
            netInfo.setStatus(1);

            EventBus.getDefault().post(netInfo);
        }


        info = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        state = info == null ? null : info.getState();
        if (NetworkInfo.State.CONNECTED == state) {
            isConnected = true;
            netInfo.setStatus(2);
            EventBus.getDefault().post(netInfo);
        }

        // Status 0 is posted only when neither check matched.
        if (!isConnected) {
            netInfo.setStatus(0);
            EventBus.getDefault().post(netInfo);
        }
    }
}
