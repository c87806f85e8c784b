/*
 * Tests OtherAppsActivity against a local HTTP server that serves a chosen apps feed. A null feed
 * means the request is never answered. open sets the feed and points AllConstants.otherApps at the
 * server before building the activity, then waits for background work. The tests cover filling the
 * grid, opening a store page, the rate-us buttons, hiding the section for bad feeds, and the
 * offline toast.
 */
package com.evrodex.studentenglishdictionary.l78962789286289;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrodex.studentenglishdictionary.Background;
import com.evrodex.studentenglishdictionary.R;
import com.evrodex.studentenglishdictionary.l2349624292783789.AllConstants;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class OtherAppsActivityTest {
    private HttpServer server;
    /**
     * volatile because the server's own thread reads what the test thread wrote.
     */
    private volatile String feed;

    @Before
    public void serveFeed() throws Exception {
        // Port 0 lets the system pick a free port; the tests read it back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/apps", exchange -> {
            if (feed == null) {
                return; // a stalled feed: the request is taken and never answered
            }
            byte[] body = feed.getBytes(StandardCharsets.UTF_8);
            // The length is the byte count, so non-ASCII text in the feed is sized correctly.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopFeed() {
        // Stops the server at once, so a stalled request does not hold the test up.
        server.stop(0);
    }

    private OtherAppsActivity open(String appsFeed) throws Exception {
        feed = appsFeed;
        // The app reads this URL when the activity starts, so it must be set before building.
        AllConstants.otherApps = "http://127.0.0.1:" + server.getAddress().getPort() + "/apps";
        OtherAppsActivity apps = Robolectric.buildActivity(OtherAppsActivity.class).setup().get();
        Background.settle();
        return apps;
    }

    private static void tap(View view, float x, float y) {
        // A down and an up at the same point 10 ms apart make a tap. The RecyclerView's touch
        // listener sees it as a single tap and reports the cell under the finger.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void feedFillsTheGridWithoutThisAppAndACellOpensItsStorePage() throws Exception {
        // Three entries: a label, a package name and an icon URL; the one with this app's package
        // is expected to be left out.
        OtherAppsActivity apps = open("[{\"firstName\":\"English Idioms\",\"lastName\":\"com.evrodex.idioms\",\"name\":\"\"},"
                + "{\"firstName\":\"Student English Dictionary\",\"lastName\":\"com.evrodex.studentenglishdictionary\",\"name\":\"\"},"
                + "{\"firstName\":\"Slang\",\"lastName\":\"com.evrodex.slang\",\"name\":\"http://127.0.0.1:"
                + server.getAddress().getPort() + "/slang.png\"}]");

        assertEquals(View.VISIBLE, apps.otherapps.getVisibility());
        assertEquals(View.VISIBLE, apps.ll_otherapps.getVisibility());
        // Two cells remain once this app's own entry is filtered out.
        assertEquals(2, apps.recyclerView.getAdapter().getItemCount());

        // A fixed 800 by 800 measure and layout creates the cells, so they can be read and tapped.
        apps.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        apps.recyclerView.layout(0, 0, 800, 800);
        // Index 1 is the second kept entry, "Slang".
        View cell = apps.recyclerView.getChildAt(1);
        assertEquals("Slang", ((TextView) cell.findViewById(R.id.appname)).getText().toString());
        assertNotNull(((ImageView) cell.findViewById(R.id.iv)).getDrawable());

        tap(apps.recyclerView, cell.getLeft() + 5, cell.getTop() + 5);
        // A cell opens the market details page for its package.
        assertEquals("market://details?id=com.evrodex.slang", shadowOf(apps).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateUsYesAndNo() throws Exception {
        OtherAppsActivity apps = open("[]");
        apps.textViewDialogRateUs.performClick();
        // Rate us opens this app's own market page; No then closes the screen.
        assertEquals("market://details?id=com.evrodex.studentenglishdictionary", shadowOf(apps).getNextStartedActivity().getDataString());
        apps.textViewDialogNo.performClick();
        assertTrue(apps.isFinishing());

        apps = open("[]");
        // Yes also closes the screen.
        apps.findViewById(R.id.textViewDialogYes).performClick();
        assertTrue(apps.isFinishing());
    }

    @Test
    public void anEmptyBrokenOrStalledFeedHidesTheSection() throws Exception {
        OtherAppsActivity apps = open("[]");
        // An empty feed hides the apps section.
        assertEquals(View.GONE, apps.otherapps.getVisibility());

        // A stalled feed, never answered, also ends with the section hidden.
        apps = open(null);
        assertEquals(View.GONE, apps.otherapps.getVisibility());

        apps = open("not json");
        assertEquals(View.GONE, apps.otherapps.getVisibility());
        // Text that is not JSON hides both the section and its container.
        assertEquals(View.GONE, apps.ll_otherapps.getVisibility());
    }

    @Test
    public void withoutNetworkAToastSaysSo() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the feed is never requested: a toast shows and the grid gets no
        // adapter.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        OtherAppsActivity apps = open("[]");
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
        assertNull(apps.recyclerView.getAdapter());
    }
}
