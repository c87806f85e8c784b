/*
 * Launches the app the way the launcher would, under Robolectric, with house ads read from a test
 * resource. It waits for background work after each step and follows the second activity that the
 * first one starts. Finally it walks the reached screen's view tree and prints every visible text.
 */
package com.evrodex.studentenglishdictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrodex.studentenglishdictionary.l2349624292783789.AllConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The host's part of a start: launches the app from the launcher activity that its manifest
// declares, with the house-ads feed on this machine, and prints the screen that it reaches.
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Set before any activity starts, so the app loads its ads from this resource URL.
        AllConstants.localAds = AppStart.class.getResource("/local-ads.json").toString();
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        Background.settle();
        // getNextStartedActivity returns null if the first screen started nothing, and launch
        // would then fail on the missing component.
        activity = launch(shadowOf(activity).getNextStartedActivity());
        Background.settle();
        System.out.println("Reached " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    public static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class named in the intent must be an Activity; asSubclass throws ClassCastException
        // otherwise.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so only text a user could see
        // is printed.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        // Depth-first recursion, so texts print in the layout's child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
