/*
 * Loads notification images through GlideUtil at the size each layout needs. Single images go
 * straight to downloadImageWithListener with fixed or caller-given sizes. Lists of carousel
 * objects are downloaded one at a time by fetchFull, which advances from each load callback and
 * calls the completion listener once it passes the end. clearCache empties GlideManager's memory
 * cache on the calling thread and its disk cache on an AsyncTask.
 */
package com.obsalio;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.TypedValue;

import java.util.List;

import unnamed.DataSource;
import unnamed.GlideManager;
import unnamed.ImageLoadListener;
import unnamed.Initializer;
import unnamed.LoadException;
import unnamed.Target;

class PushImageFetcher implements ImageFetcher {

    private final Context context;

    static final int LARGE_ICON_SIZE = 40;

    static final int BIG_PICTURE_WIDTH = 344;
    static final int BIG_PICTURE_HEIGHT = 192;

    static final int CAROUSEL_PICTURE_WIDTH = 206;
    static final int CAROUSEL_PICTURE_HEIGHT = 192;

    static final int PRODUCT_DISCOVERY_PICTURE_WIDTH = 172;
    static final int PRODUCT_DISCOVERY_PICTURE_HEIGHT = 256;

    PushImageFetcher(Context context){
        this.context = context;
    }

    @Override
    public void clearCache(String memberId) {
        GlideManager.getInstance(context).clearMemory();

        // The disk cache is cleared on a background thread, and assertBackgroundThread is called
        // first to check that; the memory clear above runs on the caller's thread.
        new AsyncTask<Void, Void, Void>()
        {
            @Override
            protected Void doInBackground(Void... params) {
                GlideManager glide = GlideManager.getInstance(context);
                Initializer.assertBackgroundThread();
                glide.engine.diskCacheProvider.getDiskCache().clear();
                return null;
            }
        }.execute();
    }

    @Override
    public void fetchLargeIcon(String member, ImageLoadListener<Bitmap> listener) {
        fetch(member, listener, LARGE_ICON_SIZE, LARGE_ICON_SIZE);
    }

    @Override
    public void fetchBigPicture(String member, ImageLoadListener<Bitmap> listener) {
        fetch(member, listener, BIG_PICTURE_WIDTH, BIG_PICTURE_HEIGHT);
    }

    @Override
    public void fetchInAppMessagePicture(String member, ImageLoadListener<Bitmap> listener, int width, int height) {
        fetch(member, listener, width, height);
    }

    @Override
    public void fetchSliderPictures(List<ObsalioCarouselObject> carouselObjects, AllCompletedListener listener) {
        // Slider images reuse the big-picture size.
        fetchFull(context, carouselObjects , listener, BIG_PICTURE_WIDTH, BIG_PICTURE_HEIGHT, 0);
    }

    @Override
    public void fetchCarouselPictures(List<ObsalioCarouselObject> carouselObjects, AllCompletedListener listener) {
        fetchFull(context, carouselObjects, listener, CAROUSEL_PICTURE_WIDTH, CAROUSEL_PICTURE_HEIGHT, 0);
    }

    @Override
    public void fetchProductDiscoveryPictures(List<ObsalioCarouselObject> carouselObjects, AllCompletedListener listener) {
        fetchFull(context, carouselObjects, listener, PRODUCT_DISCOVERY_PICTURE_WIDTH, PRODUCT_DISCOVERY_PICTURE_HEIGHT, 0);
    }

    @Override
    public void fetch(String url, ImageLoadListener<Bitmap> listener, int width, int height) {
        GlideUtil.downloadImageWithListener(context, url, listener, width, height);
    }

    private void fetchFull(final Context context, final List<ObsalioCarouselObject> carouselObjects, final AllCompletedListener listener, final int width, final int height, final int currentPosition){

        int nextPosition = currentPosition + 1;

        // The recursion stops when currentPosition reaches the list size, and only then is the
        // listener called; an empty list completes at once.
        if(currentPosition < carouselObjects.size()){

            GlideUtil.downloadImageWithListener(context, carouselObjects.get(currentPosition).getPicturePath(), new ImageLoadListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(LoadException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // A failed image is removed from the caller's list and the same index is tried
                    // again, which now holds the next object. For example, with three objects
                    // where the second fails, positions run 0, 1 (fails and is removed), 1 (the
                    // former third), then 2, which equals the size, so the listener fires. The
                    // list must support remove, and when done it holds only objects whose images
                    // loaded.
                    carouselObjects.remove(currentPosition);
                    fetchFull(context, carouselObjects, listener, width, height, currentPosition);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    fetchFull(context, carouselObjects, listener, width, height, nextPosition);
                    return false;
                }
            }, width, height);
        }else{
            listener.onCompleted();
        }
    }

    /**
     * Converts dp to pixels with the display density and truncates, so 40 dp at density 2.0 gives
     * 80.
     */
    private int getPixelValueOfDpi(int dp) {
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    interface AllCompletedListener{
        void onCompleted();
    }
}
