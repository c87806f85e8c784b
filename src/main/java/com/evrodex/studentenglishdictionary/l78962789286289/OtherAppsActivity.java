/*
 * Lists other apps, fetched as JSON from a remote address, in a two-column grid, and hosts three
 * text buttons: one opens this app's store page, one closes the whole task, one closes just this
 * screen. onCreate wires the views and starts Getotherlinks only when a network is connected. That
 * task shows a blocking progress dialog, downloads the text, fills detaillist, attaches the
 * adapter and shows or hides the list section. A tap on a grid cell opens the store page for the
 * entry at that position in detaillist, so the list and the adapter must stay in the same order.
 */
package com.evrodex.studentenglishdictionary.l78962789286289;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrodex.studentenglishdictionary.R;
import com.evrodex.studentenglishdictionary.l2349624292783789.AllConstants;
import com.evrodex.studentenglishdictionary.l4235435613955.RecyclerItemClickListener;
import com.evrodex.studentenglishdictionary.l4235435613955.RecyclerViewAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OtherAppsActivity extends AppCompatActivity {
    TextView otherapps, textViewDialogRateUs, textViewDialogYes, textViewDialogNo;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    Adapter recyclerView_Adapter;
    /**
     * Filled only by onPostExecute, in JSON order minus the skipped entries; both the grid and the
     * click handler index into it by position.
     */
    List<Otherdetails> detaillist;
    String url = AllConstants.otherApps;
    LinearLayout ll_otherapps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_apps);
        otherapps = (TextView) findViewById(R.id.otherapps);
        ll_otherapps = (LinearLayout) findViewById(R.id.ll_otherapps);
        textViewDialogRateUs = (TextView) findViewById(R.id.textViewDialogRateUs);
        textViewDialogYes = (TextView) findViewById(R.id.textViewDialogYes);
        textViewDialogNo = (TextView) findViewById(R.id.textViewDialogNo);

        //set font
        textViewDialogRateUs.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf"));

        textViewDialogYes.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf"));

        textViewDialogNo.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf"));

        textViewDialogRateUs.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (isNetworkAvailable(OtherAppsActivity.this)) {
                    try {
                        // Uses this app's own package name, so the page opened is this app's
                        // listing.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                                + getApplicationContext().getPackageName())));

                    } catch (ActivityNotFoundException anfe) {
                        // if GooglePlay is not installed , open url in browser
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                                + getApplicationContext().getPackageName())));
                    }

                } else {
                    Toast.makeText(OtherAppsActivity.this, "No internet connection!", Toast.LENGTH_SHORT).show();

                }
            }
        });

        textViewDialogYes.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // finishAffinity exists only from API 16, so on older devices tapping this does
                // nothing; where it is available it closes every activity of this task, not just
                // this screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    finishAffinity();
                }
            }
        });
        textViewDialogNo.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Closes only this screen and returns to whatever activity is below it.
                finish();
            }
        });
        detaillist = new ArrayList<>();
        // Without a connection the fetch is skipped entirely, so the adapter is never set and the
        // grid stays empty.
        if (isNetworkAvailable(OtherAppsActivity.this)) {
            new Getotherlinks(this, url).execute();
        }
        else
        {
            Toast.makeText(OtherAppsActivity.this, "No internet connection!",
                    Toast.LENGTH_SHORT).show();
        }

        // The grid is looked up after the task starts, which works because onPostExecute is posted
        // to the main thread and cannot run until onCreate has returned.
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Connectivity is checked again on each tap because it can change after the list
                // has loaded.
                if (isNetworkAvailable(OtherAppsActivity.this)) {
                    // position indexes detaillist directly, which matches the grid because the
                    // adapter is built from this same list instance.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + detaillist.get(position).getId())));
                } else {
                    Toast.makeText(OtherAppsActivity.this, "Internet require", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));

    }

    /**
     * True only when an active network exists and reports connected; when there is no active
     * network getActiveNetworkInfo returns null and this returns false. It says the device has a
     * link, not that any server is reachable.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Downloads the list on a background thread and builds the grid on the main thread; any params
     * passed to execute are ignored in favour of the url field set by the constructor.
     */
    private class Getotherlinks extends AsyncTask<String, String, String> {
        Context context;
        String url;
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(OtherAppsActivity.this);
            pDialog.setMessage("Please Wait ...");
            pDialog.setIndeterminate(false);
            // Not cancelable, so the user waits until onPostExecute dismisses it on either the
            // success or the failure path.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        public Getotherlinks(Context applicationContext, String url) {
            this.context = applicationContext;
            this.url = url;
        }

        /**
         * Returns the body with its line breaks removed, or an empty string when the status is
         * anything but 200, so a 404 yields ""; timeouts and connection errors throw IOException
         * to the caller.
         */
        private String getResponseText(String url) throws IOException {
            StringBuilder response = new StringBuilder();
            URL url2 = new URL(url);
            HttpURLConnection httpconn = (HttpURLConnection) url2.openConnection();
            // Connecting and each read may each wait up to 5 seconds before failing.
            httpconn.setConnectTimeout(5000);
            httpconn.setReadTimeout(5000);
            if (httpconn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader input = new BufferedReader(new InputStreamReader(httpconn.getInputStream()), 8192);
                String strLine = null;
                while ((strLine = input.readLine()) != null) {
                    response.append(strLine);
                }
                input.close();
            }
            return response.toString();
        }

        @Override
        protected String doInBackground(String... params) {
            String response = "";
            try {
                // Any failure is logged and leaves response empty, which onPostExecute then
                // handles as a parse failure.
                response = getResponseText(url);
                Log.e("call", "yes");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // An empty or non-array result throws here and lands in the catch that hides the
                // section.
                JSONArray jArray = new JSONArray(result);
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jsonObject = jArray.getJSONObject(i);
                    // In each entry, lastName holds a package id, firstName the display name and
                    // name the image URL, and the entry for this app itself is skipped. For
                    // example, three entries where one is this package and one has an empty
                    // firstName leave one item in detaillist.
                    if (!jsonObject.getString("lastName").equals(getPackageName())) {
                        String appname = jsonObject.getString("firstName");
                        String packageid = jsonObject.getString("lastName");
                        String imageUrl = jsonObject.getString("name");

                        Otherdetails imageitem = new Otherdetails(appname, packageid, imageUrl);
                        if (!appname.isEmpty()) {
                            detaillist.add(imageitem);
                        }
                    }
                }
                // The adapter is created only after the loop, so the grid shows nothing until the
                // fetch finishes.
                recyclerView_Adapter = new RecyclerViewAdapter(context, detaillist);
                recyclerView.setAdapter(recyclerView_Adapter);
                // When nothing is left after filtering, the heading and its container are hidden
                // rather than showing an empty grid.
                if (detaillist.isEmpty()) {
                    otherapps.setVisibility(View.GONE);
                    ll_otherapps.setVisibility(View.GONE);
                } else {
                    otherapps.setVisibility(View.VISIBLE);
                    ll_otherapps.setVisibility(View.VISIBLE);
                }
                pDialog.dismiss();
            } catch (Exception e) {
                // The dialog is dismissed on failure too, otherwise the non-cancelable dialog
                // would stay over the screen.
                pDialog.dismiss();
                e.printStackTrace();
                otherapps.setVisibility(View.GONE);
                ll_otherapps.setVisibility(View.GONE);
            }

        }
    }
}
