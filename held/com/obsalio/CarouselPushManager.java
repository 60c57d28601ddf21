/*
 * Renders expandable push notifications in three picture layouts (a slider, a two-up carousel and
 * a product grid) from a push bundle. Each build call turns the bundle into a push object through
 * NotificationHelper and picks a style by its numeric code. It then fills a RemoteViews with
 * texts, images and click intents and posts it through the helper under the bundle's notification
 * id. Navigation is a round trip: each tap target is a broadcast carrying the same extras plus a
 * target index, and a later build with those extras reads the index back, wraps it into range and
 * renders that item. Builders passed in from outside are kept per notification id so that later
 * renders can reuse them.
 */
package com.obsalio;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import unnamed.LoadDataSource;
import unnamed.LoadFailure;
import unnamed.LoadListener;
import unnamed.LoadTarget;
import unnamed.NotificationSupport;

class CarouselPushManager implements CarouselBuilder {

    /**
     * Lowest valid item index. An index below it wraps to the last item, and an index past the end
     * wraps back to it.
     */
    static int CAROUSEL_PUSH_START_INDEX = 0;
    /**
     * Bundle key under which the item index travels, both in the incoming extras and in every
     * click intent.
     */
    static String KEY_CAROUSEL_PUSH_START_INDEX = "key.carousel.start.index";

    private final Context context;
    private final NotificationHelper notificationHelper;
    /**
     * Builders per notification id, in insertion order. Only the two-argument build stores into
     * this map and nothing here removes entries, so a later one-argument build for the same id
     * reuses the stored builder.
     */
    private final Map<Integer, NotificationSupport.Builder> notificationMap;

    public CarouselPushManager(Context context, NotificationHelper notificationHelper) {
        this.context = context;
        this.notificationHelper = notificationHelper;

        this.notificationMap = new LinkedHashMap<>();
    }

    @Override
    public void build(Bundle originalExtras) {

        // Bundle.getInt yields 0 when the key is absent, so a bundle without an id maps to
        // notification 0.
        int notificationId = originalExtras.getInt("key.notification.id");

        ObsalioPushObject object = notificationHelper.createPushObjectFromBundle(originalExtras);

        // A bundle the helper cannot turn into a push object produces no notification.
        if (object == null) return;

        // A builder stored earlier for this id is reused. Otherwise the helper makes a fresh one,
        // which serves this render only and is not stored.
        if (notificationMap.containsKey(notificationId)) {
            final NotificationSupport.Builder builder = notificationMap.get(notificationId);
            build(originalExtras, object, builder);
            return;
        }

        final NotificationSupport.Builder builder = notificationHelper.createNotification(originalExtras, object, notificationId);

        build(originalExtras, object, builder);
    }

    @Override
    public void build(final Bundle originalExtras, final NotificationSupport.Builder builder) {
        int notificationId = originalExtras.getInt("key.notification.id");

        ObsalioPushObject object = notificationHelper.createPushObjectFromBundle(originalExtras);

        if (object == null) return;

        // Stored before rendering so that later one-argument builds for the same id find this
        // builder. A second call with the same id replaces the earlier entry.
        notificationMap.put(notificationId, builder);

        build(originalExtras, object, builder);
    }

    private void build(final Bundle originalExtras, final ObsalioPushObject object, final NotificationSupport.Builder builder) {

        // Dispatches on the style code: 2 is the slider, 3 the carousel and 4 product discovery.
        // Any other code matches no case and nothing is posted.
        switch (object.getPushStyle().getPushStyle()) {
            case 2:
                applySliderPushStyle(originalExtras, object, builder);
                break;
            case 3:
                applyCarouselPushStyle(originalExtras, object, builder);
                break;
            case 4:
                applyProductDiscoveryPushStyle(originalExtras, object, builder);
                break;
        }
    }

