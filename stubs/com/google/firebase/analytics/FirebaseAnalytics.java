/*
 * Stand-in for Firebase Analytics, a service that can't be had here: each event is written to
 * the log under "FirebaseAnalytics".
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public final EventLogger eventLogger = new EventLogger();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public static final class EventLogger {
        public void logEvent(String origin, String name, Bundle params, boolean flag1, boolean flag2, Long timestamp) {
            Log.i("FirebaseAnalytics", name + " " + params);
        }
    }
}
