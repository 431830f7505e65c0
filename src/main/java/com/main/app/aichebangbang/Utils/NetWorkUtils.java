/*
 * Static helpers over the system connectivity and Wi-Fi services plus the JVM's network
 * interfaces. checkEnable and isWifi share activeNetwork. The two IP helpers read different
 * sources: the Wi-Fi connection info, or the first matching interface address.
 */
package com.main.app.aichebangbang.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 网络状态与本机 IP
 */
public class NetWorkUtils {

    public static boolean checkEnable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // No active network gives null here, which counts as not connected.
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the type of the active network is checked, not whether it is connected.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** wifi 下的本机 IP */
    public static String getLocalIpAddressWIFI(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The address is packed with its first octet in the lowest byte.
        int ip = wifi.getConnectionInfo().getIpAddress();
        // Reads the bytes low to high. For example, 0x0100A8C0 gives 192.168.0.1. The & 0xFF after
        // each shift drops the sign bits that >> carries in.
        return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    /** 移动网络下的本机 IP：第一个非回环的 IPv4 地址 */
    public static String getLocalIpAddress(Context context) {
        try {
            // Walks interfaces and their addresses in the order the JVM lists them and returns the
            // first one that passes.
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Returned both when no interface has a non-loopback IPv4 address and after a
        // SocketException.
        return "";
    }

    private static NetworkInfo activeNetwork(Context context) {
        // getActiveNetworkInfo returns null when no network is active, so both callers test for
        // null.
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }
}
