/*
 * Exercises the meaning screen through DataDetails and its MeaningFrgs fragment, each time loading
 * the word as a list tap would. It checks the shown text and share button, and next and previous
 * stepping with the toasts and hidden buttons at the dictionary's ends. It also checks sharing
 * through a chooser, saving and unsaving a word across a restart, and the ad and more-dictionaries
 * links.
 */
package com.evrodex.studentenglishdictionary.l78962789286289;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evrodex.studentenglishdictionary.Background;
import com.evrodex.studentenglishdictionary.R;
import com.evrodex.studentenglishdictionary.l2349624292783789.AllConstants;
import com.evrodex.studentenglishdictionary.l2684265654345245.MeaningFrgs;
import com.evrodex.studentenglishdictionary.l29627827872.QueryHelper;
import com.evrodex.studentenglishdictionary.l4235435613955.Uses;
import com.evrodex.studentenglishdictionary.l42987933279822.LocalItem;
import com.evrodex.studentenglishdictionary.l42987933279822.MyApps;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DataDetailsTest {

    // opens the meaning screen the way a tap in the search list does
    private static MeaningFrgs open(String word) throws Exception {
        // The settle lets the helper's background setup finish before the lookup.
        QueryHelper helper = new QueryHelper(RuntimeEnvironment.getApplication()).open();
        Background.settle();
        // DataDetails reads the word from this shared static when it is created.
        LocalItem.currWordData = helper.fetchWordData(word);
        DataDetails details = Robolectric.buildActivity(DataDetails.class).setup().get();
        // The fragment is looked up by its container id because DataDetails adds it there.
        return (MeaningFrgs) details.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static DataDetails details(MeaningFrgs meaning) {
        return (DataDetails) meaning.getActivity();
    }

    private static int bookmarkIcon(MeaningFrgs meaning) {
        FloatingActionButton bookmark = details(meaning).findViewById(R.id.bookmark);
        // Robolectric's drawable shadow reports which resource id the drawable came from, so the
        // icon can be compared with R.drawable ids.
        return shadowOf(bookmark.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void meaningShowsTheWordAndItsMeanings() throws Exception {
        MeaningFrgs meaning = open("kind");
        assertEquals("kind", details(meaning).toolbar.getTitle().toString());
        String text = meaning.txt.getText().toString();
        // "kind" has two meanings, so they are numbered, and the synonyms of one appear.
        assertTrue(text, text.startsWith("1. adjective") && text.contains("2. noun") && text.contains("sort, type, variety"));
        assertEquals(View.VISIBLE, meaning.share.getVisibility());

        meaning = open("zeal");
        // "zeal" has no meanings, so only the Pro notice shows and share is hidden.
        assertEquals("* Available in Pro Version *", meaning.txt.getText().toString().trim());
        assertEquals(View.INVISIBLE, meaning.share.getVisibility());
    }

    @Test
    public void nextAndPreviousWalkTheDictionaryAndHideAtItsEnds() throws Exception {
        // Saving "zoology" beforehand makes the bookmark icon switch once next reaches it.
        LocalItem.savedWords = new ArrayList<>(Arrays.asList("zoology"));
        MeaningFrgs meaning = open("zenith");
        assertEquals(R.drawable.ic_action_not_important, bookmarkIcon(meaning));

        meaning.nextBtn.performClick();
        assertEquals("zoology", details(meaning).toolbar.getTitle().toString());
        assertTrue(meaning.txt.getText().toString().contains("the scientific study of animals"));
        assertEquals(R.drawable.ic_action_important, bookmarkIcon(meaning));

        // "zoology" is the last word: a second next shows a toast naming it and hides the next
        // button.
        meaning.nextBtn.performClick();
        assertEquals("No More zoology", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, meaning.nextBtn.getVisibility());

        // Stepping back restores "zenith" and shows the next button again.
        meaning.prevBtn.performClick();
        assertEquals("zenith", details(meaning).toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, meaning.nextBtn.getVisibility());

        meaning = open("abandon");
        // "abandon" steps back to "aardvark", the first word. Another step back toasts and hides
        // the previous button.
        meaning.prevBtn.performClick();
        assertEquals("aardvark", LocalItem.currWordData.getWord());
        meaning.prevBtn.performClick();
        assertEquals("No More aardvark", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, meaning.prevBtn.getVisibility());
    }

    @Test
    public void shareSendsTheMeaningsThroughAChooser() throws Exception {
        MeaningFrgs meaning = open("kind");
        meaning.share.performClick();

        Intent chooser = shadowOf(meaning.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Meanings Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must equal getShareStr's output for the same word and meanings, labels
        // given antonyms first.
        assertEquals(Uses.getShareStr("kind", JsonParser.parseString(LocalItem.currWordData.getMeaning_eng()).getAsJsonArray(), "Antonyms", "Synonyms"),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bookmarkSavesTheWordForTheNextStartAndUnsavesIt() throws Exception {
        LocalItem.savedWords = new ArrayList<>();
        MeaningFrgs meaning = open("abate");
        FloatingActionButton bookmark = details(meaning).findViewById(R.id.bookmark);

        bookmark.performClick();
        assertEquals(Arrays.asList("abate"), LocalItem.savedWords);
        assertEquals(R.drawable.ic_action_important, bookmarkIcon(meaning));

        // The in-memory list is emptied and WelcomeFlash is created. It reloads the saved words
        // from storage, and the test checks that "abate" was written there.
        LocalItem.savedWords = new ArrayList<>();
        // WelcomeFlash needs the ads feed, so it is pointed at the local test file.
        AllConstants.localAds = getClass().getResource("/local-ads.json").toString();
        Robolectric.buildActivity(WelcomeFlash.class).create();
        assertEquals(Arrays.asList("abate"), LocalItem.savedWords);

        bookmark.performClick();
        assertTrue(LocalItem.savedWords.isEmpty());
        assertEquals(R.drawable.ic_action_not_important, bookmarkIcon(meaning));
        // After unsaving, the stored preference holds an empty JSON array.
        assertEquals("[]", RuntimeEnvironment.getApplication().getSharedPreferences("students_eng_dict", Context.MODE_PRIVATE)
                .getString("fav_eng_words", null));
    }

    @Test
    public void houseAdAndMoreDictionariesOpenTheirLinks() throws Exception {
        MeaningFrgs meaning = open("abate");

        meaning.houseAdLink.performClick();
        String link = shadowOf(meaning.getActivity()).getNextStartedActivity().getDataString();
        boolean bigAd = false;
        for (MyApps ad : Uses.bigAds) {
            // Both the URL and the link's label must come from one big ad entry.
            bigAd |= ad.getLinkUrl().equals(link) && ad.getLinkName().equals(meaning.houseAdLink.getText().toString());
        }
        assertTrue(bigAd);

        meaning.moreDic.performClick();
        // The more-dictionaries link opens OtherAppsActivity rather than a web page.
        assertEquals(OtherAppsActivity.class.getName(),
                shadowOf(meaning.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
