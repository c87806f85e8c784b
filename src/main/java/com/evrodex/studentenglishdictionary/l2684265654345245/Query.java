/*
 * Runs the search screen: the keyword field drives a word list through EditTextChangeAction, and a
 * load-more button appends further pages fetched by the fragment's own QueryHelper. Tapping a word
 * loads its full data into the shared LocalItem.currWordData and opens DataDetails, which
 * MeaningFrgs then renders. The load-more button shares the "count_ads" counter in the
 * "my_counter" preferences with MeaningFrgs and shows an interstitial on multiples of three. A
 * randomly chosen house-ad link is shown at the top, and it is re-picked on every resume.
 */
package com.evrodex.studentenglishdictionary.l2684265654345245;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.Tracker;
import com.evrodex.studentenglishdictionary.R;
import com.evrodex.studentenglishdictionary.l2349624292783789.AllConstants;
import com.evrodex.studentenglishdictionary.l29627827872.QueryHelper;
import com.evrodex.studentenglishdictionary.l4235435613955.AppUtils;
import com.evrodex.studentenglishdictionary.l4235435613955.Uses;
import com.evrodex.studentenglishdictionary.l42987933279822.LocalItem;
import com.evrodex.studentenglishdictionary.l42987933279822.MyApps;
import com.evrodex.studentenglishdictionary.l7298632788272.WordsAdapter;
import com.evrodex.studentenglishdictionary.l78962789286289.DataDetails;
import com.evrodex.studentenglishdictionary.l78962789286289.Tractking;
import com.evrodex.studentenglishdictionary.l96827373738272817.EditTextChangeAction;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.ArrayList;

/**
 * Item clicks, and selections through onItemSelected, go through the same bounds check and open
 * the details screen.
 */
