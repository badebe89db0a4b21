// Stand-in for the analytics SDK's game agent: no analytics service is reached; each call is
// written to the Android log under the tag "UMGameAgent".
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
    public static void init(Context context) {
        Log.i("UMGameAgent", "init");
    }

    public static void startLevel(String level) {
        Log.i("UMGameAgent", "startLevel " + level);
    }

    public static void finishLevel(String level) {
        Log.i("UMGameAgent", "finishLevel " + level);
    }

    public static void failLevel(String level) {
        Log.i("UMGameAgent", "failLevel " + level);
    }
}
