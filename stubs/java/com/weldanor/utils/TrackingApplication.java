// Stand-in for the maker's analytics: events are only written to the log.
package com.weldanor.utils;

import android.util.Log;

public final class TrackingApplication {

    private TrackingApplication() {
    }

    public static void trackerEvent(String category, String action) {
        Log.i("TrackingApplication", category + ": " + action);
    }
}
