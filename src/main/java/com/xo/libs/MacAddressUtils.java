/*
 * Reads a device MAC address as colon-separated uppercase hex, or returns null. On API 23 and up
 * it needs ACCESS_WIFI_STATE and scans all network interfaces. Below that it asks WifiManager
 * first and falls back to the interface named wlan0. Each path logs and returns null on any
 * exception, and the first two skip the address 02:00:00:00:00:00.
 */
package com.xo.libs;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class MacAddressUtils {
    private static final String TAG = "MacAddressHelper";
    private static final int PERMISSIONS_REQUEST_CODE = 100;
    public static String  getMacAddress(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without the permission no scan is tried at all and null is returned.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            return getMacAddressForAndroid6AndAbove();
        } else {
            String macAddr = getMacAddressForAndroid5AndBelow(context);
            if (macAddr == null) {
                macAddr = getMacAddressForNetworkInterface();
            }
            return macAddr;
        }
    }


    private static String getMacAddressForAndroid6AndAbove() {
        try {
            // 获取所有网络接口
            List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            // Returns the first usable interface in enumeration order, not one particular
            // interface such as wlan0.
            for (NetworkInterface networkInterface : networkInterfaces) {
                // 获取网络接口的MAC地址
                byte[] macBytes = networkInterface.getHardwareAddress();
                if (macBytes == null) {
                    continue;
                }
                // 将MAC地址字节数组转换为十六进制字符串
                StringBuilder macAddressBuilder = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon, so bytes 0x1A, 0xFF
                    // give "1A:FF:". Negative Java bytes still format as two digits.
                    macAddressBuilder.append(String.format("%02X:", b));
                }
                // Removes the trailing colon. A zero-length address skips this step and yields an
                // empty string, which is returned because it differs from the skipped value.
                if (macAddressBuilder.length() > 0) {
                    macAddressBuilder.deleteCharAt(macAddressBuilder.length() - 1);
                }
                String macAddress = macAddressBuilder.toString();
                // An interface reporting this value is passed over, and the loop moves on to the
                // next one.
                if (!"02:00:00:00:00:00".equals(macAddress)) {
                    return macAddress;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to get MAC address for Android 6.0 and above", e);
        }
        return null;
    }


    private static String getMacAddressForAndroid5AndBelow(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return null;
            }
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String macAddress = wifiInfo.getMacAddress();
                if (macAddress != null) {
                    // Uppercased so that both the comparison and the result match the format of
                    // the other paths.
                    macAddress = macAddress.toUpperCase();
                    if (!"02:00:00:00:00:00".equals(macAddress)) {
                        return macAddress;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to get MAC address for Android 5.0 and below", e);
        }
        return null;
    }


    private static String getMacAddressForNetworkInterface() {
        try {
            List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : networkInterfaces) {
                // Only wlan0 is examined, matched case-insensitively; if no interface has that
                // name the loop ends and null is returned.
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        // Returns at once rather than going on to check other interfaces.
                        return null;
                    }
                    StringBuilder macAddressBuilder = new StringBuilder();
                    for (byte b : macBytes) {
                        macAddressBuilder.append(String.format("%02X:", b));
                    }
                    if (macAddressBuilder.length() > 0) {
                        macAddressBuilder.deleteCharAt(macAddressBuilder.length() - 1);
                    }
                    return macAddressBuilder.toString().toUpperCase();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to get MAC address for NetworkInterface", e);
        }
        return null;
    }
}
