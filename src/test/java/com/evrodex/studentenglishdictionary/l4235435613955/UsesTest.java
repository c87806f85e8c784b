/*
 * Checks the text builders and state helpers in Uses and AppUtils. getTextStr and getShareStr
 * number several meanings, leave out blank antonyms and print a Pro notice for none.
 * initializeAdsObjects turns a JSON feed into the short, big and house ad lists. Saving words
 * stops at 31 in the free version while removal still works.
 */
package com.evrodex.studentenglishdictionary.l4235435613955;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;

import com.evrodex.studentenglishdictionary.l42987933279822.LocalItem;
import com.evrodex.studentenglishdictionary.l78962789286289.Tractking;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UsesTest {
    /**
     * One meaning entry: type, description, synonyms and antonyms as JSON fields.
     */
    private static final String KIND = "{\"stype\":\"adjective\",\"sdsc\":\"caring\",\"swds\":\"gentle\",\"anwds\":\"cruel\"}";
    /**
     * The antonyms field is a single space, which counts as empty and drops its heading.
     */
    private static final String SORT = "{\"stype\":\"noun\",\"sdsc\":\"a group\",\"swds\":\"type\",\"anwds\":\" \"}";

    private static JsonArray meanings(String... entries) {
        return JsonParser.parseString("[" + String.join(",", entries) + "]").getAsJsonArray();
    }

    @Test
    public void meaningTextNumbersSeveralMeaningsAndLeavesOutEmptyAntonyms() {
        // An empty array yields only the Pro notice.
        assertEquals("* Available in Pro Version *", Uses.getTextStr(meanings(), "Synonyms", "Antonyms").toString().trim());

        String one = Uses.getTextStr(meanings(KIND), "Synonyms", "Antonyms").toString();
        assertTrue(one, one.startsWith("adjective\ncaring") && one.contains("Synonyms\ngentle") && one.contains("Antonyms\ncruel"));

        String two = Uses.getTextStr(meanings(KIND, SORT), "Synonyms", "Antonyms").toString();
        assertTrue(two, two.startsWith("1. adjective") && two.contains("2. noun\na group"));
        // Splitting on the heading and subtracting one counts its occurrences: only KIND's
        // antonyms appear.
        assertEquals(1, two.split("Antonyms").length - 1);
    }

    @Test
    public void shareTextNumbersSeveralMeaningsAndLeavesOutEmptyAntonyms() {
        // getShareStr takes the antonyms label before the synonyms label, the reverse of
        // getTextStr.
        assertEquals("* Available in Pro Version *", Uses.getShareStr("zeal", meanings(), "Antonyms", "Synonyms"));

        String one = Uses.getShareStr("kind", meanings(KIND), "Antonyms", "Synonyms");
        // The exact layout: word, blank line, type and description, then each heading with blank
        // lines around its words, and a ====== rule.
        assertTrue(one, one.startsWith("kind\n\nadjective\ncaring\n\nSynonyms\n\ngentle\n\n\nAntonyms\n\ncruel\n\n======\n"));

        String two = Uses.getShareStr("kind", meanings(KIND, SORT), "Antonyms", "Synonyms");
        // With several meanings, a ----- line separates each from the next.
        assertTrue(two, two.contains("1. adjective") && two.contains("-----\n\n2. noun\na group"));
        assertEquals(1, two.split("Antonyms").length - 1);
    }

    @Test
    public void houseAdsFeedLeavesOutThisAppRepeatsEntriesAndCompletesLinks() {
        // The feed has big, multi and small lists; multi is keyed "1" to "3", and each entry has
        // "h", "u" and "m" fields. In this feed "m" repeats an entry.
        Uses.initializeAdsObjects("{\"big\":[],\"multi\":{\"1\":[],"
                + "\"2\":[{\"h\":\"Slang\",\"u\":\"com.evrodex.slang\",\"m\":2},{\"h\":\"Self\",\"u\":\"com.evrodex.studentenglishdictionary\",\"m\":1}],"
                + "\"3\":[{\"h\":\"Studio\",\"u\":\"\",\"m\":1}]},"
                + "\"small\":[{\"h\":\"Idioms\",\"u\":\"https://play.google.com/store/apps/details?id=com.evrodex.idioms\",\"m\":1},null]}");

        // The null entry in small is skipped, leaving one short ad.
        assertEquals(1, Uses.shortAds.size());
        assertEquals("https://play.google.com/store/apps/details?id=com.evrodex.idioms", Uses.shortAds.get(0).getLinkUrl());
        // From multi "2": "Self" is this app's own package and is dropped, while "Slang" with m 2
        // appears twice.
        assertEquals(2, Uses.house1Ads.size());
        assertEquals("Slang", Uses.house1Ads.get(1).getLinkName());
        // A bare package name becomes a Play Store details link; a full URL, as in small, is kept
        // unchanged.
        assertEquals("https://play.google.com/store/apps/details?id=com.evrodex.slang", Uses.house1Ads.get(1).getLinkUrl());
        // An entry with an empty u gets this developer-page link instead.
        assertEquals("https://play.google.com/store/apps/developer?id=Example Studio", Uses.house2Ads.get(0).getLinkUrl());
    }

    @Test
    public void savedWordsStopAtTheFreeVersionsLimitAndCanStillBeRemoved() {
        Tractking app = (Tractking) RuntimeEnvironment.getApplication();
        // FloatingActionButton insists on a Material Components theme, so the context is wrapped
        // in one.
        FloatingActionButton fab = new FloatingActionButton(new ContextThemeWrapper(app,
                com.google.android.material.R.style.Theme_MaterialComponents_Light));
        // A new list replaces whatever the shared static list held, so the test starts from
        // exactly 31 words.
        LocalItem.savedWords = new ArrayList<>();
        for (int i = 0; i < 31; i++) {
            LocalItem.savedWords.add("word" + i);
        }

        // At 31 words a new word is refused: the result is false, the list is unchanged and the
        // limit toast shows.
        assertFalse(AppUtils.addWordToSavedLst("abate", app, fab, app.getDefaultTracker()));
        assertEquals(31, LocalItem.savedWords.size());
        assertFalse(LocalItem.savedWords.contains("abate"));
        assertEquals("Max Words Limit for Free Version is 31", ShadowToast.getTextOfLatestToast());

        // A word already saved is removed even at the limit. The call also returns false for a
        // removal.
        assertFalse(AppUtils.addWordToSavedLst("word0", app, fab, app.getDefaultTracker()));
        assertFalse(LocalItem.savedWords.contains("word0"));
        assertEquals("Word removed from saved words", ShadowToast.getTextOfLatestToast());
    }
}
