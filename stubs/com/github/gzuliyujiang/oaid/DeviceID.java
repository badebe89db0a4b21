// Stand-in for the OAID library: this device has no phone maker's OAID service.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public class DeviceID {
    public static boolean supportedOAID(Context context) {
        return false;
    }
}
