package com.zennolia.wallpaper.newlp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import io.display.sdk.Controller;

/**
 * Settings screen with the same banner, interstitial and consent handling as MainActivity, plus
 * links to more wallpapers, a developer credit and a website.
 */
public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {
    private AdView adView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);


        // Instantiate an AdView view
        adView = new AdView(this, getResources().getString(R.string.fan_banner_placement_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.linlayoutsetting);
        // Index 0 places the banner first in the container.
        adContainer.addView(adView, 0);

        //display io
        Controller.getInstance().init(SettingsActivity.this, getResources().getString(R.string.displayio_app_id));
        // Check if this is the first time user uses this application
        final SharedPreferences settings = getSharedPreferences("localPreferences", MODE_PRIVATE);
        // This check uses the "localPreferences" flag shared with MainActivity, so agreeing there
        // skips the dialog here. On disagree, finish() closes only this screen. On a first run the
        // ads are requested only from the AGREE button.
        if (settings.getBoolean("isFirstRun", true)) {
            // Create a dialog which will ask user if he wants to use tracking
            new AlertDialog.Builder(SettingsActivity.this)
                    .setTitle("Data Collection Privacy")
                    .setMessage("This app use device identifiers, " +
                            "and cookies to personalise ads and measure its effectiveness across cross platform device " +
                            "required by atlas from facebook technology and airpush ads, to help determine the best ads for user. " +
                            "visit https://www.facebook.com/policies/cookies/ for more details, " +
                            "agree to use this app or disagree to close this app")
                    .setPositiveButton("AGREE", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // commit() stores the flag synchronously. Only this button clears the
                            // flag.
                            settings.edit().putBoolean("isFirstRun", false).commit();
                            adView.loadAd();
                            loadInterstitialAd();
                            Controller.getInstance().showAd(getResources().getString(R.string.displayio_ads_id));
                        }
                    }).setNegativeButton("NOT AGREE", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    //exit app
                    SettingsActivity.this.finish();
                }
            }).show();
        } else {
            // Request an ad
            adView.loadAd();
            //load and show an interstitial ad
            loadInterstitialAd();
            //load displayio ads
            Controller.getInstance().showAd(getResources().getString(R.string.displayio_ads_id));
        }

        Button moreLwpButton = findViewById(R.id.buttonGetMoreLwp);
        moreLwpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMoreLwp();
            }
        });

        Button devByButton = findViewById(R.id.buttonDevBy);
        devByButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDevBy();
            }
        });

        Button visitWebButton = findViewById(R.id.buttonVisitWeb);
        visitWebButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVisitWeb();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The ads are released before super.onDestroy(), while the activity is still alive.
        adView.destroy();
        // Without consent on a first run no interstitial was created.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    private void getMoreLwp() {
        // The store link comes from a string resource. ACTION_VIEW passes it to whichever app
        // handles that URI.
        Intent getMoreLwp = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.get_morelwp_link_store)));
        startActivity(getMoreLwp);
    }

    private void getDevBy(){
        // The developer credit is only a long toast, and nothing is opened.
        Toast.makeText(this, getString(R.string.get_dev_by), Toast.LENGTH_LONG).show();
    }
    private void getVisitWeb() {
        Intent getVisitWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.get_visit_web)));
        startActivity(getVisitWeb);
    }

    /**
     * As in MainActivity, each call creates a new interstitial, overwrites the field and shows the
     * ad the moment it loads, unless the screen is finishing.
     */
    public void loadInterstitialAd() {
        // Instantiate the interstitial ad
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fan_inter_placement_id));

        // Set the listener for the ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Ad failed to load, destroy the ad
                interstitialAd.destroy();
                Toast.makeText(SettingsActivity.this, "Facebook Ads Error: " + error.getErrorMessage(), Toast.LENGTH_LONG).show();
                Log.v("interstitialAd", error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (isFinishing()) {
                    return;
                }
                Toast.makeText(getApplicationContext(), "Facebook Ads are loading, please wait for a while", Toast.LENGTH_SHORT).show();
                // Ad has loaded and is ready to be shown
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad has been clicked, nothing to do here
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Ad has been shown
                Toast.makeText(getApplicationContext(), "Facebook Ads are showed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }
        });
        // Begin loading the interstitial ad
        interstitialAd.loadAd();
    }

    @Override
    public void onClick(View view) {
        // Destroy the previous ad while the field still refers to it, so it can be released before
        // loadInterstitialAd replaces it.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        loadInterstitialAd();
    }
}
