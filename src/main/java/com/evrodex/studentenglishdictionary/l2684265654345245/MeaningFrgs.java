/*
 * Shows the English meaning of the word held in LocalItem.currWordData and lets the user step to
 * the next or previous word through the hosting DataDetails activity's query helper. Each step
 * replaces that shared current word, re-renders the text and picks a new house ad. The next and
 * previous clicks also advance the "count_ads" click counter in the "my_counter" preferences,
 * which Query's load-more button increments too. An interstitial is shown whenever the stored
 * count is a multiple of three and the ad is ready. The fragment must be hosted by DataDetails,
 * because several methods cast getActivity() to it.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.Tracker;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.evrodex.studentenglishdictionary.R;
import com.evrodex.studentenglishdictionary.l4235435613955.AppUtils;
import com.evrodex.studentenglishdictionary.l4235435613955.Uses;
import com.evrodex.studentenglishdictionary.l42987933279822.LocalItem;
import com.evrodex.studentenglishdictionary.l42987933279822.MyApps;
import com.evrodex.studentenglishdictionary.l42987933279822.WordData;
import com.evrodex.studentenglishdictionary.l78962789286289.DataDetails;
import com.evrodex.studentenglishdictionary.l78962789286289.OtherAppsActivity;
import com.evrodex.studentenglishdictionary.l78962789286289.Tractking;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * Updateable lets the host ask this fragment to re-render the current word without recreating it.
 */
public class MeaningFrgs extends Fragment implements Updateable, MoPubInterstitial.InterstitialAdListener {
    public TextView txt;

