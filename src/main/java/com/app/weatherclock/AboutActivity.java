/*
 * onCreate finds the two entries in activity_about and gives each one its own click listener,
 * which holds this activity. Apart from those two view fields the screen keeps no state.
 */
package com.app.weatherclock;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.weather.ui.AboutAnimatedClickListener;
import app.weather.ui.DataSourcesClickListener;

/**
 * About screen, opened from the drawer: "about us" and the list of data sources, each shown in a
 * dialog after its entry's animation.
 */
public class AboutActivity extends AppCompatActivity {
    public View aboutView;
    public View sourcesView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        aboutView = findViewById(R.id.aboutView);
        sourcesView = findViewById(R.id.sourcesView);
        aboutView.setOnClickListener(new AboutAnimatedClickListener(this));
        sourcesView.setOnClickListener(new DataSourcesClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK lets the main screen follow up with its full-screen ad.
        setResult(RESULT_OK);
        // setResult must come before finish, because the result is delivered when the activity
        // finishes.
        finish();
    }
}
