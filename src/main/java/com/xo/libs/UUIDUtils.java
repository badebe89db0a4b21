/*
 * Builds a device identifier from the OAID when the device supports it and returns a non-empty
 * one, otherwise from a GUID, and appends the app's package name.
 */
package com.xo.libs;

import android.text.TextUtils;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;

public class UUIDUtils {
    public static String  getUUID() {
        DeviceIdentifier.getGUID(XO.getInstance().getActivity());
        /** 设备ID */
        String deviceId = null;
        if (DeviceID.supportedOAID(XO.getInstance().getActivity())) {
            deviceId = DeviceIdentifier.getOAID(XO.getInstance().getActivity());
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = DeviceIdentifier.getGUID(XO.getInstance().getActivity());
            }
        } else {
            deviceId = DeviceIdentifier.getGUID(XO.getInstance().getActivity());
        }
        // For example, an id "abc" and package "x.y" give "abcx.y".
        return deviceId + XO.getInstance().getActivity().getPackageName();
    }
}