    /**
     * Loaded once in onCreateView and released in onDestroy; the click handlers only show it when
     * isReady() is true, so a click never waits for loading.
     */
    private MoPubInterstitial mInterstitial;
    public TextView    houseAdLink;
    /**
     * Replaced on every next or prev step, so the link text and the URL opened on click always
     * come from the same ad.
     */
    private MyApps     houseAd;
    private Tracker    mTracker;
    public  ImageButton nextBtn;
    public  ImageButton prevBtn;
    public  ImageView share;
    public TextView moreDic;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The tracker is fetched here rather than in the constructor because the application
        // object is only reachable once the fragment is attached to its activity.
        mTracker = ((Tractking) getActivity().getApplication()).getDefaultTracker(); // Google Analytics
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meaning, container,false);

         nextBtn   = (ImageButton) view.findViewById(R.id.nextBtn);
         prevBtn   = (ImageButton) view.findViewById(R.id.prevBtn);
        txt    = (TextView) view.findViewById(R.id.meaning_eng);
        share    = (ImageView) view.findViewById(R.id.share);
        moreDic   = (TextView) view.findViewById(R.id.moreDic);
        houseAdLink   = (TextView) view.findViewById(R.id.houseads);
        // Picked before the click listener is attached so that houseAd is non-null when the link
        // text is set further down.
        houseAd       = Uses.getRandomHouseAd(Uses.bigAds);

        this.mInterstitial = new MoPubInterstitial(getActivity(), getString(R.string.MoPubInterstitialAd));
        this.mInterstitial.setInterstitialAdListener(this);
        // Loading begins as soon as the view is built, so an ad can be ready by the time the
        // stored count reaches a multiple of three.
        this.mInterstitial.load();

        // txt and share must already be bound, because populateData writes to both.
        populateData();

        moreDic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.track_GA_EVENT(mTracker, "toplinkdtls","otherdict");
                startActivity(new Intent(getActivity(),OtherAppsActivity.class));
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Same preference file and key as Query's load-more handler, so clicks on either
                // screen advance one shared count.
                SharedPreferences counting = getActivity().getSharedPreferences("my_counter", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = counting.edit();
                int current_click_counter = counting.getInt("count_ads", 0);

                // Net effect: a stored count of 0 becomes 1, and count c becomes c+1. A count
                // above 100 becomes 2 after the reset. For example, 3 shows the ad if ready and
                // stores 4, and 102 passes the modulo test, shows the ad and then stores 2.
                if(current_click_counter!=0) {
                    if (current_click_counter > 0) {
                        try {
                            // The modulo test runs on the value before any reset, so a count of
                            // 102 still triggers a show.
                            if (current_click_counter % 3 == 0 && v != null) {

                                //After every 3 times ads will show.

                                if(MeaningFrgs.this.mInterstitial.isReady())
                                {
                                    MeaningFrgs.this.mInterstitial.show(); //Ads Shown.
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
                            // Runs even if showing the ad throws, so the count still advances.
                            editor.putInt("count_ads", (current_click_counter + 1)); //Increasing 1 to the previous count.
                            editor.commit(); //Finishing editor.

                        }//Ending TryCatch


                    }//Ending if for > 0.
                    // current_click_counter was already reset above, so this stores the same value
                    // as the finally block.
                    editor.putInt("count_ads", (current_click_counter > 100 ? 1 : current_click_counter) + 1); //Increasing 1 to the previous count.
                    editor.commit(); //Finishing editor.

                }else /*if current click counter == 0 */{
                    //This is the first click by user.

                    editor.putInt("count_ads", (current_click_counter > 100 ? 1 : current_click_counter) + 1); //Increasing 1 to the previous count.
                    editor.commit(); //Finishing editor.

                }
                // Navigation happens after the counter is written, whether or not an ad was shown.
                next(v);

            }//Click Finished.
        });


        prevBtn.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View v) {

                SharedPreferences counting = getActivity().getSharedPreferences("my_counter", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = counting.edit();
                // Mirrors the next button: it reads the same shared count and applies the same
                // show, reset and increment rules before moving backwards.
                int current_click_counter = counting.getInt("count_ads", 0);


                if (current_click_counter != 0) {
                    if (current_click_counter > 0) {
                        try {
                            if (current_click_counter % 3 == 0 && v != null) {

                                //After every 3 times ads will show.


                                    if(MeaningFrgs.this.mInterstitial.isReady())
                                    {
                                        MeaningFrgs.this.mInterstitial.show(); //Ads Shown.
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
                } else /*if current click counter == 0 */ {
                    //This is the first click by user.

                    editor.putInt("count_ads", (current_click_counter > 100 ? 1 : current_click_counter) + 1); //Increasing 1 to the previous count.
                    editor.commit(); //Finishing editor.

                }
                // Moves back one word only after the count has been saved.
                prev(v);
            }//Click Finished.


        });



        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current word is both the share subject and the title. The body is built from
                // meaning_eng parsed as a JSON array, so a meaning that is not array text makes
                // Gson throw here.
                Uses.shareIt(
                        getActivity()
                        ,((DataDetails) getActivity()).mTracker
                        ,"sharemeaning"
                        ,LocalItem.currWordData.getWord()
                        ,LocalItem.currWordData.getWord()
                        ,Uses.getShareStr(LocalItem.currWordData.getWord(),new JsonParser().parse(LocalItem.currWordData.getMeaning_eng()).getAsJsonArray(),"Antonyms","Synonyms")
                        ,"Share Meanings Via");

            }
        });

        // Sets the link text for the ad chosen in onCreateView; prev and next change it later.
        houseAdLink.setText(houseAd.getLinkName());
        houseAdLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppUtils.track_GA_EVENT(mTracker,"houseads",houseAd.getLinkName());
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(houseAd.getLinkUrl())));

            }
        });

        return view;
    }




    /**
     * Asks the query helper for the word before the current one. On success it replaces the shared
     * current word, redraws the text, shows both buttons and retitles the toolbar. If the returned
     * word is null, it toasts and hides only the prev button, so the user can still go forward.
     */
    public void prev(View v){
        Uses.showAdOnNextPrev();

        // A fresh ad is chosen on every attempt, even one that finds no earlier word.
        houseAd       = Uses.getRandomHouseAd(Uses.bigAds);
        houseAdLink.setText(houseAd.getLinkName());
        WordData wordData = ((DataDetails)getActivity()).queryHelper.fetchNextPrevWord(LocalItem.currWordData.getWord(),-1);
        // A null word from fetchNextPrevWord marks the start of the list; the returned WordData
        // itself must be non-null for this check to work.
        if (wordData.getWord()!=null){
            LocalItem.currWordData = wordData;

            populateData();
            // Both buttons are made visible again because an earlier failed step may have hidden
            // one.
            prevBtn.setVisibility(View.VISIBLE);
            nextBtn.setVisibility(View.VISIBLE);
            ((DataDetails)getActivity()).toolbar.setTitle(LocalItem.currWordData.getWord());
        } else{
            Uses.showShortToast(getActivity(),"No More "+LocalItem.currWordData.getWord());
            prevBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Parses the current word's meaning_eng as a JSON array, renders it with a fixed text size of
     * 20, refreshes the host's bookmark state and hides the share button when there are no
     * meanings. Both next/prev and update() rely on it to redraw.
     */
    public void populateData() {
        String meaning = LocalItem.currWordData.getMeaning_eng();
        // JsonParser.parseString throws on malformed JSON, and getAsJsonArray throws if the value
        // is not an array, so meaning_eng must be JSON array text.
        JsonArray m = JsonParser.parseString(meaning).getAsJsonArray();
        txt.setTextSize(20);
        txt.setText(Uses.getTextStr(m,"",""));

        ((DataDetails)getActivity()).populateBookMark();

        // An empty array such as "[]" leaves share hidden, since there is nothing to send.
        if (m==null || m.size() == 0){
            share.setVisibility(View.INVISIBLE);
        }else{
            share.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void update() {
        // Re-reads LocalItem.currWordData, so it picks up any word the host swapped in before
        // calling.
        populateData();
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

    /**
     * Forward counterpart of prev: it fetches the following word with a step of 1. At the end of
     * the list it hides only the next button and leaves prev usable.
     */
    public void next(View v) {
        Uses.showAdOnNextPrev();

        houseAd       = Uses.getRandomHouseAd(Uses.bigAds);
        houseAdLink.setText(houseAd.getLinkName());
        WordData wordData = ((DataDetails) getActivity()).queryHelper.fetchNextPrevWord(LocalItem.currWordData.getWord(), 1);
        if (wordData.getWord() != null) {
            LocalItem.currWordData = wordData;

            populateData();
            nextBtn.setVisibility(View.VISIBLE);
            prevBtn.setVisibility(View.VISIBLE);
            ((DataDetails) getActivity()).toolbar.setTitle(LocalItem.currWordData.getWord());
        } else {
            Uses.showShortToast(getActivity(), "No More " + LocalItem.currWordData.getWord());
            // Stays hidden until a later successful prev or next step makes it visible again.
            nextBtn.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onDestroy() {

        // The null check covers the case where onCreateView never ran, so no interstitial was
        // created.
        if (this.mInterstitial != null) {
            this.mInterstitial.destroy();
        }
        super.onDestroy();
    }
}
