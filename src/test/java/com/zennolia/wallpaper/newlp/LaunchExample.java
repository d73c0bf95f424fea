/*
 * Prints, rather than asserts, what a freshly launched MainActivity shows: the title and both
 * button labels of the latest dialog, then one line for each child of the linlayout2 container. No
 * consent is stored first, so the dialog printed is whichever one a first launch opens.
 */
package com.zennolia.wallpaper.newlp;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start: launches MainActivity as Android's launcher would and prints what the screen holds. */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void launch() {
        // Setup runs create, start and resume and makes the activity visible, so the views are
        // laid out before their heights are read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returns the most recent dialog of this test; the cast and the lookups that follow assume
        // setup showed one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        System.out.println("Dialog: " + title.getText() + " [" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText()
                + "] [" + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
        ViewGroup screen = activity.findViewById(R.id.linlayout2);
        for (int i = 0; i < screen.getChildCount(); i++) {
            View child = screen.getChildAt(i);
            // Buttons print their label; any other child is reported by class name and laid-out
            // height in pixels.
            System.out.println(child instanceof Button ? "Button: " + ((Button) child).getText()
                    : "Banner: " + child.getClass().getSimpleName() + ", " + child.getHeight() + " px high");
        }
    }
}
