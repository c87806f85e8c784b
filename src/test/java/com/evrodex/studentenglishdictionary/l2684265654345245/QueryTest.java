/*
 * Drives the search screen inside MainActivity with Robolectric. It covers typing a prefix, paging
 * with load more, the empty-result toast, and clearing the box. It checks that tapping a word
 * opens DataDetails with that word and that the ad link opens one of the short ads. A second start
 * is checked to find words at once.
 */
package com.evrodex.studentenglishdictionary.l2684265654345245;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evrodex.studentenglishdictionary.Background;
import com.evrodex.studentenglishdictionary.l4235435613955.Uses;
import com.evrodex.studentenglishdictionary.l42987933279822.LocalItem;
import com.evrodex.studentenglishdictionary.l42987933279822.MyApps;
import com.evrodex.studentenglishdictionary.l78962789286289.DataDetails;
import com.evrodex.studentenglishdictionary.l78962789286289.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QueryTest {

    /**
     * MainActivity adds only the Query fragment, so it is the first fragment in the manager.
     */
    private static Query start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (Query) main.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void typingAPrefixListsItsWordsPageByPage() throws Exception {
        Query query = start();
        // Lets the background database setup finish before any search runs.
        Background.settle();

        // setText fires the text watcher at once, so the list is filled when the next line runs.
        query.keyword.setText("ab");
        assertEquals(30, query.wordsAdapter.getCount());
        assertEquals("abandon", query.wordsAdapter.getItem(0));
        assertEquals("30", query.wordsTxt.getText().toString());
        assertEquals(View.VISIBLE, query.loadMore.getVisibility());

        // The second page holds the other 12 words, 42 in all. As it is shorter than a page, load
        // more hides.
        query.loadMore.performClick();
        assertEquals(42, query.wordsAdapter.getCount());
        assertEquals("abyss", query.wordsAdapter.getItem(41));
        assertEquals("42", query.wordsTxt.getText().toString());
        assertEquals(View.INVISIBLE, query.loadMore.getVisibility());

        // A prefix with no words empties the list and triggers the "!!!" toast.
        query.keyword.setText("xq");
        assertEquals(0, query.wordsAdapter.getCount());
        assertEquals("0", query.wordsTxt.getText().toString());
        assertEquals("!!!", ShadowToast.getTextOfLatestToast());

        query.clear.performClick();
        assertEquals("", query.keyword.getText().toString());
    }

    @Test
    public void tappingAWordOpensItsMeaningAndTheLinkOpensAnAd() throws Exception {
        Query query = start();
        Background.settle();

        query.keyword.setText("zen");
        // A null view is enough, because the screen's item handler works from the position.
        query.wordsLstView.performItemClick(null, 0, 0);
        Intent meaning = shadowOf(query.getActivity()).getNextStartedActivity();
        assertEquals(DataDetails.class.getName(), meaning.getComponent().getClassName());
        assertEquals("zenith", LocalItem.currWordData.getWord());

        query.moreApps.performClick();
        String link = shadowOf(query.getActivity()).getNextStartedActivity().getDataString();
        boolean shortAd = false;
        for (MyApps ad : Uses.shortAds) {
            // Both the URL and the link's label must come from the same ad entry.
            shortAd |= ad.getLinkUrl().equals(link) && ad.getLinkName().equals(query.moreApps.getText().toString());
        }
        assertTrue(shortAd);
    }

    @Test
    public void aSecondStartFindsTheWordsWithoutMirroringAgain() throws Exception {
        start();
        Background.settle();

        // No settle here: words from the first start are already on disk, so the query works at
        // once.
        Query query = start();
        query.keyword.setText("ab");
        assertEquals(30, query.wordsAdapter.getCount());
    }
}
