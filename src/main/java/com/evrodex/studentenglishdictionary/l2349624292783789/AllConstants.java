/*
 * Holds static settings shared across the app: id bounds, the page size for word lists, display
 * titles, ad thresholds, link strings and a nested set of preference key strings. Most fields are
 * non-final statics, so any code can reassign them at runtime and every reader sees the change.
 */
package com.evrodex.studentenglishdictionary.l2349624292783789;

import com.evrodex.studentenglishdictionary.BuildConfig;

public class AllConstants {
    public static int minId = 1;
    public static int maxId = 92750;

    /**
     * Query compares each fetched page against this size: a page of exactly 30 words keeps the
     * load-more button visible, and a shorter page hides it.
     */
    public static int SHOW_LIMIT = 30;
    public static String APP_SCAN = "StudentEnglishDictionary";
    public static String TITLE = "Student English Dictionary";
    public static String APP_PACKAGE = BuildConfig.APPLICATION_ID;
    public static String FAV_REMINDER = "Your Favorite Reminder";

    public static final String WHAT_CAT = "common english proverbs";
    public static int FAV_WORD_STORE_LIMIT = 31;
    public static int min_click_before_ad_show = 4;

    public static String localAds = "https://links.example/local-ads";
    public static String otherApps = "https://links.example/other-apps";
    public static int min_word_seen_before_ad_show = 2;

    /**
     * Interface constants are implicitly public static final, so these strings are fixed, unlike
     * the outer fields.
     */
    public interface SHARED_PREF {
        String LOCKER = "students_eng_dict";
        String FAV_WORDS = "fav_eng_words";
        String ID_NOT_FOUND = "dict_sl_not_found";
        String NOTFIC_EXISTS = "dics_not_found";
    }


}
