// Stand-in for the analytics SDK's event agent: no analytics service is reached; each event is
// written to the Android log under the tag "MobclickAgent".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("MobclickAgent", "onEvent " + eventId + " " + label);
    }
}
