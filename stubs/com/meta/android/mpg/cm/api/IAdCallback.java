// Stand-in for the ad SDK's ad callbacks.
package com.meta.android.mpg.cm.api;

public interface IAdCallback {
    void onAdShow();

    void onAdShowFailed(int errorCode, String errorMsg);

    void onAdClick();

    void onAdClose();

    interface IVideoIAdCallback extends IAdCallback {
        void onAdClickSkip();

        void onAdReward();

        void onAdClose(Boolean state);
    }
}
