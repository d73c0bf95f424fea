// Stand-in for display.io's Controller: the ad service is not rebuilt here; requests are only logged.
package io.display.sdk;

import android.content.Context;
import android.util.Log;

public class Controller {
    private static final Controller INSTANCE = new Controller();

    public static Controller getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        Log.i("display.io", "init " + appId);
    }

    public void showAd(String placementId) {
        Log.i("display.io", "showAd " + placementId);
    }
}
