/*
 * Checks under Robolectric that an engine given a mocked holder draws the wallpaper image across
 * the full surface and posts the canvas back.
 */
package com.zennolia.wallpaper.newlp;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomWallpaperTest {

    @Test
    public void engineDrawsTheImageOverTheWholeSurface() {
        WallpaperService.Engine engine = Robolectric.setupService(CustomWallpaper.class).onCreateEngine();
        // The canvas wraps a real bitmap so that what was drawn can be read back from its shadow;
        // the 40 by 30 size matches the size passed to onSurfaceChanged below.
        Bitmap surface = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(surface);
        SurfaceHolder holder = mock(SurfaceHolder.class);
        when(holder.lockCanvas()).thenReturn(canvas);

        engine.onSurfaceChanged(holder, 0, 40, 30);

        // Proves the locked canvas was handed back, not left locked.
        verify(holder).unlockCanvasAndPost(canvas);
        // Robolectric's default (legacy) graphics records what was drawn on the bitmap.
        assertTrue(shadowOf(surface).getDescription().contains(
                "drawable/wallpaper at (0,0) with height=30 and width=40"));
    }
}
