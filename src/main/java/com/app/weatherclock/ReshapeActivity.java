/*
 * Shows a fixed sentence as is next to the output of TextReshaper.reshape for the same sentence,
 * with a logo image on the screen. onCreate binds the views and schedules a RotateAnimationTask
 * one second later on the activity's handler. It then sets both texts and attaches a separate
 * click listener to each text view.
 */
package com.app.weatherclock;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import app.weather.ui.AppSettings;
import app.weather.ui.MessageClickListener;
import app.weather.ui.ResultClickListener;
import app.weather.ui.RotateAnimationTask;
import app.weather.ui.TextReshaper;

public class ReshapeActivity extends Activity {
    public TextView messageView;
    public TextView resultView;
    public ImageView logoView;
    /**
     * Created when the activity is constructed on the main thread, so the tasks posted to it run
     * on the main looper.
     */
    public final Handler handler = new Handler();
    public AppSettings settingsManager;

    /*******************************************************************************
     *                        rotate animation task
     ******************************************************************************/
    public void scheduleUpdate() {
        // Posts a single RotateAnimationTask to run about 1000 ms after the call.
        handler.postDelayed(new RotateAnimationTask(this), 1000);
    }


    /*******************************************************************************
     *                             public methods
     ******************************************************************************/
    public ReshapeActivity(){
        settingsManager = new AppSettings();
    }


    /*******************************************************************************
     *                            overrided methods
     ******************************************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reshape);

        logoView =findViewById(R.id.main_loading);
        messageView = findViewById(R.id.message_textview);
        resultView = findViewById(R.id.result_textview);

        scheduleUpdate();

        messageView.setText("روی این متن کلیک کنید");
        // resultView gets the reshaped form of the same sentence that messageView shows unchanged;
        // String.valueOf turns the reshape result into text.
        resultView.setText(String.valueOf(TextReshaper.reshape("روی این متن کلیک کنید")));

        messageView.setOnClickListener( new MessageClickListener(this));
        resultView.setOnClickListener( new ResultClickListener(this));

    }
}
