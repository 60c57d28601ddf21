/*
 * Fills the expanded view of interactive push notifications and keeps their click targets wired.
 * cacheImages runs first: it downloads and scales every slide image into a per-campaign private
 * directory and rewrites each image_url to the local file. The two build methods later read those
 * files back from the serialized content in the intent and draw the page chosen by insCurrentPage
 * into a RemoteViews layout. They attach two kinds of PendingIntent: direction intents that
 * rebroadcast the same extras with a new page to InteractiveDirectionReceiver, and activity
 * intents that open InsiderActivity with the slide's remaining fields.
 */
package com.pelteno.insider.interactive;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.pelteno.insider.Insider;
import com.pelteno.insider.InsiderActivity;
import com.pelteno.insider.InsiderUtils;
import com.pelteno.insider.R;
import com.pelteno.insider.e.InAppContent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class InteractiveNotifications {

    /**
     * Shared by both PendingIntent factories so that request codes made within the same
     * millisecond still differ.
     */
    private static final AtomicInteger requestCounter = new AtomicInteger();

    /**
     * Builds the broadcast that redraws the notification at currentPage; if creation throws, the
     * error is logged and null is returned.
     */
    private static PendingIntent createDirectionPendingIntent(Context context, Intent intent, int currentPage) {
        PendingIntent pendingIntent = null;

        try {
            Intent interactiveIntent = new Intent("direction_clicked");
            interactiveIntent.setClass(context, InteractiveDirectionReceiver.class);
            interactiveIntent.putExtras(intent);
            interactiveIntent.putExtra("insCurrentPage", currentPage);

            // PendingIntents match on request code and intent, not extras, so a shared code would
            // let FLAG_UPDATE_CURRENT overwrite another button's page. The cast keeps the low 32
            // bits of the clock, and a rising counter is added for calls within the same millisecond.
            int requestCode = (int) System.currentTimeMillis() + requestCounter.incrementAndGet();
            pendingIntent = PendingIntent.getBroadcast(context, requestCode, interactiveIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
        return pendingIntent;
    }

    /**
     * Builds the intent that opens InsiderActivity for one slide. The slide's id goes under the
     * key named by type (discovery, carousel or slider), then every extra of the push intent, then
     * the slide's other fields, so a slide field overrides a push extra with the same key. The id
     * is removed from extra, which both callers pass as their own copy of the slide.
     */
    private static PendingIntent createActivityPendingIntent(Context context, Intent intent, HashMap<String, String> extra, String type) {
        PendingIntent pendingIntent = null;

        try {
            Intent interactiveIntent = new Intent(context, InsiderActivity.class);

            interactiveIntent.putExtra(type, extra.remove("id"));
            // Copied after the id, so a push extra whose key equals type would replace the slide
            // id.
            interactiveIntent.putExtras(intent);

            if(extra.size() > 0) {
                for (String key : extra.keySet()) {
                    interactiveIntent.putExtra(key, extra.get(key));
                }
            }

            int requestCode = (int) System.currentTimeMillis() + requestCounter.incrementAndGet();
            pendingIntent = PendingIntent.getActivity(context, requestCode, interactiveIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }

        return pendingIntent;
    }

    /**
     * Prepares slides for display by caching their images as PNG files named by slide index (0, 1,
     * 2...) in the directory interactive_push-campId, which is emptied first so files from an
     * earlier push of the same campaign are not reused. Caching is all or nothing: if any image
     * fails to load or save, the item list is cleared and stored back empty.
     */
    public static void cacheImages(Context context, InAppContent InAppContent, String campId) {
        try {

            ArrayList<HashMap<String, String>> items = InAppContent.getItems();

            ContextWrapper cw = new ContextWrapper(context);
            File directory = cw.getDir("interactive_push-" + campId, Context.MODE_PRIVATE);

            if (directory.isDirectory()) {
                InteractiveUtils.deleteFilesRecursively(directory);
            }

            int itemSize = items.size();
            for (int i = 0; i < itemSize; i++) {
                HashMap<String, String> item = items.get(i);

                // getPosition picks the target box in loadScaledBitmap, so each slide is sized for
                // the layout it will be drawn in.
                Bitmap imageBitmap = InteractiveUtils.loadScaledBitmap(context, item.get("image_url"), InAppContent.getPosition());
                if (imageBitmap != null) {
                    String cachePath = InteractiveUtils.saveBitmap(imageBitmap, directory, String.valueOf(i));
                    if (!cachePath.equals("")) {
                        // The item now points at the local file, which the build methods read back
                        // with loadBitmapFromPath.
                        item.put("image_url", cachePath);
                    } else {
                        // The bitmap that failed to save will not be used, so its pixel memory is
                        // released before the list is cleared.
                        imageBitmap.recycle();
                        items.clear();
                        break;
                    }
                } else {
                    items.clear();
                    break;
                }
            }

            InAppContent.setItems(items);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    // Returns whether the notification should be shown.
    public static boolean buildDiscoveryNotification(Context context, Notification notification, Intent intent, int notificationIcon) {
        // Discovery layout: one large image with headline and button for the current page, plus a
        // row of thumbnails img_0, img_1 and so on, each of which rebroadcasts with its own index.
        // Stays true unless a cached image is missing, in which case false is returned at once so
        // the caller cancels the notification.
        boolean shouldShow = true;

        try {
            InAppContent InAppContent = (InAppContent) intent.getSerializableExtra("interactivePush");
            // Defaults to 0, so the first build shows the first slide.
            int currentPage = intent.getIntExtra("insCurrentPage", 0);
            final ArrayList<HashMap<String, String>> items = InAppContent.getItems();
            int size = items.size();


            notification.bigContentView = new RemoteViews(context.getPackageName(), InsiderUtils.getLayoutId(context, "ins_lay_xcv_discovery"));


            // details holds layout values such as button_text and color strings; a color key that
            // is absent leaves that view's layout default.
            HashMap<String, String> details = InAppContent.getValues();

            // Set text.
            notification.bigContentView.setTextViewText(InsiderUtils.getViewId(context, "ins_direction_bt"), details.get("button_text"));

            // Set colors.
            InteractiveUtils.setViewColor(context, notification, details, "setBackgroundColor", "ins_discovery_background", "background_color");
            InteractiveUtils.setViewColor(context, notification, details, "setBackgroundColor", "ins_direction_bt", "button_background_color");
            InteractiveUtils.setViewColor(context, notification, details, "setTextColor", "ins_direction_bt", "button_color");
            InteractiveUtils.setViewColor(context, notification, details, "setTextColor", "ins_dis_title", "text_color");

            for (int i = 0; i < size; i++) {
                // Copied so the removes below do not change the slides held in the serialized
                // content.
                HashMap<String, String> item = new HashMap<>(items.get(i));

                String cachePath = item.remove("image_url");
                Bitmap imageBitmap = InteractiveUtils.loadBitmapFromPath(cachePath);
                if (imageBitmap == null) {
                    return false;
                }

                // Each thumbnail border and inner area starts in background_color; the current
                // page's border is then recolored with highlight_color below, and the later setInt
                // call wins.
                InteractiveUtils.setViewColor(context, notification, details, "setBackgroundColor", String.format("bord_%d", i), "background_color");
                InteractiveUtils.setViewColor(context, notification, details, "setBackgroundColor", String.format("inner_color_%d", i), "background_color");

                if (currentPage == i) {
                    notification.bigContentView.setImageViewBitmap(InsiderUtils.getViewId(context, "img_main"), imageBitmap);
                    notification.bigContentView.setTextViewText(InsiderUtils.getViewId(context, "ins_dis_title"), item.remove("headline"));

                    // item has already lost image_url and headline, so the activity intent gets
                    // the id under discovery plus the remaining fields. The main image and the
                    // button open the same target.
                    PendingIntent activityPendingIntent = createActivityPendingIntent(context, intent, item, "discovery");
                    notification.bigContentView.setOnClickPendingIntent(InsiderUtils.getViewId(context, "img_main"), activityPendingIntent);
                    notification.bigContentView.setOnClickPendingIntent(InsiderUtils.getViewId(context, "ins_direction_bt"), activityPendingIntent);

                    InteractiveUtils.setViewColor(context, notification, details, "setBackgroundColor", String.format("bord_%d", i), "highlight_color");
                }

                notification.bigContentView.setImageViewBitmap(InsiderUtils.getViewId(context, String.format("img_%d", i)), imageBitmap);
                // Each thumbnail carries its own index, so tapping it redraws with that page as
                // current; with three slides and current page 0, tapping img_2 rebuilds with
                // insCurrentPage 2.
                PendingIntent directionPendingIntent = createDirectionPendingIntent(context, intent, i);
                notification.bigContentView.setOnClickPendingIntent(InsiderUtils.getViewId(context, String.format("img_%d", i)), directionPendingIntent);

                notification.bigContentView.setImageViewResource(R.id.discoveryIconIv, notificationIcon);
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
        return shouldShow;
    }

    // Returns whether the notification should be shown.
    public static boolean buildCarouselNotification(Context context, Notification notification, Intent intent, int notificationIcon) {
        // Carousel layout for position 0, slider for any other value. Slots layout_0, layout_1 and
        // so on show the slides rotated so the current page sits in slot 0; with four slides and
        // insCurrentPage 1, the slots show slides 1, 2, 3, 0. A missing cached image stops the
        // loop and returns false.
        boolean shouldShow = true;

        try {
            InAppContent InAppContent = (InAppContent) intent.getSerializableExtra("interactivePush");
            final ArrayList<HashMap<String, String>> items = InAppContent.getItems();
            int size = items.size();
            int currentPage = intent.getIntExtra("insCurrentPage", 0);
            // current is the page on a 1-based scale used for the left arrow: page 0 maps to size,
            // so current - 1 is the last slide. With four slides, page 0 gives left 3 and right 1;
            // page 3 gives left 2 and right 4, and 4 wraps back to slide 0 through the modulo when
            // rendered.
            int current = currentPage % size;
            if (current == 0) {
                current = size;
            }

            String type = InAppContent.getPosition() == 0 ? "carousel" : "slider";
            notification.bigContentView = new RemoteViews(context.getPackageName(),
                    InsiderUtils.getLayoutId(context, String.format("ins_lay_xcv_%s", type)));

            for (int i = 0; i < size; i++) {
                int current2 = (currentPage + i) % size;
                HashMap<String, String> item = new HashMap<>(items.get(current2));

                String cachePath = item.remove("image_url");
                Bitmap imageBitmap = InteractiveUtils.loadBitmapFromPath(cachePath);
                if (imageBitmap == null) {
                    shouldShow = false;
                    break;
                }

                int carouselLayout = InsiderUtils.getViewId(context, String.format("layout_%d", i));
                notification.bigContentView.setViewVisibility(carouselLayout, View.VISIBLE);

                notification.bigContentView.setImageViewBitmap(InsiderUtils.getViewId(context, String.format("img_%d", i)), imageBitmap);
                notification.bigContentView.setTextViewText(InsiderUtils.getViewId(context, String.format("title_%d", i)), item.remove("headline"));
                notification.bigContentView.setTextViewText(InsiderUtils.getViewId(context, String.format("content_%d", i)), item.remove("description"));

                // Tapping a slot opens that slide's target; the id goes under carousel or slider,
                // and every field except image_url, headline and description travels as an extra.
                PendingIntent activityPendingIntent = createActivityPendingIntent(context, intent, item, type);
                notification.bigContentView.setOnClickPendingIntent(carouselLayout, activityPendingIntent);
            }

            // With a single slide there is nowhere to page to, so both arrows are hidden.
            if (size == 1) {
                notification.bigContentView.setViewVisibility(R.id.leftBt, View.GONE);
                notification.bigContentView.setViewVisibility(R.id.rightBt, View.GONE);
            } else {
                // First Item -> Current: 1 | Prev: 4 (-1) | Next: 2 (+1)
                // Last Item  -> Current: N | Prev: N-1 (-1) | Next: 1 (+1)
                // Second Item -> Current: 2 | Prev: 1 (-1) | Next: 3 (+1)
                PendingIntent leftPendingIntent = createDirectionPendingIntent(context, intent, current - 1);
                notification.bigContentView.setOnClickPendingIntent(R.id.leftBt, leftPendingIntent);
                // Moves one page forward; the value can reach size, which the modulo in the next
                // build maps back to slide 0.
                PendingIntent rightPendingIntent = createDirectionPendingIntent(context, intent, currentPage % size + 1);
                notification.bigContentView.setOnClickPendingIntent(R.id.rightBt, rightPendingIntent);
            }

            notification.bigContentView.setImageViewResource(R.id.carouselIconIv, notificationIcon);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }

        return shouldShow;
    }
}
