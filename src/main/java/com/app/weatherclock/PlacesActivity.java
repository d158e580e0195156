/*
 * Shows the user's saved cities with a button to add one, a tip dialog on the first visit, and a
 * set of ad placements. Most placements are switched on by an integer flag in AppSettings equal to
 * 1. showAds reads all the flags and may show several placements at once, while showAlternateAd
 * picks at most one by a numeric key. Much of the work goes to helper Runnables and listeners
 * built with this activity, which receive the instance and can reach its public fields. A
 * PlacesRefreshRunnable runs once after a configured delay, and the static activityHandler lets
 * other code send messages to the current instance.
 */
package com.app.weatherclock;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AlertDialog;

import com.clickyab.Banner;
import com.clickyab.ClickYabFullAd;

import app.weather.ui.TemperatureConverter;
import app.weather.ui.ActivityTracker;
import app.weather.ui.PlacesBannerLoader;
import app.weather.ui.PlacesInterstitialListener;
import app.weather.ui.PlacesRefreshRunnable;
import app.weather.ui.PlacesClickListener;
import app.weather.ui.PlacesMessageHandler;
import app.weather.ui.PlacesDialogClickListener;
import app.weather.ui.WebHost;
import app.weather.ui.PlacesAdLoadTask;
import app.weather.ui.PlacesAdListener;
import app.weather.ui.PlacesBannerSetup;
import app.weather.ui.FontListAdapter;
import app.weather.ui.AppSettings;

import com.raykaad.RaykaAds;

import ir.talriza.client.Adad;
import ir.dgad.Dgad;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

import java.util.ArrayList;

public class PlacesActivity extends AppCompatActivity
{
    /**
     * Created on the main thread along with the activity, so the delayed refresh posted in
     * onCreate runs on the UI thread.
     */
    public final Handler handler = new Handler();
    public ListView cityList;
    public RelativeLayout addCityLayout;
    public TextView headerText, titleView, addCityText;
    public ImageView animatedImage;
    public TextView animatedLabel;
    public ImageView animatedIcon;
    public TextView animatedText;
	public Animation pulseAnimation;
    public Animation slideAnimation;
    public LinearLayout adParent;
    public WebView webView;
    /**
     * Static and replaced on each onCreate, so it refers to the newest instance of this activity.
     */
    public static Handler activityHandler;
    public ArrayList<String> pendingCities = new ArrayList<>();
    public AppSettings settings = new AppSettings();
    public TemperatureConverter formatter = new TemperatureConverter();
    public RelativeLayout headerLayout, clickYabContainer, sponsorLayout;
    public RelativeLayout dgContainer;
    public RelativeLayout raykaContainer, spareLayout;
    public RelativeLayout extraContainer;
    /**
     * Supplies the city keys that fill the list adapter.
     */
    public ActivityTracker cityProvider = new ActivityTracker();
    public ArrayList<String> cities = new ArrayList<>();

    /**
     * Styling runs after show(), because AlertDialog creates its message and button views only
     * then; before that, findViewById returns null. The null check skips styling when either view
     * is missing. The font asset is loaded again on every call.
     */
    public void showMessageDialog(String messageText)
    {
        final AlertDialog alertDialog = new AlertDialog.Builder(PlacesActivity.this).create();
        alertDialog.setMessage(messageText);
        alertDialog.setIcon(android.R.drawable.ic_menu_info_details);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, " قبول ", new PlacesDialogClickListener(this));
        alertDialog.show();

        Typeface typeface = Typeface.createFromAsset(getAssets(),"yekan.ttf");
        TextView textView = alertDialog.findViewById(android.R.id.message);
        TextView button1 = alertDialog.findViewById(android.R.id.button1);

        if (textView != null && button1 != null) {
            textView.setTypeface(typeface);
            button1.setTypeface(typeface);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setTextColor(Color.parseColor("#565656"));
            button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
    }

