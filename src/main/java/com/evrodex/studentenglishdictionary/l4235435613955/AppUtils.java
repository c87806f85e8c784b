/*
 * Static helpers for screens: Analytics events, spinner selection, Gson conversion between
 * JsonArray and string lists, and the saved-words and notification values kept in the LOCKER
 * shared preferences. The saved-words list lives in LocalItem.savedWords in memory and is written
 * back as a JSON string under FAV_WORDS after every toggle. getSavedWordsList reads that string
 * back into a list.
 */
package com.evrodex.studentenglishdictionary.l4235435613955;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.evrodex.studentenglishdictionary.R;
import com.evrodex.studentenglishdictionary.l2349624292783789.AllConstants;
import com.evrodex.studentenglishdictionary.l42987933279822.LocalItem;

import java.util.ArrayList;

public class AppUtils {

    public static void track_GA_EVENT(Tracker sTracker, String action, String label) {
        sTracker.send(new HitBuilders.EventBuilder()
                .setCategory(AllConstants.WHAT_CAT)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    public static void setSpinner(Spinner spinner, String value) {
        ArrayAdapter myAdap = (ArrayAdapter) spinner.getAdapter();
        // ArrayAdapter.getPosition returns -1 when the value is not among the adapter items.
        int spinnerPosition = myAdap.getPosition(value);
        spinner.setSelection(spinnerPosition);
    }

    public static ArrayList<String> getArrayListFromJsonArray(JsonArray o) {
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < o.size(); i++) {
            // Each element is read with getAsString, so number or boolean elements are added as
            // their text form.
            strings.add(o.get(i).getAsString());
        }
        return strings;
    }

    public static JsonArray getJsonArrayFromArrayList(ArrayList<String> arrayList) {
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < arrayList.size(); i++) {
            jsonArray.add(new JsonPrimitive(arrayList.get(i)));
        }
        return jsonArray;
    }

    private static void updateSavedWords(Context context) {
        JsonArray jsonArray = getJsonArrayFromArrayList(LocalItem.savedWords);
        SharedPreferences saved = context.getSharedPreferences(AllConstants.SHARED_PREF.LOCKER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saved.edit();
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.putString(AllConstants.SHARED_PREF.FAV_WORDS, jsonArray.toString());
        editor.apply();
    }


    public static boolean addWordToSavedLst(String word, Context context, FloatingActionButton fab, Tracker sTracker) {
        boolean isWordSaved = false;
        // A word already in the list is never blocked by the limit, so it can still be removed
        // when the list is full. Only a new word is refused once the size reaches
        // FAV_WORD_STORE_LIMIT.
        if (LocalItem.savedWords.size() >= AllConstants.FAV_WORD_STORE_LIMIT && !LocalItem.savedWords.contains(word)) {
            Uses.showShortToast(context, "Max Words Limit for Free Version is " + AllConstants.FAV_WORD_STORE_LIMIT);
            track_GA_EVENT(sTracker, "savedwordslimit", "");
        } else if (!LocalItem.savedWords.contains(word)) {
            LocalItem.savedWords.add(word);
            fab.setImageResource(R.drawable.ic_action_important);
            Uses.showShortToast(context, "Word Added to saved words");
            isWordSaved = true;
            track_GA_EVENT(sTracker, "savedwordsadded", word);
        } else {
            LocalItem.savedWords.remove(word);
            fab.setImageResource(R.drawable.ic_action_not_important);
            Uses.showShortToast(context, "Word removed from saved words");
        }

        // Runs on every branch, including a refused add, so the stored JSON always matches
        // LocalItem.savedWords afterwards. The method returns true only when the word was added.
        updateSavedWords(context);
        return isWordSaved;
    }

    public static ArrayList<String> getSavedWordsList(Context context) {

        SharedPreferences saved = context.getSharedPreferences(AllConstants.SHARED_PREF.LOCKER, Context.MODE_PRIVATE);
        // The "[]" default makes a first run, with nothing stored, give an empty list.
        String savedWordsString = saved.getString(AllConstants.SHARED_PREF.FAV_WORDS, "[]");
        JsonElement jsonElemntSavedWords = new JsonParser().parse(savedWordsString);
        return getArrayListFromJsonArray(jsonElemntSavedWords.getAsJsonArray());

    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }

    public static int getSavedNotificationWordId(Context context, String from) {
        SharedPreferences saved = context.getSharedPreferences(AllConstants.SHARED_PREF.LOCKER, Context.MODE_PRIVATE);
        // -1 is returned when no id has been stored under this key.
        return saved.getInt(from, -1);
    }

    public static void updateSavedNotificationWordId(Context context, String from, int id) {
        SharedPreferences saved = context.getSharedPreferences(AllConstants.SHARED_PREF.LOCKER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saved.edit();
        editor.putInt(from, id);
        editor.apply();
    }

    public static boolean getNotificationAvailable(Context context, String from) {
        SharedPreferences saved = context.getSharedPreferences(AllConstants.SHARED_PREF.LOCKER, Context.MODE_PRIVATE);
        // A key that was never set reads as false.
        return saved.getBoolean(from, false);
    }

    public static void setNotificationAvailable(Context context, String from, boolean show) {
        SharedPreferences saved = context.getSharedPreferences(AllConstants.SHARED_PREF.LOCKER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saved.edit();
        editor.putBoolean(from, show);
        editor.apply();
    }


}
