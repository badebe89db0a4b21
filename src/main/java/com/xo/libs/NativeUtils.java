package com.xo.libs;

/**
 * Keeps the app store channel that AnalyticsUtils.preInit is given, for initAnalyticsUtils.
 */
public class NativeUtils {
    private static String appChannelID = "";

    public static void setAppChannelID(String channel) {
        appChannelID = channel;
    }

    public static String getAppStoreChannelID() {
        return appChannelID;
    }
}
