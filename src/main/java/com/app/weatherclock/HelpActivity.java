/*
 * Shows the help pages in a swipeable pager. onCreate stores the installed version code, binds the
 * views, attaches HelpPagerAdapter and the page indicator, and hands this activity and the pager
 * to separate listener classes for touches, page changes and the button clicks. Help mode 1
 * changes the action button's label and background and shows a dismiss button. PageSwipeListener
 * turns raw touches into swipe and tap callbacks through a GestureDetector, and its callbacks do
 * nothing unless a subclass overrides them.
 */
package com.app.weatherclock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import app.weather.ui.AppSettings;
import app.weather.ui.ActionButtonListener;
import app.weather.ui.HelpFadeClickListener;
import app.weather.ui.HelpPageListener;
import app.weather.ui.HelpPagerAdapter;
import app.weather.ui.HelpTouchListener;
import app.weather.ui.IndicatorTouchListener;
import app.weather.ui.NextButtonListener;
import app.weather.ui.PagerClickListener;
import app.weather.ui.TemperatureConverter;
import app.weather.ui.TextTouchListener;

public class HelpActivity extends AppCompatActivity {

    public LinearLayout contentLayout;
    public LinearLayout bottomBar;
    public JustifiedTextView descriptionText;
    public TextView nextButton,cancelButton,skipButton;
    public RelativeLayout skipLayout;
    public RelativeLayout actionLayout,dismissLayout;
    public TemperatureConverter helpData = new TemperatureConverter();
    public AppSettings preferences = new AppSettings();
    public PageIndicatorView pageIndicator;
    public GestureDetector gestureDetector;



    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        // If the package lookup fails, the code stays 0 and setVersionCode is skipped, so the
        // previously stored value is kept.
        int currentVersion = 0;
        try
        {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersion = pInfo.versionCode;
            preferences.setVersionCode(this,currentVersion);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor (ContextCompat.getColor(this,R.color.color_background));
        }



        contentLayout =  findViewById(R.id.content_layout);
        bottomBar = findViewById(R.id.bar_layout);
        skipLayout = findViewById(R.id.skip_button_layout);
        actionLayout = findViewById(R.id.bar_button);
        dismissLayout = findViewById(R.id.cancel_button_layout);
        nextButton = findViewById(R.id.button_text);
        skipButton = findViewById(R.id.close_button_text);
        cancelButton = findViewById(R.id.cancel_button_text);
        descriptionText = findViewById(R.id.paragraphShowcaseTitleTextView);
        pageIndicator = findViewById(R.id.pageIndicatorView);
        // Final because the same pager instance is shared with the indicator and every listener
        // below.
        final ViewPager pager =  findViewById(R.id.view_pager_help);
        pager.setAdapter(new HelpPagerAdapter(this));


        // Each listener gets the activity both as a Context and as its owner, plus the pager it
        // drives.
        pageIndicator.setOnTouchListener(new IndicatorTouchListener(this, this, pager));
        descriptionText.setOnTouchListener(new TextTouchListener(this, this, pager));
        // Everything here is wrapped in one try, so a missing font asset leaves the default fonts
        // and text style, and the screen still opens.
        try {

            Typeface customFont = Typeface.createFromAsset(this.getAssets(), "yekan.ttf");
            // Derives a NORMAL-style face from the asset font, so the bundled font is used without
            // synthetic bold.
            Typeface yekanBold = Typeface.create(customFont, Typeface.NORMAL);
            nextButton.setTypeface(yekanBold);
            skipButton.setTypeface(yekanBold);
            cancelButton.setTypeface(yekanBold);
            descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
            descriptionText.setLineSpacing(15);
            descriptionText.setTextColor(Color.parseColor("#ffffff"));
            descriptionText.setAlignment(Paint.Align.RIGHT);
            descriptionText.setTypeFace(yekanBold);


        }
        catch (Exception e){
            e.printStackTrace();
        }


        // Default labels. In help mode 1 the next label below is replaced.
        nextButton.setText("ادامه");
        skipButton.setText(" ورود ");

        // Help mode 1 makes the action button look active and shows the dismiss button with its
        // own label.
        if(preferences.getHelpMode(this)==1){

            nextButton.setText("اتمام");
            actionLayout.setBackgroundResource(R.drawable.custom_button_active);


            dismissLayout.setVisibility(View.VISIBLE);
            cancelButton.setText("رد کن");

        }

        // Attached after setAdapter so the indicator can read the page count from the pager's
        // adapter.
        pageIndicator.setViewPager(pager);
        pager.setOnClickListener(new PagerClickListener(this,pager));
        pager.addOnPageChangeListener(new HelpPageListener(this));
        // The dismiss button reuses NextButtonListener with the pager, rather than a separate
        // dismiss handler.
        dismissLayout.setOnClickListener(new NextButtonListener(this,pager));

        skipLayout.setOnClickListener(new HelpFadeClickListener(this));
        actionLayout.setOnClickListener(new ActionButtonListener(this));

    }





    /**
     * Turns touch events into swipe and tap callbacks. Subclasses override the empty hooks at the
     * end to react.
     */
    public class PageSwipeListener implements View.OnTouchListener {

        public final GestureDetector gestureDetector;

        public PageSwipeListener (Context context){
            gestureDetector = new GestureDetector(context, new SwipeGestureListener());
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }

        private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

            /**
             * Must return true. GestureDetector reports the down event's result, and a false here
             * would stop the view from receiving the rest of the gesture, so flings and taps would
             * never be detected.
             */
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onDoubleTapAction();
                return true;
            }

            @Override
            public  boolean onSingleTapConfirmed(MotionEvent e) {
                onSingleTapAction();
                return true;
            }

            /**
             * The dominant axis decides the direction, and distance and speed must both exceed 100
             * (pixels and pixels per second). Example: diffX = -150, diffY = 40, velocityX = -300
             * is a left swipe. diffX = 80, diffY = 20 matches nothing because the horizontal
             * distance is too short, and the vertical check is not tried in that case. Any
             * exception leaves the result false.
             */
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = false;
                try {
                    float diffY = e2.getY() - e1.getY();
                    float diffX = e2.getX() - e1.getX();
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                            if (diffX > 0) {
                                onSwipeRight();
                            } else {
                                onSwipeLeft();
                            }
                            result = true;
                        }
                    }
                    else if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                        if (diffY > 0) {
                            onSwipeDown();
                        } else {
                            onSwipeUp();
                        }
                        result = true;
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return result;
            }
        }

        /**
         * Empty hooks. Swipes and taps have no effect until a subclass overrides them.
         */
        public void onSwipeRight() {
        }

        public void onSwipeLeft() {
        }

        public void onSwipeUp() {
        }

        public void onSwipeDown() {
        }

        public void onDoubleTapAction() {
        }

        public void onSingleTapAction() {
        }
    }



    /**
     * Created when the activity is constructed, before onCreate runs, so HelpTouchListener must
     * not expect views to be bound at that point.
     */
    public View.OnTouchListener touchListener = new HelpTouchListener(this);

    /**
     * Static accessor that returns the given activity's gestureDetector field as it currently
     * stands.
     */
    public static GestureDetector getGestureDetector(HelpActivity activity) {
        return activity.gestureDetector;
    }


}