    /**
     * Posting to the WebView queues WebHost on the UI thread once the view is attached; a null
     * webView throws inside the try and is printed.
     */
    public void showWebAd()
    {
        try {
            webView.post(new WebHost(this));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public final void initHandler()
	{
		activityHandler = new PlacesMessageHandler(PlacesActivity.this);
	}

    /**
     * Both flags must be 1. It is called from onPause and from onResume, so it runs on every
     * visibility change.
     */
    public void enableAdadBanners()
    {
        if (settings.getInt(this, "v2_adad7") == 1 && settings.getInt(this, "v2_newactivity") == 1)
            try {
                Adad.enableBannerAds();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
    }

    /**
     * Each flag is checked on its own, so any mix of placements can appear in one call, in the
     * order written. Each full-screen call and the magnet ad has its own try, so a failing call
     * there does not stop the checks after it.
     */
    public void showAds()
    {
        // The web ad also needs a network connection, and the native ad below also needs the
        // separate activation flag.
        if (settings.getInt(this, "v2_hava_ad_7") == 1 && settings.isOnline(this))
            showWebAd();
        if (settings.getInt(this, "v2_tapsell_native_7") == 1 && settings.getInt(this, "v2_tapsell_activation") == 1)
            showTapselNativeAd();
        if (settings.getInt(this, "v2_click7") == 1)
            showClickYabBanner();
        if (settings.getInt(this, "v2_fullclick7") == 1)
        try
        {
            ClickYabFullAd fullAd = new ClickYabFullAd(this, "YOUR_CLICKYAB_TOKEN");
            fullAd.show();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        if (settings.getInt(this, "v2_adad7") == 1)
            showAdadAd();
        if (settings.getInt(this, "v2_dg7") == 1)
            showDgBanner();
        if (settings.getInt(this, "v2_rayka_7") == 1)
            showRaykaAd();
        if (settings.getInt(this, "v2_fulldg7") == 1)
        try
        {
            Dgad.showRandomPopup(this);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        if (settings.getInt(this, "v2_full_rayka_7") == 1)
            try
            {
                // The full-screen ad is prepared first and shown second; the two calls share one
                // try.
                RaykaAds.prepareFullscreenAd(this);
                RaykaAds.showFullscreenAd(this);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        if (settings.getInt(this, "v2_magnet_native_7") == 1)
            try
            {
                showMagnetAd();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
    }

    /**
     * runOnUiThread runs PlacesBannerSetup at once when already on the UI thread and posts it
     * otherwise.
     */
    public void showAdadAd()
    {
        try
        {
            runOnUiThread(new PlacesBannerSetup(this));
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * With the full-screen flag set, back starts the interstitial path and this method does not
     * call finish. Otherwise the caller gets RESULT_OK with an empty intent and the activity
     * closes.
     */
    @Override
    public void onBackPressed()
    {
        if (settings.getInt(this, "v2_fulladad7") == 1)
            showInterstitialAd();
        else
        {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

	@Override
    public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places);

        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21)
        {
            getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        Typeface mainTypeface = Typeface.createFromAsset(getAssets(),"yekan.ttf");
        Typeface titleTypeface = Typeface.createFromAsset(getAssets(),"iransansblack.ttf");
        addCityLayout = findViewById(R.id.add_city_layout);
        titleView = findViewById(R.id.title_view);
        addCityText = findViewById(R.id.add_city_text);
        headerLayout = findViewById(R.id.header_layout);
        adParent = findViewById(R.id.ad_parent);
        clickYabContainer = findViewById(R.id.clickyab_container);
        sponsorLayout = findViewById(R.id.sponsor_layout);
        dgContainer = findViewById(R.id.dg_container);
        raykaContainer = findViewById(R.id.rayka_container);
        spareLayout = findViewById(R.id.adad_container);
        webView = findViewById(R.id.web_view);
        extraContainer = findViewById(R.id.extra_container);
        initHandler();
        // Must be set before loadCityList, which puts the adapter on this view.
        cityList = findViewById(R.id.city_list);
        loadCityList();

        titleView.setText("شهرها");
        addCityText.setText("اضافه کردن شهر جدید");

        titleView.setTypeface(titleTypeface);
        addCityText.setTypeface(mainTypeface);


        // A tip count of 0 marks the first visit; setting it to 1 right after showing the dialog
        // keeps the tip from appearing again.
        if (settings.getTipCount(PlacesActivity.this) == 0)
        {
            String tipText = "در این بخش می توانید شهر های دلخواه خود را به نرم افزار اضافه نمایید و همچنین شهرهایی که قبلا اضافه نموده اید را مشاهده و مدیریت نمایید." +
                    " نکته قابل توجه در این بخش اینست که در صورتی که تعداد شهر های انتخاب شده شما در این بخش زیاد باشد، در صورتی که سرعت اینترنت شما مناسب نباشد ممکن است در دریافت و به روز رسانی اطلاعات با مشکل مواجه شوید" +
                    " چرا که در این حالت هر بار در هنگام به روز رسانی اطلاعات بیشتری را از اینترنت دریافت خواهید نمود. پس با تعدیل تعداد شهر های انتخابی می توانید تجربه بهتری از کار کردن با نرم افزار داشته باشید.";

            showMessageDialog(tipText);
            settings.setTipCount(PlacesActivity.this, 1);
        }

        // Runs PlacesRefreshRunnable once after the configured delay in milliseconds; a delay of 0
        // or less lets it run as soon as the main thread is free.
        handler.postDelayed(new PlacesRefreshRunnable(this), settings.getInt(this, "v2_addelay7"));

        addCityLayout.setOnClickListener(new PlacesClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Animations are cancelled on pause so they stop while the activity is hidden.
        stopAnimations();
        enableAdadBanners();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Resets the static foregroundCount each time this screen returns to the foreground.
        Havashenas.foregroundCount = 0;
        enableAdadBanners();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void showInterstitialAd()
    {
        try
        {
            // A one-element array is a mutable holder the listener can write a result into; a
            // plain local int could not be changed from another object.
            final int[] resultCode = {0};
            Adad.prepareInterstitialAd(new PlacesInterstitialListener(this, resultCode));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Shows at most one placement: key 3, for example, calls showClickYabBanner, and a key outside
     * 0 to 6 shows nothing.
     */
    public void showAlternateAd()
    {
        int adPriorityKey = settings.getInt(this, "alternatead7");

        if (adPriorityKey == 0)
            showWebAd();
        else if (adPriorityKey == 1)
            showAdadAd();
        else if (adPriorityKey == 2)
            showDgBanner();
        else if (adPriorityKey == 3)
            showClickYabBanner();
        else if (adPriorityKey == 4)
            showRaykaAd();
        else if (adPriorityKey == 5)
            showTapselNativeAd();
        else if (adPriorityKey == 6)
            showMagnetAd();
    }

    public void showClickYabBanner()
    {
        try {
            // attachToRoot is false, so adParent only supplies layout parameters and the view is
            // added to clickYabContainer instead. A null container throws inside the try and is
            // printed.
            View child = getLayoutInflater().inflate(R.layout.clickyab_banner_layout, adParent, false);
            clickYabContainer.addView(child);
            clickYabContainer.setVisibility(View.VISIBLE);

            // Looked up across the whole activity after the child is added, so the banner_ad id
            // must come from the inflated layout or elsewhere in the activity.
            Banner clickYabBanner = findViewById(R.id.banner_ad);
            clickYabBanner.setClickYabAdListener(new PlacesAdListener(this));

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void showDgBanner()
    {
        try {
            // Nothing is shown when the layout has no dg container.
            if (dgContainer != null) {
                View child = getLayoutInflater().inflate(R.layout.dg_banner_layout, adParent, false);
                dgContainer.addView(child);
                dgContainer.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void loadCityList()
	{
		// Clearing first drops the old adapter, so each call rebuilds the rows from the current
		// city keys.
		cityList.setAdapter(null);
		final FontListAdapter fontListAdapter = new FontListAdapter(this, R.layout.city_list_item_7, cityProvider.getCityKeys(this));
		cityList.setAdapter(fontListAdapter);
	}

    /**
     * Each pair is cleared only when both the animation and its view are set; the pulse animation
     * serves the image and the icon, and the slide animation serves the label and the text.
     */
    public void stopAnimations()
    {
        if (pulseAnimation != null && animatedImage != null)
        {
            pulseAnimation.cancel();
            animatedImage.clearAnimation();
        }
        if (slideAnimation != null && animatedLabel != null)
        {
            slideAnimation.cancel();
            animatedLabel.clearAnimation();
        }
        if (pulseAnimation != null && animatedIcon != null)
        {
            pulseAnimation.cancel();
            animatedIcon.clearAnimation();
        }
        if (slideAnimation != null && animatedText != null)
        {
            slideAnimation.cancel();
            animatedText.clearAnimation();
        }
    }

    public void showMagnetAd()
    {
        // Hands PlacesAdLoadTask to the UI thread as showAdadAd does; showAds wraps this call in
        // its own try.
        runOnUiThread(new PlacesAdLoadTask(this));
    }

    public void showRaykaAd()
    {
        try
        {
           // The check only decides whether to post PlacesBannerLoader, which is given the
           // activity rather than the container.
           if (raykaContainer != null)
               runOnUiThread(new PlacesBannerLoader(this));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void showTapselNativeAd() {


        // The same template serves both content and app-install ads, so both kinds render with one
        // layout inflated into ad_parent_native.
        LinearLayout parentView = findViewById(R.id.ad_parent_native);
        TapsellNativeBannerViewManager manager = new TapsellNativeBannerManager.Builder()
                .setParentView(parentView)
                .setContentViewTemplate(R.layout.tapsell_native_content)
                .setAppInstallationViewTemplate(R.layout.tapsell_native_content)
                .inflateTemplate(this);


        // The zone id read from settings is passed to getAd and also to PlacesAdCallback, together
        // with the manager and parent view.
        String zoneID = settings.getString(getApplicationContext(), "places_zone_id");

        TapsellNativeBannerManager.getAd(this, zoneID, new PlacesAdCallback(this, manager, zoneID, parentView));
    }
}
