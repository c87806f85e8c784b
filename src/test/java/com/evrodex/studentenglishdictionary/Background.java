package com.evrodex.studentenglishdictionary;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

// Lets the app's background tasks finish, as they would on a device, and delivers their results.
public class Background {
    public static void settle() throws Exception {
        // An empty task on AsyncTask's serial executor finishes only after every task queued
        // before it.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }
        }.execute().get(30, TimeUnit.SECONDS);
        // Then the main looper is drained so their onPostExecute callbacks run.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
