/*
 * Live wallpaper service whose engine draws nothing by itself. Every lifecycle step looks up the
 * current drawing callback in the WallpaperHelper singleton and forwards to it. Because the
 * callback is fetched on each call, a callback set or replaced later takes effect at the next
 * visibility or surface change, and a missing one makes drawing a no-op. Creating an engine
 * outside preview also broadcasts that the wallpaper was set.
 */
package app.wallpaper;

import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.ad.wallpaper.CommonUtils;

/**
 * 动态壁纸服务，绘制交给WallpaperHelper中的回调
 */
public class QfqWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        // A new engine is made on each request, so a preview and the active wallpaper can each
        // have their own.
        return new WallpaperEngine();
    }

    class WallpaperEngine extends Engine {

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            CommonUtils listener = WallpaperHelper.getInstance().getListener();
            if (listener != null) {
                listener.onPrepare();
            }
            // The preview engine is not the set wallpaper.
            if (!isPreview()) {
                WallpaperHelper.getInstance().notifyWallpaperSet(getApplicationContext());
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // Draws one frame per visibility change, passing the visibility as the running flag.
            // There is no draw loop here.
            drawFrame(visible);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            drawFrame(isVisible());
        }

        @Override
        public void onDestroy() {
            CommonUtils listener = WallpaperHelper.getInstance().getListener();
            if (listener != null) {
                listener.onRelease();
            }
            // The callback is released before the engine's own teardown runs.
            super.onDestroy();
        }

        private void drawFrame(boolean running) {
            CommonUtils listener = WallpaperHelper.getInstance().getListener();
            if (listener == null) {
                return;
            }
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                // lockCanvas can return null when the surface is not ready; then nothing is drawn
                // or posted.
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    listener.draw(running, canvas);
                }
            } catch (Exception ignored) {
            } finally {
                // Posts only a canvas that was actually locked, even when draw threw an exception.
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
