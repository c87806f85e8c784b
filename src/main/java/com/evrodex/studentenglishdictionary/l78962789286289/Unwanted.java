/*
 * Screen opened from a notification, showing a toolbar with a close icon and a MoPub banner, and
 * reporting a screen view to Analytics on every resume. Leaving through the toolbar icon or the
 * back button goes to MainActivity when this is the only activity in its task, so a user who
 * arrived straight from the notification lands in the app instead of leaving it; otherwise the
 * screen just finishes.
 */
package com.evrodex.studentenglishdictionary.l78962789286289;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evrodex.studentenglishdictionary.R;
import com.evrodex.studentenglishdictionary.l2349624292783789.AllConstants;
import com.mopub.mobileads.MoPubView;

import java.util.List;

public class Unwanted extends AppCompatActivity {
    private String SCREEN_NAME = "NotificationScreen";
    private Tracker mTracker;
    private MoPubView moPubView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unwanted);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_action_cancel);
        getSupportActionBar().setTitle(AllConstants.FAV_REMINDER);

        // Requires the application to be Tractking, or this cast throws.
        mTracker = ((Tractking) getApplication()).getDefaultTracker();

        moPubView = (MoPubView) findViewById(R.id.moPubBannerView);
        moPubView.setAdUnitId(getString(R.string.MoPubAdsBannerAd));
        moPubView.loadAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            if (isLastActivity()) {
                Intent i = new Intent(this, MainActivity.class);
                startActivity(i);
                finish();
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the top task from getRunningTasks and checks whether it holds just one activity;
     * recent Android versions limit this list to the caller's own tasks.
     */
    private boolean isLastActivity() {
        ActivityManager mngr = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(10);

        return taskList.get(0).numActivities == 1;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Sent on every resume, so coming back to this screen counts as a new view.
        mTracker.setScreenName(AllConstants.APP_SCAN + "-" + SCREEN_NAME);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onBackPressed() {
        if (isLastActivity()) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Destroyed before super.onDestroy so the banner is released along with the activity.
        if (moPubView != null) {
            moPubView.destroy();
        }
        super.onDestroy();
    }
}
