// Stand-in for the analytics service: each event goes to the log.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class c {
    public static void c(Context context, String eventId) {
        Log.i("Analytics", eventId);
    }

    public static void a(Context context, String eventId, Map<String, String> parameters) {
        Log.i("Analytics", eventId + " " + parameters);
    }
}
