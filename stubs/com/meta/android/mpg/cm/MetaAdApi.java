// Stand-in for the ad SDK: no ad service is reached. init succeeds at once; before it, no ad can
// be shown; after it, each ad plays through at once: shown, rewarded, closed.
package com.meta.android.mpg.cm;

import android.app.Application;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {
    private static final MetaAdApi instance = new MetaAdApi();
    private boolean initialized;

    public static MetaAdApi get() {
        return instance;
    }

    public void init(Application app, String appId, InitCallback callback) {
        initialized = true;
        callback.onInitSuccess();
    }

    public void showVideoAd(int pos, IAdCallback.IVideoIAdCallback callback) {
        if (!initialized) {
            callback.onAdShowFailed(-1, "not initialized");
            return;
        }
        callback.onAdShow();
        callback.onAdReward();
        callback.onAdClose();
    }
}
