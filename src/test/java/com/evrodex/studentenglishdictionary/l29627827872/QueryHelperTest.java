/*
 * Tests QueryHelper's lookups against the shipped dictionary, opening a fresh helper and waiting
 * for background setup before each test. It covers prefix paging, stepping to the next and
 * previous word, and fetching an entry by word, by id, or through readEntry.
 */
package com.evrodex.studentenglishdictionary.l29627827872;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrodex.studentenglishdictionary.Background;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class QueryHelperTest {
    private QueryHelper helper;

    @Before
    public void open() throws Exception {
        helper = new QueryHelper(RuntimeEnvironment.getApplication()).open();
        Background.settle();
    }

    @Test
    public void prefixPagesInAlphabeticalOrder() {
        // Upper-case "AB" gives the same words as "ab", so prefix matching ignores case.
        ArrayList first = helper.fetchWordListAccToPattern("AB", 0);
        assertEquals(30, first.size());
        assertEquals("abandon", first.get(0));
        assertEquals("abroad", first.get(29));

        // Offset 30 skips the first page and returns the remaining 12 of the 42 "ab" words.
        ArrayList second = helper.fetchWordListAccToPattern("ab", 30);
        assertEquals(12, second.size());
        assertEquals("abrupt", second.get(0));

        // An offset at the end of the matches gives an empty list rather than an error.
        assertEquals(0, helper.fetchWordListAccToPattern("ab", 42).size());
        assertEquals(0, helper.fetchWordListAccToPattern("xq", 0).size());
    }

    @Test
    public void nextAndPreviousStopAtTheEnds() {
        // The second argument picks the direction, 1 for the next word and -1 for the previous
        // one.
        assertEquals("abbey", helper.fetchNextPrevWord("abate", 1).getWord());
        assertEquals("abash", helper.fetchNextPrevWord("Abate", -1).getWord());
        // At either end of the dictionary a WordData still comes back, with its word left null.
        assertNull(helper.fetchNextPrevWord("zoology", 1).getWord());
        assertNull(helper.fetchNextPrevWord("aardvark", -1).getWord());
    }

    @Test
    public void wordsAreFoundByNameAndById() {
        // An entry with no meanings holds the text of an empty JSON array.
        assertEquals("[]", helper.fetchWordData("Zeal").getMeaning_eng());
        assertNull(helper.fetchWordData("zzz").getWord());
        assertEquals("kind", helper.fetchWordDataFromId(45).getWord());
        assertTrue(helper.readEntry().contains("Arizona"));
    }
}
