// Stand-in for Facebook Audience Network's InterstitialAd: the ad service is not rebuilt here.
// With no ad server, loadAd answers later on the main thread from the device's connectivity;
// a destroyed ad gets no answer.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Context context;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                listener.onError(this, new AdError("No network connection"));
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    public void show() {
        listener.onInterstitialDisplayed(this);
    }

    public void destroy() {
        listener = null;
    }
}