public class Query extends Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, MoPubInterstitial.InterstitialAdListener {
    public EditText keyword;
    public TextView moreApps;
    public TextView clear;
    public ListView wordsLstView;
    /**
     * The adapter is built on this same list and load-more appends to it, so wordLst.size()
     * doubles as the offset for the next page.
     */
    public ArrayList<String> wordLst = new ArrayList<String>();
    public QueryHelper queryHelper;
    public WordsAdapter wordsAdapter;
    private Tracker mTracker;
    public TextView wordsTxt;
    private MoPubInterstitial mInterstitial;
    public Button loadMore;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTracker = ((Tractking) getActivity().getApplication()).getDefaultTracker(); // Google Analytics
        // The helper is opened here, and its first use comes from user actions after the view
        // exists.
        queryHelper = new QueryHelper(getActivity());
        queryHelper.open();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_query, null);

        keyword     = (EditText) root.findViewById(R.id.keyword);
        wordsTxt     = (TextView) root.findViewById(R.id.wordsDtls);
        moreApps     = (TextView) root.findViewById(R.id.moreapps);

        // Passes the fragment itself so the watcher can reach keyword, wordLst and the adapter.
        keyword.addTextChangedListener(new EditTextChangeAction(this));
        wordsAdapter = new WordsAdapter(wordLst,getActivity());
        wordsLstView = (ListView)root.findViewById(R.id.wordList);
        wordsLstView.setOnItemClickListener(this);
        // The footer adds one list row after the words, so its position equals wordLst.size();
        // onItemClick relies on this.
        wordsLstView.addFooterView(getActivity().getLayoutInflater().inflate(R.layout.footer_load_more, null));
        wordsLstView.setAdapter(wordsAdapter);
        this.mInterstitial = new MoPubInterstitial(getActivity(), getString(R.string.MoPubInterstitialAd));
        this.mInterstitial.setInterstitialAdListener(this);
        this.mInterstitial.load();

        loadMore     = (Button) root.findViewById(R.id.loadMore);

        loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same file and key as MeaningFrgs, so next, prev and load-more clicks all advance
                // one shared count. It stores c+1, or 2 once c passes 100, and it shows the
                // interstitial when c is a multiple of three.
                SharedPreferences counting = getActivity().getSharedPreferences("my_counter", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = counting.edit();
                int current_click_counter = counting.getInt("count_ads", 0);

                if(current_click_counter!=0) {
                    if (current_click_counter > 0) {
                        try {
                            if (current_click_counter % 3 == 0 && v != null) {

                                //After every 3 times ads will show.

                                if(Query.this.mInterstitial.isReady())
                                {
                                    Query.this.mInterstitial.show(); //Ads Shown.
                                }

                            }

                            if (current_click_counter > 100) {//Reset to 1 after 100 clicks.
                                current_click_counter = 1;
                            }



                        } catch (Exception ex) {
                            ex.printStackTrace();
                            if (current_click_counter > 100) {//Reset to 1 after 100 clicks.
                                current_click_counter = 1;
                            }

                        } finally {
                            editor.putInt("count_ads", (current_click_counter + 1)); //Increasing 1 to the previous count.
                            editor.commit(); //Finishing editor.

                        }//Ending TryCatch


                    }//Ending if for > 0.
                    editor.putInt("count_ads", (current_click_counter > 100 ? 1 : current_click_counter) + 1); //Increasing 1 to the previous count.
                    editor.commit(); //Finishing editor.

                }else /*if current click counter == 0 */{
                    //This is the first click by user.

                    editor.putInt("count_ads", (current_click_counter > 100 ? 1 : current_click_counter) + 1); //Increasing 1 to the previous count.
                    editor.commit(); //Finishing editor.

                }


                // The current list size is passed with the keyword; for example, with 30 words
                // shown, the next page is requested with 30.
                ArrayList<String> words = queryHelper.fetchWordListAccToPattern(keyword.getText().toString(), wordLst.size());


                for (int i=0;i<words.size();i++){
                    wordLst.add(words.get(i));
                }

                // With SHOW_LIMIT at 30, a page of 30 keeps the button visible, and a page of 12
                // hides it as the last page.
                if (words.size() == AllConstants.SHOW_LIMIT) {
                    loadMore.setVisibility(View.VISIBLE);
                } else {
                    loadMore.setVisibility(View.INVISIBLE);
                }


                // Shows the running total of loaded words, not the size of the latest page.
                wordsTxt.setText(""+wordLst.size());
                wordsAdapter.setItemList(wordLst);
                wordsAdapter.notifyDataSetChanged();

                // A toast and an analytics event with the typed keyword are raised only when
                // nothing at all has been loaded.
                if (wordLst == null || wordLst.size() == 0){
                    Uses.showShortToast(getActivity(),"!!!");
                    AppUtils.track_GA_EVENT(mTracker,"!!!",keyword.getText().toString());
                }
            }
        });


        // Declared as a local so the click listener captures it; onResume later replaces both the
        // text and the listener.
        MyApps myApps       = Uses.getRandomHouseAdMainScreen(Uses.shortAds);
        moreApps.setText(myApps.getLinkName());
        moreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.track_GA_EVENT(mTracker,"toplink",myApps.getLinkName());
                Query.this.openUrl(v,myApps.getLinkUrl());
            }
        });


        clear        = (TextView) root.findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the keyword's text watcher like any other edit.
                keyword.setText("");
            }
        });
        return root;
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it.
     */
    public void openUrl(View v, String linkUrl) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Filters out the footer row and any position past the loaded words, so wordLst.get never
        // goes out of range.
        if(position<wordLst.size()) {
            fetchData(wordLst.get(position));
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Keyboard or trackball selection of a row acts the same as a tap.
        onItemClick(parent,view,position,id);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {        }

    /**
     * Increments the shared count of meanings seen, loads the word's full data into
     * LocalItem.currWordData, then starts DataDetails. The data must be stored before the activity
     * starts, because the meaning screen reads that static field.
     */
    public void fetchData(String str){
        LocalItem.noMeaningsSeen +=1;
        LocalItem.currWordData = queryHelper.fetchWordData(str);
        startActivity(new Intent(getActivity(),DataDetails.class));
        // overridePendingTransition must follow startActivity directly to apply the enter and exit
        // animations to this transition.
        getActivity().overridePendingTransition(R.anim.enter,  R.anim.exit);
    }



    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs after onCreateView, so on the first display this ad replaces the one
        // chosen there, and returning from details shows a new link.
        MyApps myApps       = Uses.getRandomHouseAdMainScreen(Uses.shortAds);
        moreApps.setText(myApps.getLinkName());
        moreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.track_GA_EVENT(mTracker,"toplink",myApps.getLinkName());
                Query.this.openUrl(v,myApps.getLinkUrl());
            }
        });
    }



    @Override
    public void onDestroy() {

        // Guards against onCreateView never having created the interstitial.
        if (this.mInterstitial != null) {
            this.mInterstitial.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {

    }
}
