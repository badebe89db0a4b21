/*
 * Connects the ad SDK to the game's script. initAD starts the SDK, and the two show methods play
 * ads and report back by calling functions under window.xo.adUtils. Every report passes through
 * callNativeFunction, which runs the script text on the game thread. After init succeeds, and
 * after each rewarded video closes, the script receives a fresh millisecond timestamp through
 * setVideoADID. A failed show calls noVideoToShow, and a granted reward calls onRewardedAdClosed.
 */
package com.xo.libs;

import android.app.Application;
import android.util.Log;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

import java.util.Date;

public class NativeADUtils {
    /**
     * Must be set before initAD, which passes it to the SDK's init.
     */
    public static Application app;

    public static void initAD() {
        //应用初始化
        MetaAdApi.get().init(app, "YOUR_APP_ID", new InitCallback() {
            @Override
            public void onInitSuccess() {
                Log.d("TAGG", "onInitSuccess");
                // getTime gives the current time as a millisecond count, passed to the script as a
                // quoted string.
                callNativeFunction("window.xo.adUtils.setVideoADID('" + new Date().getTime() + "')");
            }

            @Override
            public void onInitFailed(int errorCode, String errorMsg) {
                Log.d("TAGG", String.format("onInitFailed: code: %1d,  msg: %2s", errorCode, errorMsg));
            }
        });
    }


    public static  void showVideoAD() {
        //激励视频广告
        MetaAdApi.get().showVideoAd(999112800, new IAdCallback.IVideoIAdCallback() {

            @Override
            public void onAdShow() {
                Log.d("MetaAdApi","onAdShow");
            }

            @Override
            public void onAdShowFailed(int errorCode, String errorMsg) {
                Log.d("MetaAdApi","onAdShowFailed： " + errorMsg);
                callNativeFunction("window.xo.adUtils.noVideoToShow()");
            }

            @Override
            public void onAdClick() {
                Log.d("MetaAdApi","onAdClick");
            }

            // Only this no-argument close sends a new timestamp; the Boolean overload below only
            // logs.
            @Override
            public void onAdClose() {
                callNativeFunction("window.xo.adUtils.setVideoADID('" + new Date().getTime() + "')");
            }

            @Override
            public void onAdClickSkip() {
                Log.d("MetaAdApi","onAdClickSkip");
            }

            @Override
            public void onAdReward() {
                Log.d("MetaAdApi","onAdReward");
                // The reward callback, not a close, is what tells the script to grant the reward.
                callNativeFunction("window.xo.adUtils.onRewardedAdClosed()");
            }

            @Override
            public void onAdClose(Boolean state) {
                Log.d("MetaAdApi","onAdClose");
            }
        });
    }

    public static void showInterstitialAD() {
        //插屏广告
        MetaAdApi.get().showVideoAd(999000001,new IAdCallback.IVideoIAdCallback() {

            @Override
            public void onAdShow() {Log.d("MetaAdApi","onAdShow");}

            @Override
            public void onAdShowFailed(int errorCode, String errorMsg) {
                Log.d("MetaAdApi","onAdShowFailed： " + errorMsg);
                callNativeFunction("window.xo.adUtils.noVideoToShow()");
            }

            @Override
            public void onAdClick() {Log.d("MetaAdApi","onAdClick");}

            @Override
            public void onAdClose() {Log.d("MetaAdApi","onAdClose");}

            @Override
            public void onAdClickSkip() {Log.d("MetaAdApi","onAdClickSkip");}

            @Override
            public void onAdReward() {
                Log.d("MetaAdApi","onAdReward");
            }

            @Override
            public void onAdClose(Boolean state) {
                Log.d("MetaAdApi","onAdClose");
            }
        });
    }

    private static void callNativeFunction(final String func) {
        // The script is queued for the game thread rather than evaluated on whichever thread the
        // SDK callback runs on.
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                 CocosJavascriptJavaBridge.evalString(func);
            }
        });
    }
}
