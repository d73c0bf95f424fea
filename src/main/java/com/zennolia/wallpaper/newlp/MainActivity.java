package com.zennolia.wallpaper.newlp;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
 * Launcher screen. It hosts a banner and an interstitial, asks once for consent to ad tracking,
 * and offers buttons to pick, preview, share and configure the live wallpaper.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private AdView adView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Instantiate an AdView view
        adView = new AdView(this, getResources().getString(R.string.fan_banner_placement_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.linlayout2);
        // Index 0 puts the banner ahead of the container's other children.
        adContainer.addView(adView, 0);

        //display io
        Controller.getInstance().init(MainActivity.this, getResources().getString(R.string.displayio_app_id));
        // Check if this is the first time user uses this application
        final SharedPreferences settings = getSharedPreferences("localPreferences", MODE_PRIVATE);
        // A missing key counts as a first run. SettingsActivity reads the same "localPreferences"
        // flag, so agreeing on either screen skips the dialog on both. show() does not wait for an
        // answer, so on a first run the ads are requested only from the AGREE button.
        if (settings.getBoolean("isFirstRun", true)) {
            // Create a dialog which will ask user if he wants to use tracking
            new AlertDialog.Builder(MainActivity.this)
                    .setTitle("Data Collection Privacy")
                    .setMessage("This app use device identifiers, " +
                            "and cookies to personalise ads and measure its effectiveness across cross platform device " +
                            "required by atlas from facebook technology and display.io ads, to help determine the best ads for user. " +
                            "visit https://www.facebook.com/policies/cookies/ for more details, " +
                            "agree to use this app or disagree to close this app")
                    .setPositiveButton("AGREE", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // commit() writes synchronously, so the flag is stored before the
                            // dialog goes away. Only this button clears the flag, so any other way
                            // of closing the dialog brings it back on the next launch.
                            settings.edit().putBoolean("isFirstRun", false).commit();
                            adView.loadAd();
                            loadInterstitialAd();
                            Controller.getInstance().showAd(getResources().getString(R.string.displayio_ads_id));
                        }
                    }).setNegativeButton("NOT AGREE", new DialogInterface.OnClickListener() {
                        // Finishing writes nothing, so the question is asked again on the next
                        // start.
                        public void onClick(DialogInterface dialog, int whichButton) {
                            //exit app
                            MainActivity.this.finish();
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

        Button pickerButton = findViewById(R.id.buttonPicker);
        pickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToLWPChooser();
            }
        });

        Button previewButton = findViewById(R.id.buttonPreview);
        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToPreview();
            }
        });

        Button shareButton = findViewById(R.id.buttonShare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToShare();
            }
        });

        Button settingButton = findViewById(R.id.buttonSetting);
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToSetting();
            }
        });
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        // Without consent on a first run no interstitial was created.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Opens the system list of all installed live wallpapers, not only this one.
     */
    private void goToLWPChooser() {
        Intent choice = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        startActivity(choice);
    }

    private void goToPreview() {
        // With the component extra, the system skips the list and opens the preview of
        // CustomWallpaper directly.
        Intent live = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        live.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(this, CustomWallpaper.class));
        startActivity(live);
    }

    private void goToSetting() {
        Intent setting = new Intent(getApplicationContext(), SettingsActivity.class);
        startActivity(setting);
    }

    private void goToShare() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The subject reads "<share subject> <app name> NOW !".
        String shareSubject = getResources().getString(R.string.get_app_link_share_subject) + " " + getResources().getString(R.string.appName) + " NOW !";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        // The body reads "<share body> of <app name>, download here : ", followed by the
        // get_app_link_share prefix with a fixed package id appended.
        String shareBody = getResources().getString(R.string.get_app_link_share_body) + " of " + getResources().getString(R.string.appName) + ", download here : " + getResources().getString(R.string.get_app_link_share) + "com.sri.krishna.live.wallpaper.cool.backgrounds.moving";
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // createChooser shows the app picker every time instead of using a remembered default.
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.get_app_link_share_title)));
    }


    /**
     * Each call builds a new interstitial and overwrites the field. The listener shows the ad as
     * soon as it loads, unless the screen is finishing, so every call can put up a full-screen ad
     * with no further user action.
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
                // The error is shown to the user as a toast as well as logged.
                Toast.makeText(MainActivity.this, "Facebook Ads Error: " + error.getErrorMessage(), Toast.LENGTH_LONG).show();
                Log.v("interstitialAd", error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (isFinishing()) {
                    return;
                }
                // This toast appears just before show(), as the ad is about to take over the
                // screen.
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
        // Destroy the current ad before the field is overwritten, or it can no longer be reached
        // from here to be released.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        loadInterstitialAd();
    }
}
