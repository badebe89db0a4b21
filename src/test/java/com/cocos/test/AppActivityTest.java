/*
 * Provides the helpers that both test classes use, start() and the log readers, and tests startup,
 * ads, analytics, device id and MAC address. The SDK stubs write to the Android log instead of
 * reaching services, so each test reads ShadowLog by tag. The exact-count checks rely on
 * Robolectric clearing that log between tests.
 */
package com.cocos.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.cocos.lib.CocosJavascriptJavaBridge;
import com.meta.android.mpg.cm.MetaAdApi;
import com.xo.libs.AnalyticsUtils;
import com.xo.libs.MacAddressUtils;
import com.xo.libs.NativeADUtils;
import com.xo.libs.UUIDUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /** The lines of script that reached the engine's bridge, in order. */
    static List<String> script() {
        // The bridge stub logs every evaluated script line under its TAG, in order.
        return logs(CocosJavascriptJavaBridge.TAG);
    }

    static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    static Activity start() {
        // setup() takes the activity through creation to visible, so onCreate has run.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void startStartsAdsAndAnalytics() {
        start();
        assertEquals(1, script().size());
        assertTrue(script().get(0).matches("window\\.xo\\.adUtils\\.setVideoADID\\('\\d+'\\)"));
        // Device type 1 is UMConfigure.DEVICE_TYPE_PHONE.
        assertTrue(logs("UMConfigure").contains("init appkey=YOUR_APP_KEY channel=YOUR_CHANNEL deviceType=1"));
    }

    @Test
    public void videoAdRewardsAndRenewsTheAdId() {
        start();
        NativeADUtils.showVideoAD();
        List<String> lines = script();
        // The stub ad plays through at once. The startup line plus the reward-close line plus a
        // renewed ad id makes 3.
        assertEquals(3, lines.size());
        assertEquals("window.xo.adUtils.onRewardedAdClosed()", lines.get(1));
        assertTrue(lines.get(2).startsWith("window.xo.adUtils.setVideoADID('"));
        NativeADUtils.showInterstitialAD();
        // An interstitial adds no script line.
        assertEquals(3, script().size());
    }

    @Test
    public void adsBeforeTheSdkStartsHaveNoVideo() throws Exception {
        // The activity is not started here. Reflection clears the stub SDK's initialized flag, so
        // each show reports noVideoToShow.
        Field initialized = MetaAdApi.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(MetaAdApi.get(), false);
        NativeADUtils.showVideoAD();
        NativeADUtils.showInterstitialAD();
        assertEquals(List.of("window.xo.adUtils.noVideoToShow()", "window.xo.adUtils.noVideoToShow()"), script());
    }

    @Test
    public void analyticsEventsReachTheService() {
        start();
        AnalyticsUtils.onEventKey("open");
        AnalyticsUtils.onEventKeyName("buy", "sword");
        AnalyticsUtils.startLevel("1");
        AnalyticsUtils.finishLevel("1");
        AnalyticsUtils.failLevel("2");
        assertEquals(List.of("onEvent open", "onEvent buy sword"), logs("MobclickAgent"));
        // The leading "init" comes from startup, through initAnalyticsUtils.
        assertEquals(List.of("init", "startLevel 1", "finishLevel 1", "failLevel 2"), logs("UMGameAgent"));
    }

    @Test
    public void deviceIdIsTheKeptGuidAndPackageName() {
        start();
        String id = UUIDUtils.getUUID();
        // The id is a 36-character GUID followed by the package name. Because the GUID is kept in
        // SharedPreferences, a second call returns the same value.
        assertTrue(id.matches("[0-9a-f-]{36}com\\.hj\\.pw\\.meta"));
        assertEquals(id, UUIDUtils.getUUID());
    }

    @Test
    public void macAddressNeedsWifiStatePermission() {
        Activity activity = start();
        assertNull(MacAddressUtils.getMacAddress(activity));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        String mac = MacAddressUtils.getMacAddress(activity);
        // With permission, the result may still be null, or else uppercase hex pairs joined by
        // colons, other than 02:00:00:00:00:00.
        assertTrue(mac == null || mac.matches("[0-9A-F]{2}(:[0-9A-F]{2})*") && !mac.equals("02:00:00:00:00:00"));
    }
}
