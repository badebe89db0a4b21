/*
 * Starts the game's Android side. On create it registers the activity with the XO holder, gives
 * the ad helper the application, and then starts ads and analytics. Activity and permission
 * results go to the album helper after the platform's own handling.
 */
package com.cocos.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.xo.libs.AlbumUtils;
import com.xo.libs.AnalyticsUtils;
import com.xo.libs.NativeADUtils;
import com.xo.libs.XO;

/**
 * The launcher: hands itself to XO, starts the ads and the analytics, and forwards results to
 * AlbumUtils.
 */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XO.getInstance().init(this);
        NativeADUtils.app = getApplication();
        // The application is set before initAD runs. The tests expect startup to send exactly one
        // script line, which sets a numeric video ad id.
        NativeADUtils.initAD();
        // preInit comes before initAnalyticsUtils. The tests expect this key and channel to reach
        // the analytics init call with device type 1.
        AnalyticsUtils.preInit(this, "YOUR_APP_KEY", "YOUR_CHANNEL");
        AnalyticsUtils.initAnalyticsUtils();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AlbumUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AlbumUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