    /**
     * Shows one item at a time with previous and next arrows. The image is fetched asynchronously
     * at 344x192, and the notification is posted only from onResourceReady, so nothing is posted
     * from here if the load fails.
     */
    private void applySliderPushStyle(final Bundle originalExtras, final ObsalioPushObject object, final NotificationSupport.Builder builder) {
        final ObsalioPushStyle pushStyle = object.getPushStyle();

        // Wrapped into range; with 3 items, an incoming index of 3 becomes 0.
        int carouselCurrentStartIndex = getCarouselCurrentStartIndex(originalExtras, pushStyle);
        final int notificationId = originalExtras.getInt("key.notification.id");
        final ObsalioCarouselObject currentCarouselObject = pushStyle.getCarouselObjects().get(carouselCurrentStartIndex);

        final RemoteViews bigView = new RemoteViews(context.getApplicationContext().getPackageName(), R.layout.obsalio_slider_notification_item);

        bigView.setImageViewResource(R.id.ivAppIcon, ObsalioUtils.getSmallIconId(context, pushStyle.getSmallIconName()));

        // Falls back to the application's title when the push carries none.
        if (!TextUtils.isEmpty(pushStyle.getContentTitle())) {
            bigView.setTextViewText(R.id.tvTitle, pushStyle.getContentTitle());
        } else {
            bigView.setTextViewText(R.id.tvTitle, ObsalioUtils.getApplicationTitle(context));
        }

        bigView.setTextViewText(R.id.tvContent, pushStyle.getContentText());

        // The index is shifted temporarily so that NEXT gets index+1 and PREV gets index-1, then
        // restored for OPEN. The neighbours are not wrapped here: with 3 items at index 2, NEXT
        // carries 3, and at index 0 PREV carries -1. The next render wraps 3 to 0 and -1 to 2.
        carouselCurrentStartIndex++;
        bigView.setOnClickPendingIntent(R.id.ivNext, getCarouselActionPendingIntent(originalExtras, "com.obsalio.push.intent.carousel.NEXT", carouselCurrentStartIndex));
        carouselCurrentStartIndex--;
        carouselCurrentStartIndex--;
        bigView.setOnClickPendingIntent(R.id.ivPrev, getCarouselActionPendingIntent(originalExtras, "com.obsalio.push.intent.carousel.PREV", carouselCurrentStartIndex));
        carouselCurrentStartIndex++;

        // Written last, so the shared extras bundle again holds the current index after the NEXT
        // and PREV calls overwrote it.
        bigView.setOnClickPendingIntent(R.id.ivImage, getCarouselActionPendingIntent(originalExtras, "com.obsalio.push.intent.carousel.OPEN", carouselCurrentStartIndex));

        GlideUtil.downloadImageWithListener(context, currentCarouselObject.getPicturePath(), new LoadListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(LoadFailure e, Object model, LoadTarget<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, LoadTarget<Bitmap> target, LoadDataSource dataSource, boolean isFirstResource) {
                bigView.setImageViewBitmap(R.id.ivImage, resource);
                notifyManager(bigView, builder, notificationId);
                return false;
            }
        }, 344, 192);
    }

    /**
     * Shows the current item beside the following one. Both bitmaps load on the AsyncTask's
     * background thread at 206x192, and the views are filled and posted in onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    private void applyCarouselPushStyle(final Bundle originalExtras, final ObsalioPushObject object, final NotificationSupport.Builder builder) {
        final ObsalioPushStyle pushStyle = object.getPushStyle();

        // A one-element array, so the anonymous task can shift the index; a captured local
        // variable could not be changed.
        final int[] currentStartIndex = {getCarouselCurrentStartIndex(originalExtras, pushStyle)};
        final int notificationId = originalExtras.getInt("key.notification.id");
        final ObsalioCarouselObject currentCarouselObject = pushStyle.getCarouselObjects().get(currentStartIndex[0]);

        final RemoteViews bigView = new RemoteViews(context.getApplicationContext().getPackageName(), R.layout.obsalio_carousel_notification_item);

        // Wraps forward by modulo: with 3 items, current 2 gives next 0, and with a single item
        // next equals current.
        final int nextStartIndex = (currentStartIndex[0] + 1) % pushStyle.getCarouselObjects().size();
        final ObsalioCarouselObject nextCarouselObject = pushStyle.getCarouselObjects().get(nextStartIndex);

        new AsyncTask<Void, Void, ArrayList<Bitmap>>() {

            @Override
            protected ArrayList<Bitmap> doInBackground(Void... voids) {

                // The list is positional: element 0 is the current image and element 1 the next,
                // which matches the reads in onPostExecute.
                ArrayList<Bitmap> sliderLastSeenBitmaps = new ArrayList<>();
                final Bitmap currentBitmapDef = GlideUtil.loadImageBitmap(context, currentCarouselObject.getPicturePath(), 206, 192);
                final Bitmap nextBitmapDef = GlideUtil.loadImageBitmap(context, pushStyle.getCarouselObjects().get(nextStartIndex).getPicturePath(), 206, 192);

                sliderLastSeenBitmaps.add(currentBitmapDef);
                sliderLastSeenBitmaps.add(nextBitmapDef);

                return sliderLastSeenBitmaps;
            }

            @Override
            protected void onPostExecute(ArrayList<Bitmap> sliderLastSeenBitmaps) {
                super.onPostExecute(sliderLastSeenBitmaps);

                bigView.setImageViewBitmap(R.id.ivImageCurrent, sliderLastSeenBitmaps.get(0));
                // Title and text are set only when non-empty, so an empty value leaves the
                // layout's default text in place.
                if (!TextUtils.isEmpty(currentCarouselObject.getContextTitle())) {
                    bigView.setTextViewText(R.id.tvTitleCurrent, currentCarouselObject.getContextTitle());
                }
                if (!TextUtils.isEmpty(currentCarouselObject.getContextText())) {
                    bigView.setTextViewText(R.id.tvContentCurrent, currentCarouselObject.getContextText());
                }

                bigView.setImageViewBitmap(R.id.ivImageNext, sliderLastSeenBitmaps.get(1));
                if (!TextUtils.isEmpty(nextCarouselObject.getContextTitle())) {
                    bigView.setTextViewText(R.id.tvTitleNext, nextCarouselObject.getContextTitle());
                }
                if (!TextUtils.isEmpty(nextCarouselObject.getContextText())) {
                    bigView.setTextViewText(R.id.tvContentNext, nextCarouselObject.getContextText());
                }

                // Uses the same shift-and-restore as the slider. NEXT gets index+1 and PREV gets
                // index-1, both left for the next render to wrap, and the index ends back at the
                // current item.
                currentStartIndex[0]++;
                bigView.setOnClickPendingIntent(R.id.ivNext, getCarouselActionPendingIntent(originalExtras, "com.obsalio.push.intent.carousel.NEXT", currentStartIndex[0]));
                currentStartIndex[0]--;
                currentStartIndex[0]--;
                bigView.setOnClickPendingIntent(R.id.ivPrev, getCarouselActionPendingIntent(originalExtras, "com.obsalio.push.intent.carousel.PREV", currentStartIndex[0]));
                currentStartIndex[0]++;

                bigView.setOnClickPendingIntent(R.id.ivImageCurrent, getCarouselActionPendingIntent(originalExtras, "com.obsalio.push.intent.carousel.OPEN", currentStartIndex[0]));
                // The right-hand image opens the next index, which is already wrapped.
                bigView.setOnClickPendingIntent(R.id.ivImageNext, getCarouselActionPendingIntent(originalExtras, "com.obsalio.push.intent.carousel.OPEN", nextStartIndex));

                notifyManager(bigView, builder, notificationId);
                sliderLastSeenBitmaps.clear();
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void applyProductDiscoveryPushStyle(final Bundle originalExtras, final ObsalioPushObject object, final NotificationSupport.Builder builder) {

        final ObsalioPushStyle pushStyle = object.getPushStyle();

        final int currentStartIndex = getCarouselCurrentStartIndex(originalExtras, pushStyle);
        final int notificationId = originalExtras.getInt("key.notification.id");

        final RemoteViews bigView = new RemoteViews(context.getApplicationContext().getPackageName(), R.layout.obsalio_product_discovery_notification_item);
        // Empties the thumbnail container so that only the thumbnails added below appear.
        bigView.removeAllViews(R.id.glThumps);

        int thumpsSize = 6;

        // Caps the thumbnail count at six: with 4 items the size is 4, and with 9 items it is 6.
        if (pushStyle.getCarouselObjects().size() >= 6) {
            thumpsSize = 6;
        } else {
            thumpsSize = pushStyle.getCarouselObjects().size();
        }

        final int size = thumpsSize;

        new AsyncTask<Void, Void, ArrayList<Bitmap>>() {
            @Override
            protected ArrayList<Bitmap> doInBackground(Void... voids) {
                ArrayList<Bitmap> sliderLastSeenBitmaps = new ArrayList<>();
                // Bitmaps are added in item order, so list position i belongs to item i.
                for (int i = 0; i < size; i++) {
                    final ObsalioCarouselObject carouselObject = pushStyle.getCarouselObjects().get(i);
                    final Bitmap bitmapDef = GlideUtil.loadImageBitmap(context, carouselObject.getPicturePath(), 172, 256);
                    sliderLastSeenBitmaps.add(bitmapDef);
                }
                return sliderLastSeenBitmaps;
            }

            @Override
            protected void onPostExecute(ArrayList<Bitmap> sliderLastSeenBitmaps) {
                super.onPostExecute(sliderLastSeenBitmaps);

                for (int i = 0; i < size; i++) {
                    final ObsalioCarouselObject carouselObject = pushStyle.getCarouselObjects().get(i);
                    // Only the selected item fills the detail area and the buy button and gets a
                    // highlighted thumbnail; every other item gets a plain thumbnail.
                    if (i == currentStartIndex) {
                        // A null bitmap leaves the layout's default image in place.
                        if (sliderLastSeenBitmaps.get(i) != null) {
                            bigView.setImageViewBitmap(R.id.ivImage, sliderLastSeenBitmaps.get(i));
                        }
                        if (!TextUtils.isEmpty(carouselObject.getContextTitle())) {
                            bigView.setTextViewText(R.id.tvTitle, carouselObject.getContextTitle());
                        }
                        if (!TextUtils.isEmpty(carouselObject.getContextText())) {
                            bigView.setTextViewText(R.id.tvContent, carouselObject.getContextText());
                        }
                        if (!TextUtils.isEmpty(carouselObject.getButtonText())) {
                            bigView.setTextViewText(R.id.tvBuy, carouselObject.getButtonText());
                        }
                        if (!TextUtils.isEmpty(carouselObject.getButtonBackgroundColor())) {
                            // Color.parseColor throws IllegalArgumentException on a string it
                            // cannot parse; the layout's default colour is kept then.
                            try {
                                bigView.setInt(R.id.tvBuy, "setBackgroundColor", Color.parseColor(carouselObject.getButtonBackgroundColor()));
                            } catch (IllegalArgumentException ignored) {
                            }
                        }

                        // Tapping either the large image or the buy area opens the selected item.
                        bigView.setOnClickPendingIntent(R.id.ivImage, getCarouselActionPendingIntent(originalExtras, "com.obsalio.push.intent.carousel.OPEN", i));
                        bigView.setOnClickPendingIntent(R.id.rlBuy, getCarouselActionPendingIntent(originalExtras, "com.obsalio.push.intent.carousel.OPEN", i));
                        bigView.addView(R.id.glThumps, createProductDiscoveryThumpItem(originalExtras, sliderLastSeenBitmaps.get(i), i, true));
                    } else {
                        bigView.addView(R.id.glThumps, createProductDiscoveryThumpItem(originalExtras, sliderLastSeenBitmaps.get(i), i, false));
                    }
                }

                notifyManager(bigView, builder, notificationId);
                sliderLastSeenBitmaps.clear();
            }
        }.execute();
    }

    /**
     * Builds one grid cell. The selected cell gets grey corner backgrounds and the others
     * transparent ones, and a null bitmap leaves the default image. Tapping the cell broadcasts an
     * ITEM action carrying its index.
     */
    private RemoteViews createProductDiscoveryThumpItem(final Bundle originalExtras, final Bitmap bitmap, final int index, final boolean isSelected) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.obsalio_product_discovery_notification_thump_item);

        if (isSelected) {
            remoteViews.setInt(R.id.flLeftCorner, "setBackgroundColor", Color.parseColor("#C1C1C1"));
            remoteViews.setInt(R.id.flRightCorner, "setBackgroundColor", Color.parseColor("#C1C1C1"));
        } else {
            remoteViews.setInt(R.id.flLeftCorner, "setBackgroundColor", Color.TRANSPARENT);
            remoteViews.setInt(R.id.flRightCorner, "setBackgroundColor", Color.TRANSPARENT);
        }

        if (bitmap != null) {
            remoteViews.setImageViewBitmap(R.id.ivItemImage, bitmap);
        }

        remoteViews.setOnClickPendingIntent(R.id.ivItemImage, getCarouselActionPendingIntent(originalExtras, "com.obsalio.push.intent.carousel.ITEM", index));
        return remoteViews;
    }

    /**
     * Reads the requested index and wraps it by one step at either end. With 4 items, -1 becomes 3
     * and 4 becomes 0, while values from 0 to 3 pass unchanged. A missing key reads as 0, the
     * first item.
     */
    private int getCarouselCurrentStartIndex(final Bundle originalExtras, final ObsalioPushStyle pushStyle) {
        int startIndex = originalExtras.getInt(KEY_CAROUSEL_PUSH_START_INDEX);

        if (startIndex < CarouselPushManager.CAROUSEL_PUSH_START_INDEX) {
            startIndex = pushStyle.getCarouselObjects().size() - 1;
        } else if (startIndex >= pushStyle.getCarouselObjects().size()) {
            startIndex = CarouselPushManager.CAROUSEL_PUSH_START_INDEX;
        }
        return startIndex;
    }

    /**
     * Writes the index into the caller's extras bundle itself before attaching it. Every call
     * therefore changes that bundle, and the order of calls decides which index it holds
     * afterwards.
     */
    private PendingIntent getCarouselActionPendingIntent(final Bundle originalExtras, final String action, final int startIndex) {
        final Intent intent = new Intent(action);
        originalExtras.putInt(KEY_CAROUSEL_PUSH_START_INDEX, startIndex);
        intent.putExtras(originalExtras);
        // Restricting the intent to this app's package limits the broadcast to receivers inside
        // this app.
        intent.setPackage(context.getPackageName());

        // A random request code makes each PendingIntent distinct, so FLAG_UPDATE_CURRENT does not
        // replace the extras of another target with the same action, such as the two OPEN images
        // in the carousel.
        return PendingIntent.getBroadcast(context,
                new Random().nextInt(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void notifyManager(final RemoteViews bigContentView,
                               final NotificationSupport.Builder builder,
                               final int notificationId) {
        // For a notification that is still showing, FLAG_ONLY_ALERT_ONCE keeps this update from
        // alerting the user again.
        if (notificationHelper.isNotificationActive(notificationId)) {
            builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE);
        }

        Notification notification = builder.build();
        // The expanded layout is set on the built Notification object rather than through the
        // builder.
        notification.bigContentView = bigContentView;
        notificationHelper.notifyNotification(notificationId, notification);
    }
}
