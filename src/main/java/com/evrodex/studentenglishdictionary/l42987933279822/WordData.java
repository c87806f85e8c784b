/*
 * Mutable holder for one dictionary entry: its id, word and English meaning text. The id can be
 * set but has no getter. Lookups that find nothing leave the word null.
 */
package com.evrodex.studentenglishdictionary.l42987933279822;

public class WordData {
    private int wordId;
    private String word;
    private String meaning_eng;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMeaning_eng() {
        return meaning_eng;
    }

    public void setMeaning_eng(String meaning_eng) {
        this.meaning_eng = meaning_eng;
    }

    public void setWordId(int wordId) {
        this.wordId = wordId;
    }
}
