/*
 * Paints one drawable stretched over the whole live wallpaper surface. Each engine decodes the
 * image once, then redraws it on every surface change and each time it becomes visible, by locking
 * the canvas, drawing and posting the canvas back.
 */
package com.zennolia.wallpaper.newlp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The app's live wallpaper: it draws the wallpaper image, scaled to the surface.
 */
public class CustomWallpaper extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    class WallpaperEngine extends Engine {
        private final Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.wallpaper);

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            draw(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                draw(getSurfaceHolder());
            }
        }

        private void draw(SurfaceHolder holder) {
            Canvas canvas = holder.lockCanvas();
            // A null canvas means the surface could not be locked, so there is nothing to draw on
            // or unlock.
            if (canvas == null) {
                return;
            }
            try {
                // A null source rect takes the whole bitmap, so on a 40 by 30 canvas the image is
                // scaled to exactly 40 by 30, whatever its aspect ratio.
                canvas.drawBitmap(image, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            } finally {
                // Posting in finally releases the surface even if drawing throws.
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
