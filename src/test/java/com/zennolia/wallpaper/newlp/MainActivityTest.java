/*
 * Drives MainActivity through Robolectric to check the consent dialog, the banner and interstitial
 * ads, and the intent each button starts. Consent is the boolean isFirstRun in the
 * localPreferences store. The helpers pre-set it so a test can skip the dialog, read and press the
 * latest dialog, then flush the main looper, or click a view and read the started intent. Ad
 * outcomes are seen only through toasts, and SettingsActivityTest reuses the static helpers.
 */
package com.zennolia.wallpaper.newlp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Mode 0 is MODE_PRIVATE; the store name must be the one the activities write, as the agree
     * test shows, or agreed() would change nothing.
     */
    static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("localPreferences", 0);
    }

    /**
     * commit writes synchronously, so the flag is in place before the next activity is built;
     * false means consent was already given.
     */
    static void agreed() {
        preferences().edit().putBoolean("isFirstRun", false).commit();
    }

    static AlertDialog consentDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idling the main looper runs work the click posted, such as a queued interstitial load,
     * before the test asserts.
     */
    static void press(int which) {
        consentDialog().getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * getNextStartedActivity removes the intent it returns and gives null if the click started
     * nothing.
     */
    static Intent clickAndGetIntent(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private MainActivity launch() {
        agreed();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * A consented launch must lay out the banner with a nonzero height and reach both the loading
     * and the shown toast without any press.
     */
    @Test
    public void launchShowsBannerAndInterstitial() {
        MainActivity activity = launch();
        LinearLayout container = activity.findViewById(R.id.linlayout2);
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertTrue(container.getChildAt(0).getHeight() > 0);
        assertTrue(ShadowToast.showedToast("Facebook Ads are loading, please wait for a while"));
        assertTrue(ShadowToast.showedToast("Facebook Ads are showed"));
    }

    /**
     * Without stored consent the dialog is titled Data Collection Privacy and no interstitial
     * shows until Agree is pressed. Afterwards the flag is stored as false, and building another
     * MainActivity and a SettingsActivity must open no new dialog, checked by the latest dialog
     * staying the same object.
     */
    @Test
    public void agreeIsStoredAndHonouredByBothScreens() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Data Collection Privacy", ((TextView) consentDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertFalse(ShadowToast.showedToast("Facebook Ads are showed"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowToast.showedToast("Facebook Ads are showed"));
        assertFalse(preferences().getBoolean("isFirstRun", true));

        AlertDialog first = consentDialog();
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(SettingsActivity.class).setup();
        assertEquals(first, consentDialog());
    }

    /**
     * Declining finishes the activity and leaves the key absent rather than false, so a later
     * launch asks again.
     */
    @Test
    public void notAgreeFinishesAndStoresNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertFalse(preferences().contains("isFirstRun"));
    }

    /**
     * Only create runs, so the interstitial load is still queued; after destroy, idling must not
     * show it, and a cleared background is how a destroyed banner appears.
     */
    @Test
    public void destroyReleasesBannerAndPendingInterstitial() {
        agreed();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        View banner = ((LinearLayout) controller.get().findViewById(R.id.linlayout2)).getChildAt(0);
        controller.destroy();
        ShadowLooper.idleMainLooper();
        assertNull(banner.getBackground());
        assertFalse(ShadowToast.showedToast("Facebook Ads are showed"));
    }

    /**
     * Finishing before the queued load answers must keep the interstitial from showing when the
     * looper then runs.
     */
    @Test
    public void interstitialLoadedAfterFinishIsNotShown() {
        agreed();
        Robolectric.buildActivity(MainActivity.class).create().get().finish();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowToast.showedToast("Facebook Ads are showed"));
    }

    @Test
    public void pickOpensLiveWallpaperChooser() {
        Intent intent = clickAndGetIntent(launch(), R.id.buttonPicker);
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, intent.getAction());
    }

    /**
     * Beyond the intent, the named component must be a declared service guarded by BIND_WALLPAPER
     * whose wallpaper metadata points at R.xml.wallpaper, which the system needs to bind a live
     * wallpaper.
     */
    @Test
    public void previewNamesTheDeclaredWallpaperService() throws Exception {
        MainActivity activity = launch();
        Intent intent = clickAndGetIntent(activity, R.id.buttonPreview);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        ComponentName wallpaper = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(new ComponentName(activity, CustomWallpaper.class), wallpaper);
        ServiceInfo service = activity.getPackageManager().getServiceInfo(wallpaper, PackageManager.GET_META_DATA);
        assertEquals("android.permission.BIND_WALLPAPER", service.permission);
        assertEquals(R.xml.wallpaper, service.metaData.getInt("android.service.wallpaper"));
    }

    /**
     * The title is compared against its string resource, while subject and body are compared as
     * literal text.
     */
    @Test
    public void shareBuildsChooserOfTextWithSubjectAndBody() {
        MainActivity activity = launch();
        Intent chooser = clickAndGetIntent(activity, R.id.buttonShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.get_app_link_share_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Get New Live Wallpaper NOW !", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Try the live wallpaper of New Live Wallpaper, download here : market://details?id="
                + "com.sri.krishna.live.wallpaper.cool.backgrounds.moving", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void settingOpensSettingsActivity() {
        Intent intent = clickAndGetIntent(launch(), R.id.buttonSetting);
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
    }

    /**
     * Toasts from the launch are cleared first, so the shown toast can only come from the
     * interstitial that onClick loads; a null view must be accepted.
     */
    @Test
    public void onClickLoadsAndShowsANewInterstitial() {
        MainActivity activity = launch();
        ShadowToast.reset();
        activity.onClick(null);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.showedToast("Facebook Ads are showed"));
    }

    /**
     * The connectivity check happens when the queued load answers; a null active network counts as
     * offline, giving the prefixed error toast and no shown ad.
     */
    @Test
    public void offlineInterstitialErrorIsToasted() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch();
        assertEquals("Facebook Ads Error: No network connection", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast("Facebook Ads are showed"));
    }
}
