package com.nd.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the third-party analytics SDK (statistics setting "1"): it only logs the session
 * starts and stops that the app reports; nothing is sent anywhere.
 */
public class NdAnalytics {

    public static void onStartSession(Context context) {
        Log.d("NdAnalytics", "start " + context.getClass().getSimpleName());
    }

    public static void onStopSession(Context context) {
        Log.d("NdAnalytics", "stop " + context.getClass().getSimpleName());
    }
}
