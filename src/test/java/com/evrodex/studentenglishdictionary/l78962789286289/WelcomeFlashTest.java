/*
 * Starts the WelcomeFlash splash screen three ways and checks where it leads and what it leaves in
 * static fields. Each test points AllConstants.localAds at an ads feed: a bundled JSON resource,
 * an unreadable file, or a local HTTP server. It then sets up the activity and calls
 * Background.settle() before any assertion. The tests expect the saved favourites to be restored
 * into LocalItem.savedWords. The next screen should be MainActivity, or Unwanted when the
 * "Unwanted" extra is given. Uses.shortAds is expected to keep its list when the feed cannot be
 * read.
 */
package com.evrodex.studentenglishdictionary.l78962789286289;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.evrodex.studentenglishdictionary.Background;
import com.evrodex.studentenglishdictionary.l2349624292783789.AllConstants;
import com.evrodex.studentenglishdictionary.l4235435613955.Uses;
import com.evrodex.studentenglishdictionary.l42987933279822.LocalItem;
import com.evrodex.studentenglishdictionary.l42987933279822.MyApps;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class WelcomeFlashTest {

    @Test
    public void startRestoresSavedWordsTakesTheFeedAndOpensTheSearch() throws Exception {
        // Favourites are stored as a JSON array string under this file and key; commit() writes
        // synchronously, so the value is there before the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("students_eng_dict", Context.MODE_PRIVATE)
                .edit().putString("fav_eng_words", "[\"abate\",\"zenith\"]").commit();
        // The test resource holds two ads, the first named "English Idioms", which is what the
        // last two assertions expect.
        AllConstants.localAds = getClass().getResource("/local-ads.json").toString();

        WelcomeFlash splash = Robolectric.buildActivity(WelcomeFlash.class).setup().get();
        Background.settle();

        assertEquals(Arrays.asList("abate", "zenith"), LocalItem.savedWords);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(2, Uses.shortAds.size());
        assertEquals("English Idioms", Uses.shortAds.get(0).getLinkName());
    }

    @Test
    public void reminderExtraOpensTheReminderAndAnUnreadableFeedKeepsTheAds() throws Exception {
        // A file URL that cannot be read, so the feed load fails.
        AllConstants.localAds = "file:/no/such/feed";
        // Keeps the list reference so assertSame can prove the field was not replaced, not just
        // left equal.
        ArrayList<MyApps> shortAds = Uses.shortAds;
        // The extra "Unwanted" with value "True" sends the splash to the reminder instead of the
        // search.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeFlash.class).putExtra("Unwanted", "True");

        WelcomeFlash splash = Robolectric.buildActivity(WelcomeFlash.class, intent).setup().get();
        Background.settle();

        assertEquals(Unwanted.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertSame(shortAds, Uses.shortAds);
    }

    @Test
    public void aStalledFeedIsGivenUpAndAskedForAgain() throws Exception {
        byte[] feed = getClass().getResourceAsStream("/local-ads.json").readAllBytes();
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free port, read back when building the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler counts requests: the first exchange is left open without any response, and
        // every later one gets the full feed.
        server.createContext("/ads", exchange -> {
            if (requests.incrementAndGet() > 1) { // the first request is taken and never answered
                exchange.sendResponseHeaders(200, feed.length);
                exchange.getResponseBody().write(feed);
                exchange.close();
            }
        });
        server.start();
        AllConstants.localAds = "http://127.0.0.1:" + server.getAddress().getPort() + "/ads";
        // Starting from an empty list means the size check can pass only if a later request's feed
        // was stored.
        Uses.shortAds = new ArrayList<>();
        try {
            WelcomeFlash splash = Robolectric.buildActivity(WelcomeFlash.class).setup().get();
            Background.settle();

            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            // Two ads arriving shows the stalled request was given up and a new one answered.
            assertEquals(2, Uses.shortAds.size());
        } finally {
            // Stopping in finally frees the port even when an assertion fails; a delay of 0 does
            // not wait for the still-open first exchange.
            server.stop(0);
        }
    }
}
