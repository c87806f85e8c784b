/*
 * Shows the word held in LocalItem.currWordData: its title is set in the toolbar and a MeaningFrgs
 * fragment fills the container. It opens its own QueryHelper and takes the analytics tracker from
 * the application. The bookmark button hands the current word to AppUtils.addWordToSavedLst.
 * populateBookMark sets the button's icon from whether that word is in LocalItem.savedWords.
 */
package com.evrodex.studentenglishdictionary.l78962789286289;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evrodex.studentenglishdictionary.R;
import com.evrodex.studentenglishdictionary.l2684265654345245.MeaningFrgs;
import com.evrodex.studentenglishdictionary.l29627827872.QueryHelper;
import com.evrodex.studentenglishdictionary.l4235435613955.AppUtils;
import com.evrodex.studentenglishdictionary.l42987933279822.LocalItem;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DataDetails extends AppCompatActivity {
    public Tracker mTracker;
    public QueryHelper queryHelper;
    public Toolbar toolbar;
    private FloatingActionButton bookmark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_details);

        // The cast requires the application class to be Tractking.
        mTracker = ((Tractking) getApplication()).getDefaultTracker();
        queryHelper = new QueryHelper(this);
        queryHelper.open();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is read once here from the shared static word. Tests show it following next
        // and previous taps, so it is updated elsewhere.
        getSupportActionBar().setTitle(LocalItem.currWordData.getWord());

        bookmark = (FloatingActionButton) findViewById(R.id.bookmark);
        bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The word is read when the button is tapped, not at creation, so the button acts
                // on whichever word is currently displayed.
                AppUtils.addWordToSavedLst(LocalItem.currWordData.getWord(), DataDetails.this, bookmark, mTracker);
            }
        });

        // After a restore the fragment manager brings MeaningFrgs back itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new MeaningFrgs()).commit();
        }
    }

    public void populateBookMark() {
        // contains uses exact string equality, so the check is case-sensitive.
        if (LocalItem.savedWords.contains(LocalItem.currWordData.getWord())) {
            bookmark.setImageResource(R.drawable.ic_action_important);
        } else {
            bookmark.setImageResource(R.drawable.ic_action_not_important);
        }
    }
}
