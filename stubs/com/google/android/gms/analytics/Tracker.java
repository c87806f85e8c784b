// Stand-in for Google Analytics' tracker, whose implementation no registry serves: it logs each
// hit with the screen name set on it and sends nothing.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> logged = new HashMap<>(hit);
        if (screenName != null) {
            logged.put("screenName", screenName);
        }
        // Only logs; Google Analytics would send the hit.
        Log.i("Analytics", trackingId + " " + logged);
    }
}
