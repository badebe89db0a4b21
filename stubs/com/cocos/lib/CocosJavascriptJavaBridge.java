// Stand-in for the Cocos engine's script bridge: there is no script engine here, so each line of
// script that the game would run is written to the Android log under the tag "evalString".
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static final String TAG = "evalString";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
