/*
 * Reruns the word search after every edit of the search box. It fetches the first page of words
 * for the typed text and puts them into the Query fragment's shared list. It also sets the
 * load-more button, the count label and the adapter, and toasts when nothing matched.
 */
package com.evrodex.studentenglishdictionary.l96827373738272817;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evrodex.studentenglishdictionary.l2349624292783789.AllConstants;
import com.evrodex.studentenglishdictionary.l2684265654345245.Query;
import com.evrodex.studentenglishdictionary.l4235435613955.Uses;

import java.util.ArrayList;

public class EditTextChangeAction implements TextWatcher {
    private Query query;

    public EditTextChangeAction(Query query) {
        this.query = query;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Offset 0 makes each edit restart paging. In the tests, "ab" returns 30 of its 42 words
        // here.
        ArrayList<String> words = query.queryHelper.fetchWordListAccToPattern(s.toString(), 0);

        // Clearing and refilling keeps the same list object, which the adapter and the load-more
        // step also use.
        query.wordLst.clear();
        query.wordLst.addAll(words);

        // A full page means more may follow, so load-more shows. With exactly SHOW_LIMIT matches
        // it still shows, and the next page comes back empty.
        if (words.size() == AllConstants.SHOW_LIMIT) {
            query.loadMore.setVisibility(View.VISIBLE);
        } else {
            query.loadMore.setVisibility(View.INVISIBLE);
        }

        // Concatenating with "" turns the count into text; setText(int) would instead look up a
        // string resource.
        query.wordsTxt.setText("" + query.wordLst.size());
        query.wordsAdapter.setItemList(query.wordLst);
        query.wordsAdapter.notifyDataSetChanged();

        if (query.wordLst.size() == 0) {
            // Runs after the adapter is cleared, so the list is already empty when the toast
            // shows.
            Uses.showShortToast(query.getActivity(), "!!!");
        }
    }
}
