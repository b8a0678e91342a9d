// Stand-in for the analytics service: each event goes to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
        Log.i("Analytics", eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> parameters) {
        Log.i("Analytics", eventId + " " + parameters);
    }
}
