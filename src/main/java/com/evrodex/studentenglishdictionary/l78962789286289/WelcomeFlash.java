/*
 * Splash screen that loads the saved words into a static list, downloads a house-ads configuration
 * text in the background, and then routes to the notification screen or to MainActivity. Routing
 * waits for the whole download, including retries, so a slow or offline network delays leaving the
 * splash. The downloaded text is handed to Uses.initializeAdsObjects after the next screen has
 * been started, and any error there is ignored.
 */
package com.evrodex.studentenglishdictionary.l78962789286289;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.android.gms.analytics.Tracker;
import com.evrodex.studentenglishdictionary.R;
import com.evrodex.studentenglishdictionary.l2349624292783789.AllConstants;
import com.evrodex.studentenglishdictionary.l4235435613955.AppUtils;
import com.evrodex.studentenglishdictionary.l4235435613955.Uses;
import com.evrodex.studentenglishdictionary.l42987933279822.LocalItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class WelcomeFlash extends Activity {
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_flash);

        mTracker = ((Tractking) getApplication()).getDefaultTracker();

        // Filled here before routing, so the screens opened afterwards see the saved words in the
        // static field.
        LocalItem.savedWords = AppUtils.getSavedWordsList(WelcomeFlash.this);

        try {
            new MyHouseAdsTask().execute(AllConstants.localAds);
        } catch (Exception e) {
        }
    }

    private class MyHouseAdsTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {

            // Each attempt starts out assuming success, and any exception marks it incomplete and
            // counts a failure. For example, two failures followed by a good read leave failCount
            // at 2 and return the third response; ten failures return an empty string.
            boolean complete = false;
            int failCount = 0;
            String result = "";
            // retry up to 10 times, keeping only a fully read response
            while (!complete && failCount < 10) {
                complete = true;
                try {
                    URL url = new URL(params[0]);

                    try {

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        // One attempt can wait about 5 seconds to connect plus up to 5 seconds for
                        // each blocked read, and up to ten attempts are made.
                        connection.setReadTimeout(5000);
                        BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));

                        String inputLine;

                        while ((inputLine = in.readLine()) != null)
                            result += inputLine;

                        in.close();
                    } catch (MalformedURLException e) {
                        complete = false;
                        failCount++;
                        e.printStackTrace();
                    } catch (IOException e) {
                        complete = false;
                        failCount++;
                        e.printStackTrace();
                    } catch (Exception ex) {
                        complete = false;
                        failCount++;
                        ex.printStackTrace();
                    }
                } catch (MalformedURLException e) {
                    complete = false;
                    failCount++;
                    e.printStackTrace();
                } catch (Exception ex) {
                    complete = false;
                    failCount++;
                    ex.printStackTrace();
                }
                if (!complete) {
                    // Clears any partly read text so that a retry does not append to it.
                    result = "";
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // With no extras the app goes straight to MainActivity.
            if (getIntent().getExtras() != null) {

                boolean keyFound = false;

                for (String key : getIntent().getExtras().keySet()) {
                    Object obj = getIntent().getExtras().get(key);
                    // Non-string values are skipped, so getString below cannot return null for
                    // this key.
                    if (obj instanceof String) {
                        // Only the key Unwanted holding the exact string True opens the
                        // notification screen and records a notification_click event; a Bundle
                        // holds each key once, so this happens at most once.
                        if (getIntent().getExtras().getString(key).equals("True") && key.equals("Unwanted")) {
                            AppUtils.track_GA_EVENT(mTracker, "notification_click", "background");
                            Intent i = new Intent(WelcomeFlash.this, Unwanted.class);
                            startActivity(i);
                            finish();
                            keyFound = true;
                        }
                    }
                }
                // Any other extras fall through to the main screen.
                if (!keyFound) {
                    Intent i = new Intent(WelcomeFlash.this, MainActivity.class);
                    startActivity(i);
                    finish();
                }
            } else {
                Intent i = new Intent(WelcomeFlash.this, MainActivity.class);
                startActivity(i);
                finish();
            }
            // Runs after startActivity and finish, which do not stop this method; an empty result,
            // meaning every attempt failed, skips the ad setup.
            if (result != null && !result.isEmpty()) {
                try {
                    Uses.initializeAdsObjects(result);
                } catch (Exception e) {
                }
            }
        }
    }
}
