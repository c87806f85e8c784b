/*
 * Application class holding one lazily built Analytics tracker; synchronization stops two
 * concurrent first calls from creating two trackers. Activities cast getApplication() to this
 * type, so it must be the app's Application.
 */
package com.evrodex.studentenglishdictionary.l78962789286289;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class Tractking extends Application {
    private Tracker mTracker;

    synchronized public Tracker getDefaultTracker() {
        if(mTracker==null)
        {
            GoogleAnalytics analytics =GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker("UA-");
        }
        return mTracker;
    }

}
