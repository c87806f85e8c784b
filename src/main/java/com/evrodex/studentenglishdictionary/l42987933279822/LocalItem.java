/*
 * Static mutable state shared by every screen: the saved words, the word on display, and two
 * counters starting at zero.
 */
package com.evrodex.studentenglishdictionary.l42987933279822;

import java.util.ArrayList;

public class LocalItem {
    public static ArrayList<String> savedWords = new ArrayList<>();
    public static WordData currWordData = new WordData();
    public static int noMeaningsSeen = 0;
    public static int nextPrevClick = 0;
}
