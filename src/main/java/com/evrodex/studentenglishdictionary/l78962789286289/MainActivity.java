/*
 * Hosts the Query fragment as the whole screen's content.
 */
package com.evrodex.studentenglishdictionary.l78962789286289;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evrodex.studentenglishdictionary.l2684265654345245.Query;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored activity already has its fragment back, so it is added only on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Query()).commit();
        }
    }
}
