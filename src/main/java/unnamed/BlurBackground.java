/*
 * Keeps one shared blur setup that captures an activity's window as a bitmap, blurs it off the UI
 * thread and later installs it as that window's background. Callers run blur, wait for the
 * listener's onFinished, then call applyBackground. applyBackground does nothing while the cache
 * is empty, and it removes the image from the cache after installing it. The state field drops new
 * blur requests while one is running.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

public final class BlurBackground {


    /**
     * Opacity out of 255 passed to BitmapDrawable.setAlpha; withLightAlpha lowers it to 80.
     */
    public int alpha = 100;
    private static BlurBackground instance;
    private int blurRadius = 12;
    /**
     * A value of -1 means no colour filter is applied.
     */
    public int tintColor = -1;
    private BlurState state = BlurState.READY;
    private static BlurTask blurTask;
    private static final BitmapCache<String, Bitmap> cache = new BitmapCache<>(1);

    private static final String CACHE_BLURED_BACKGROUND_IMAGE = "KEY_CACHE_BLURRED_BACKGROUND_IMAGE";


    public static BlurBackground getInstance() {
        if (instance == null) {
            instance = new BlurBackground();
        }
        return instance;
    }

    /**
     * Requests made while the state is EXECUTING are dropped, not queued.
     */
    public final void blur(Activity activity, OnBlurFinishedListener listener) {
        if (this.state.equals(BlurState.READY)) {
            this.state = BlurState.EXECUTING;
            blurTask = new BlurTask(activity, listener);
            blurTask.execute();

        }
    }

    public final BlurBackground withLightAlpha() {
        this.alpha = 80;
        return this;
    }

    public final BlurBackground withTint(int color) {
        tintColor = color;
        return this;
    }

    final class BlurTask extends AsyncTask {

        private Activity activity;
        private OnBlurFinishedListener listener;
        private Bitmap bitmap;
        private View view;

        public BlurTask(final Activity activity, final OnBlurFinishedListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            // Captures the decor view on the UI thread before doInBackground reads the bitmap.
            this.view = this.activity.getWindow().getDecorView();
            this.view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
            this.view.setDrawingCacheEnabled(true);
            this.view.buildDrawingCache();
            this.bitmap = this.view.getDrawingCache();

        }

        @Override
        protected final Object doInBackground(Object[] p0) {
            final Bitmap blurBitmap = BitmapBlur.blurBitmap(this.activity, this.bitmap, blurRadius);
            cache.put(CACHE_BLURED_BACKGROUND_IMAGE, blurBitmap);
            return null;
        }

        @Override
        protected final void onPostExecute(final Object o) {
            super.onPostExecute((Void) o);
            // The drawing cache is released only after the blur, since doInBackground read from
            // it.
            this.view.destroyDrawingCache();
            this.view.setDrawingCacheEnabled(false);
            this.activity = null;
            this.listener.onFinished();
            // State is reset last, so a blur requested inside onFinished is still ignored.
            state = BlurState.READY;
        }
    }

    public final void applyBackground(Activity activity) {
        if (cache.size() != 0) {
            final BitmapDrawable backgroundDrawable = new BitmapDrawable(activity.getResources(), cache.get(CACHE_BLURED_BACKGROUND_IMAGE));
            backgroundDrawable.setAlpha(this.alpha);
            if (tintColor != -1) {
                backgroundDrawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
            }
            activity.getWindow().setBackgroundDrawable(backgroundDrawable);
            cache.remove(CACHE_BLURED_BACKGROUND_IMAGE);
            blurTask = null;
        }
    }

    enum BlurState {
        READY,
        EXECUTING,
    }
}
