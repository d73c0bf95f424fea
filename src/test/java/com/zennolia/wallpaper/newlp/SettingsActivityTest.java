/*
 * Checks SettingsActivity the same way, reusing the static helpers of MainActivityTest for
 * consent, dialog presses and click-to-intent. It covers the banner in linlayoutsetting, declining
 * consent, two buttons that view URIs from string resources and one that toasts a credit string.
 */
package com.zennolia.wallpaper.newlp;

import static com.zennolia.wallpaper.newlp.MainActivityTest.agreed;
import static com.zennolia.wallpaper.newlp.MainActivityTest.clickAndGetIntent;
import static com.zennolia.wallpaper.newlp.MainActivityTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Consent is stored before building, so no dialog stands between the test and the buttons.
     */
    private SettingsActivity launch() {
        agreed();
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * The banner must appear with a nonzero height and an interstitial must show after setup;
     * destroying the screen must then clear the banner's background, the sign that it was
     * destroyed.
     */
    @Test
    public void bannerShowsAndIsDestroyedWithTheScreen() {
        agreed();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        View banner = ((LinearLayout) controller.get().findViewById(R.id.linlayoutsetting)).getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertTrue(banner.getHeight() > 0);
        assertTrue(ShadowToast.showedToast("Facebook Ads are showed"));
        controller.destroy();
        assertNull(banner.getBackground());
    }

    /**
     * press acts on the latest dialog, which is this screen's consent dialog because nothing was
     * stored; declining must finish the screen with no interstitial shown.
     */
    @Test
    public void notAgreeFinishesTheScreen() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertFalse(ShadowToast.showedToast("Facebook Ads are showed"));
    }

    /**
     * The expected URI is parsed from the same string resource, so the test follows the resource
     * rather than a fixed value.
     */
    @Test
    public void moreWallpapersViewsTheStoreLink() {
        SettingsActivity activity = launch();
        Intent intent = clickAndGetIntent(activity, R.id.buttonGetMoreLwp);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.get_morelwp_link_store)), intent.getData());
    }

    /**
     * Unlike the link buttons this one starts nothing, so only the latest toast text is compared.
     */
    @Test
    public void developerCreditIsToasted() {
        SettingsActivity activity = launch();
        activity.findViewById(R.id.buttonDevBy).performClick();
        assertEquals(activity.getString(R.string.get_dev_by), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void visitWebViewsTheSite() {
        SettingsActivity activity = launch();
        Intent intent = clickAndGetIntent(activity, R.id.buttonVisitWeb);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.get_visit_web)), intent.getData());
    }
}
