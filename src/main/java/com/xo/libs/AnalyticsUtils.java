/*
 * Wraps the analytics SDK for the game. preInit stores the app key and channel, and
 * initAnalyticsUtils later starts full collection against the current activity using the stored
 * key. The remaining methods pass custom events and level start, finish and fail markers straight
 * through unchanged.
 */
package com.xo.libs;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

public class AnalyticsUtils {
    /**
     * Set only by preInit; if initAnalyticsUtils runs first, this empty default is used as the
     * key.
     */
    private static String appid = "";
    public static void preInit(Context context, String appid, String channel) {
        AnalyticsUtils.appid = appid;
        UMConfigure.preInit(context, appid, channel);
        NativeUtils.setAppChannelID(channel);
    }

    public static void initAnalyticsUtils() {
        Log.d("TAGG", "初始化友盟");
        UMConfigure.init(XO.getInstance().getActivity(), appid, NativeUtils.getAppStoreChannelID(), UMConfigure.DEVICE_TYPE_PHONE, "");
        UMGameAgent.init(XO.getInstance().getActivity());
    }

    public static void onEventKey(String key) {
        MobclickAgent.onEvent(XO.getInstance().getActivity(), key);
    }

    public static void onEventKeyName(String key, String name) {
        MobclickAgent.onEvent(XO.getInstance().getActivity(), key, name);
    }

    public static void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    public static void finishLevel(String level) {
        UMGameAgent.finishLevel(level);
    }

    public static void failLevel(String level) {
        UMGameAgent.failLevel(level);
    }
}
