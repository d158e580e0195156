package com.app.weatherclock;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.weather.ui.AppSettings;
import app.weather.ui.ContactAdsRunnable;
import app.weather.ui.ContactAnimClickListener;
import app.weather.ui.HttpRequest;
import app.weather.ui.InterstitialAdLoadListener;

import ir.talriza.client.InterstitialAdListener;
import ir.tapsell.sdk.TapsellAd;

/**
 * The message form: an e-mail and a message, sent to the server (contact_url). Leaving it runs
 * the back ads of ContactAdsRunnable.
 */
public class ContactActivity extends AppCompatActivity {
    public AppSettings settings = new AppSettings();
    public EditText emailField, messageField;
    public View animatedIcon;
    /** Nothing in the app loads a Tapsell video for this screen, so the video back ad stays off. */
    public TapsellAd tapsellAd;
    public boolean adReady;
    public int interstitialShowCount;

    public static InterstitialAdListener getInterstitialListener(ContactActivity activity) {
        return new InterstitialAdLoadListener(activity);
    }

    /** Posts the form; a sent message closes the screen, a failed one leaves it open. */
    public class SendTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        public Boolean doInBackground(Void... params) {
            try {
                HttpRequest request = new HttpRequest(settings.getConfigValue(ContactActivity.this, "contact_url"));
                request.addParam("mail", String.valueOf(emailField.getText()));
                request.addParam("message", String.valueOf(messageField.getText()));
                request.execute(HttpRequest.HttpMethod.POST);
                return request.statusCode == 200;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean sent) {
            animatedIcon.clearAnimation();
            if (sent) {
                Toast.makeText(getApplicationContext(), "پیام شما ارسال شد", Toast.LENGTH_LONG).show();
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "مشکلی پیش آمده است", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        emailField = findViewById(R.id.contact_email);
        messageField = findViewById(R.id.contact_message);
        animatedIcon = findViewById(R.id.contact_send);
        animatedIcon.setOnClickListener(new ContactAnimClickListener(this));
    }

    @Override
    public void onBackPressed() {
        runOnUiThread(new ContactAdsRunnable(this));
        setResult(RESULT_OK);
        finish();
    }
}
