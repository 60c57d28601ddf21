/*
 * Routes push events: registration with the messaging service, incoming messages, and notification
 * opens, dismissals and button clicks. Each handler records state through stateManager and reports
 * events through requestSender. An incoming bundle that carries the payload key is parsed into a
 * push object and dispatched on its type to a notification, a popup, a silent broadcast, a config
 * refresh or an in-app message. Posting a notification is asynchronous: an id is reserved and
 * stored against the builder, optional images are fetched, a style is chosen, and notifyManager
 * finally posts it. The notificationIds map is the state those stages share.
 */
package com.obsalio;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.google.firebase.FirebaseApp;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.DataSource;
import unnamed.ImageLoadListener;
import unnamed.LoadModel;
import unnamed.NotificationCompat;
import unnamed.Target;

class PushManager {

    /**
     * Extra keys put into the REGISTER and RECEIVE broadcasts sent to this app's own package.
     */
    static final String KEY_SENDER_ID = "key.sender.id";
    static final String KEY_TOKEN = "key.token";

    /**
     * A bundle holding this key is treated as a push payload; handlePushMessage checks for it and
     * logs its string value as JSON.
     */
    static final String KEY_PUSH_DATA = "_nm";

    static final String KEY_CLICKED_BUTTON_INDEX = "key.clicked.button.index";

    /**
     * Two separate enable flags are kept. isPushEnabled needs both to be true, so either the
     * system-level source or the app-level source alone can turn push off.
     */
    static final int PUSH_STATE_SOURCE_SYSTEM = 0;
    static final int PUSH_STATE_SOURCE_APP = 1;

    /**
     * Set by registerPush and passed on to the registration job or service.
     */
    public FirebaseApp firebaseApp;

    /**
     * Maps each builder to the id reserved for it, so the asynchronous style path can post under
     * that same id once images arrive. Weak keys let an entry go once its builder is no longer
     * referenced. The synchronized wrapper guards put and remove, which can come from image-load
     * callbacks rather than the calling thread.
     */
    private final Map<NotificationCompat.Builder, Integer> notificationIds =
            Collections.synchronizedMap(new WeakHashMap<NotificationCompat.Builder, Integer>());

    // region DI
    private final StateManager stateManager;
    private final ActionPerformer actionPerformer;
    private final RequestSender requestSender;
    private final InAppMessageProvider inAppMessageProvider;
    private final CarouselBuilder carouselBuilder;
    private final ImageFetcher imageFetcher;
    private final NotificationHelper notificationHelper;

    /**
     * Only stores the collaborators; no call is made on them here. Instances come from
     * PushManager_Factory.
     */
    PushManager(
            StateManager stateManager,
            ActionPerformer actionPerformer,
            RequestSender requestSender,
            InAppMessageProvider inAppMessageProvider,
            CarouselBuilder carouselBuilder,
            ImageFetcher imageFetcher,
            NotificationHelper notificationHelper) {

        this.stateManager = stateManager;
        this.actionPerformer = actionPerformer;
        this.requestSender = requestSender;
        this.inAppMessageProvider = inAppMessageProvider;
        this.carouselBuilder = carouselBuilder;
        this.imageFetcher = imageFetcher;
        this.notificationHelper = notificationHelper;
    }
    // endRegion

    void registerPush(Context context, String senderId, FirebaseApp firebaseApp) {
        // The sender id is stored before registration starts, so that handleGcmToken can later
        // check a returned token's sender against it.
        stateManager.putGcmSenderId(senderId);
        this.firebaseApp = firebaseApp;

        // When isVersionOreo holds, registration is scheduled as a job whose id is the current
        // notification counter value. Otherwise the registration service is started directly.
        if (ObsalioUtils.isVersionOreo()) {
            final JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            final JobInfo jobInfo = ObsalioGcmRegistrationJobService.newJobInfo(context, ObsalioNotificationHelper.NOTIFICATION_ID.get(),firebaseApp);
            jobScheduler.schedule(jobInfo);
        } else {
            Intent intent = ObsalioGcmRegistrationService.newIntent(context, firebaseApp);
            context.startService(intent);
        }

        // The alarm is created once only. An empty stored request code means none exists yet, and
        // storing the new code stops later calls from creating another.
        if (TextUtils.isEmpty(stateManager.getAlarmRequestCode())) {
            int alarmRequestCode = ObsalioBehaviorBroadcastReceiver.newAlarm(context);
            stateManager.putAlarmRequestCode(alarmRequestCode);
        }
    }

    void enablePush(int pushState) {
        // Acts only when the state changes, so repeated calls with the same value send no
        // duplicate request. pushState is one of the PUSH_STATE_SOURCE constants, and each source
        // keeps its own flag.
        if (!stateManager.getNotificationState(pushState)) {
            stateManager.putNotificationState(pushState, true);
            requestSender.sendRequestPushEnable(pushState);
        }
    }

    void disablePush(int pushState) {
        // Mirror of enablePush: a disable request is sent only when this source was enabled.
        if (stateManager.getNotificationState(pushState)) {
            stateManager.putNotificationState(pushState, false);
            requestSender.sendRequestPushDisable(pushState);
        }
    }

    boolean isPushEnabled() {
        return stateManager.getNotificationState(PUSH_STATE_SOURCE_SYSTEM) && stateManager.getNotificationState(PUSH_STATE_SOURCE_APP);
    }

    void handleGcmToken(Context context, String senderId, String token) {
        String oldToken = stateManager.getGcmToken();
        // The token is saved and sent to the server only for the registered sender, and only when
        // it differs from the stored token. For example, receiving the same token again does
        // nothing here. TextUtils.equals also handles null values on either side.
        if (TextUtils.equals(senderId, stateManager.getGcmSenderId())) {
            if (!TextUtils.equals(oldToken, token)) {
                Obsalio.logger().d("GCM registration succeeded.\n Token = " + token);
                stateManager.putGcmToken(token);
                requestSender.sendRequestPushRegister(token);
            }
        }

        // The REGISTER broadcast goes out on every call, even for another sender or an unchanged
        // token, and setPackage limits it to this app.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SENDER_ID, senderId);
        bundle.putString(KEY_TOKEN, token);
        Intent intent = new Intent("com.obsalio.push.intent.REGISTER");
        intent.putExtras(bundle);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    void handlePushMessage(Context context, String senderId, Bundle bundle) {
        if (bundle.containsKey(KEY_PUSH_DATA)) {
            // A null result means the bundle could not be turned into a push object. The method
            // then returns without any broadcast or event.
            ObsalioPushObject pushObject = notificationHelper.createPushObjectFromBundle(bundle);
            if (pushObject == null) {
                return;
            }
            Obsalio.logger().json(bundle.getString(KEY_PUSH_DATA));
            // A show-once push is dropped when its id equals the last shown id. Only the single
            // most recent id is kept, so the id sequence A, B, A shows A twice.
            if (pushObject.isShowOnce()) {
                if (TextUtils.equals(stateManager.getLastShownPushId(), pushObject.getPushId())) {
                    return;
                }
                stateManager.putLastShownPushId(pushObject.getPushId());
            }
            // The delivery receipt is sent before type dispatch, so it goes out even for a push
            // type that matches no case below.
            if (pushObject.isDeliveryRequested()) {
                EventPushReceive sendEvent = new EventPushReceive(pushObject.getPushId());
                requestSender.sendRequestEvent(sendEvent);
                Obsalio.logger().d("Send push received event.");
            }
            switch (pushObject.getPushType()) {
                case 1:
                case 2:
                    // Stores this push's ids as the current ones before the notification is built;
                    // the build completes later, after any image loads.
                    stateManager.updatePushIdAndPushInstanceId(pushObject.getPushId(), pushObject.getPushInstanceId());
                    createBasicNotificationAndCallApplyStyle(context, bundle, pushObject);
                    // The RECEIVE broadcast is sent right away, without waiting for the
                    // asynchronous notification to be posted.
                    sendPushReceivedBroadcast(context, senderId, bundle);
                    Obsalio.logger().d("Show push notification.");
                    break;
                case 3:
                    Popup popup = new Popup(pushObject.getPushId(), pushObject.getPushInstanceId(), pushObject.getPushAction(), pushObject.getPopupExpirationTime());
                    // The popup is stored first, so it stays available for later presentation when
                    // it is not shown now.
                    stateManager.putPopup(popup);

                    // Shown at once when the popup may appear on the home screen, or when the app
                    // is in the foreground and UI presentation is allowed; otherwise it only stays
                    // stored.
                    if (popup.canPopupOnHome() || (stateManager.isAppOnForeground() && stateManager.isAllowUIPresentation())) {
                        actionPerformer.performAction(context, pushObject.getPushAction());
                        Obsalio.logger().d("Present popup.");
                    } else {
                        Obsalio.logger().d("Store popup for future presentation.");
                    }
                    break;
                case 6:
                    sendPushReceivedBroadcast(context, senderId, bundle);
                    Obsalio.logger().d("Silent push received.");
                    break;
                case 8: // Uygulama config'i güncellendi
                    // The config is fetched only when the pushed version is newer than the stored
                    // one. An equal or older version is just logged.
                    if (stateManager.getAppConfigVersion() < pushObject.getAppConfigVersion()) {
                        requestSender.sendRequestAppConfig();
                    }
                    Obsalio.logger().d("Config push received.");
                    break;
                case 10:  // InAppMessage
                    InAppMessage inAppMessage = new InAppMessage(pushObject.getInAppMessageAction(), pushObject.getPushId(), pushObject.getPushInstanceId(), pushObject.getPushAction(), pushObject.getPopupExpirationTime());
                    stateManager.putInAppMessage(inAppMessage);
                    // Presented only when the app is in the foreground, UI presentation is allowed
                    // and no in-app message is already showing. Otherwise it stays stored, and the
                    // return skips only the final log.
                    if (!stateManager.isAppOnForeground() || !stateManager.isAllowUIPresentation() || inAppMessageProvider.isShown()) {
                        Obsalio.logger().d("Store in-app message for future presentation.");
                        return;
                    }
                    inAppMessageProvider.show(context, inAppMessage);
                    Obsalio.logger().d("Present in-app message.");
                    break;
            }
        } else {
            // A bundle without the payload key is not parsed; it is only forwarded as a RECEIVE
            // broadcast that carries the sender id.
            sendPushReceivedBroadcast(context, senderId, bundle);
        }
    }

    void handlePushOpen(Context context, ObsalioPushObject pushObject) {
        if (pushObject == null) {
            return;
        }
        // Order: record the ids, send the open event, run the push's action, then drop cached
        // images for this push id.
        stateManager.updatePushIdAndPushInstanceId(pushObject.getPushId(), pushObject.getPushInstanceId());
        EventPushOpen sendEvent = new EventPushOpen(pushObject.getPushId(), pushObject.getPushInstanceId());
        requestSender.sendRequestEvent(sendEvent);

        actionPerformer.performAction(context, pushObject.getPushAction());
        imageFetcher.clearCache(pushObject.getPushId());
        Obsalio.logger().d("Send push opened event.");
    }

    void handleCarouselPushOpen(Context context, ObsalioPushObject pushObject, int notificationId, int sliderItemIndex) {
        if (pushObject == null) {
            return;
        }

        // The notification is cancelled and the system notification shade is closed before the
        // item's action runs, so the action's UI is not left behind the shade.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
        context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));

        stateManager.updatePushIdAndPushInstanceId(pushObject.getPushId(), pushObject.getPushInstanceId());
        List<ObsalioCarouselObject> sliderPushItems = pushObject.getPushStyle().getCarouselObjects();
        // sliderItemIndex must lie within the carousel list, or get throws
        // IndexOutOfBoundsException. The open event carries the chosen item's id, and that item's
        // action runs instead of the push action.
        ObsalioCarouselObject selectedItem = sliderPushItems.get(sliderItemIndex);
        EventPushOpen sendEvent = new EventPushOpen(pushObject.getPushId(), pushObject.getPushInstanceId(), selectedItem.getId());
        requestSender.sendRequestEvent(sendEvent);

        actionPerformer.performAction(context, selectedItem.getAction());

        imageFetcher.clearCache(pushObject.getPushId());

        // Clears the state kept for this notification id in notificationHelper once the
        // notification has been opened.
        notificationHelper.setNotificationState(notificationId, false);

        Obsalio.logger().d("Send carousel push opened event.");
    }

    void handlePushDismiss(ObsalioPushObject pushObject, int notificationId) {
        if (pushObject == null) {
            return;
        }

        // A dismiss reports only the push id, while open events also carry the instance id. It
        // runs no action and leaves the stored current ids unchanged.
        EventPushDismiss sendEvent = new EventPushDismiss(pushObject.getPushId());
        requestSender.sendRequestEvent(sendEvent);

        imageFetcher.clearCache(pushObject.getPushId());
        notificationHelper.setNotificationState(notificationId, false);

        Obsalio.logger().d("Send push dismissed event.");
    }

    void handlePushButtonClicked(Context context, ObsalioPushObject pushObject, ObsalioInteractiveAction interactiveAction, int notificationId) {
        if (pushObject == null) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
        context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));

        // Same order as handleCarouselPushOpen, with the clicked button's id and action in place
        // of a carousel item. The image cache is not cleared on this path.
        stateManager.updatePushIdAndPushInstanceId(pushObject.getPushId(), pushObject.getPushInstanceId());
        EventPushOpen sendEvent = new EventPushOpen(pushObject.getPushId(), pushObject.getPushInstanceId(), interactiveAction.getId());
        requestSender.sendRequestEvent(sendEvent);

        actionPerformer.performAction(context, interactiveAction.getAction());
        notificationHelper.setNotificationState(notificationId, false);

        Obsalio.logger().d("Send push opened event for action button click.");
    }

    /**
     * Shows a push inside the app. Type 1 runs its action directly. Type 2 shows a dialog built
     * from the interactive actions, or runs the push action when there are none. Other types do
     * nothing.
     */
    @SuppressLint("SwitchIntDef")
    void handlePushObject(final Context context, ObsalioPushObject pushObject) {
        switch (pushObject.getPushType()) {
            case 1:
                actionPerformer.performAction(context, pushObject.getPushAction());
                break;
            case 2:
                List<ObsalioInteractiveAction> interactiveActions = pushObject.getInteractiveActions();
                if (interactiveActions == null || interactiveActions.isEmpty()) {
                    actionPerformer.performAction(context, pushObject.getPushAction());
                    return;
                }

                ObsalioPushStyle pushStyle = pushObject.getPushStyle();

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The title is set only when it is non-empty. The message prefers the big content
                // text and falls back to the short content text.
                if (!TextUtils.isEmpty(pushStyle.getContentTitle())) {
                    builder.setTitle(pushStyle.getContentTitle());
                }
                if (!TextUtils.isEmpty(pushStyle.getBigContentText())) {
                    builder.setMessage(pushStyle.getBigContentText());
                } else {
                    builder.setMessage(pushStyle.getContentText());
                }

                // At most two actions become buttons. The first is the positive button, and a
                // second becomes the negative button only when exactly two exist, so a list of
                // three shows just the first.
                final ObsalioInteractiveAction firstAction = interactiveActions.get(0);
                builder.setPositiveButton(firstAction.getActionTitle(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        actionPerformer.performAction(context, firstAction.getAction());
                    }
                });
                if (interactiveActions.size() == 2) {

                    final ObsalioInteractiveAction secondAction = interactiveActions.get(1);
                    builder.setNegativeButton(secondAction.getActionTitle(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            actionPerformer.performAction(context, secondAction.getAction());
                        }
                    });
                }
                builder.show();
                break;
        }
    }

    private void sendPushReceivedBroadcast(Context context, String senderId, Bundle bundle) {
        // The bundle is copied so that adding the sender id leaves the caller's bundle unchanged.
        // setPackage keeps delivery within this app.
        Bundle modifiedBundle = new Bundle(bundle);
        modifiedBundle.putString(KEY_SENDER_ID, senderId);
        Intent intent = new Intent("com.obsalio.push.intent.RECEIVE");
        intent.putExtras(modifiedBundle);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private void createBasicNotificationAndCallApplyStyle(final Context context, final Bundle bundle, final ObsalioPushObject pushObject) {
        ObsalioPushStyle pushStyle = pushObject.getPushStyle();
        // No notification is made when there is no style or no content text, and no id is reserved
        // then.
        if (pushStyle == null || TextUtils.isEmpty(pushStyle.getContentText())) {
            return;
        }
        // Each notification takes a new id here. notifyManager later posts it under that same id.
        final int notificationId = ObsalioNotificationHelper.NOTIFICATION_ID.incrementAndGet();
        final NotificationCompat.Builder builder = notificationHelper.createNotification(bundle, pushObject, notificationId);
        // Registered before any asynchronous fetch starts, so notifyManager can find the id when a
        // callback finishes the build.
        notificationIds.put(builder, notificationId);

        // A large icon is loaded first when a path is given. If the load fails, the notification
        // is still styled and posted, only without the icon.
        if (!TextUtils.isEmpty(pushStyle.getLargeIconPath())) {
            imageFetcher.fetchLargeIcon(pushStyle.getLargeIconPath(), new ImageLoadListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(LoadModel model, Object obj, Target<Bitmap> target, boolean isFirstResource) {
                    applyStyleToNotificationAndNotifyManager(bundle, context, pushObject, builder);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    builder.setLargeIcon(resource);
                    applyStyleToNotificationAndNotifyManager(bundle, context, pushObject, builder);
                    return false;
                }
            });
        } else {
            applyStyleToNotificationAndNotifyManager(bundle, context, pushObject, builder);
        }
    }

    private void applyStyleToNotificationAndNotifyManager(Bundle bundle, Context context, ObsalioPushObject pushObject, NotificationCompat.Builder builder) {
        ObsalioPushStyle pushStyle = pushObject.getPushStyle();
        // Any style code other than 1 to 5 falls back to big text. Slider, carousel and product
        // discovery hand off to carouselBuilder instead of notifyManager.
        switch (pushStyle.getPushStyle()) {
            case 1: // big picture
                applyStyleBigPicture(context, pushStyle, builder);
                break;
            case 2: // slider
                applyStyleSlider(bundle, context, pushObject, builder);
                break;
            case 3: // carousel
                applyStyleCarousel(bundle, context, pushObject, builder);
                break;
            case 4: // product discovery
                applyStyleProductDiscovery(bundle, context, pushObject, builder);
                break;
            case 5: // banner
                applyStyleBanner(context, pushObject, builder);
                break;
            default:
                applyStyleBigText(context, pushStyle, builder);
                break;
        }
    }

    private void applyStyleSlider(final Bundle bundle, final Context context, final ObsalioPushObject pushObject, final NotificationCompat.Builder builder) {
        ObsalioPushStyle pushStyle = pushObject.getPushStyle();
        // Waits until every slider picture fetch has completed, then builds through
        // carouselBuilder.
        imageFetcher.fetchSliderPictures(pushStyle.getCarouselObjects(), new PushImageFetcher.AllCompletedListener() {
            @Override
            public void onCompleted() {
                // With an empty item list nothing is built, and nothing is posted from this path.
                if (pushObject.getPushStyle().getCarouselObjects().size() != 0) {
                    carouselBuilder.build(bundle, builder);
                }
            }
        });
    }

    private void applyStyleCarousel(final Bundle bundle, final Context context, final ObsalioPushObject pushObject, final NotificationCompat.Builder builder) {
        ObsalioPushStyle pushStyle = pushObject.getPushStyle();
        // Same flow as applyStyleSlider, using the carousel picture fetch.
        imageFetcher.fetchCarouselPictures(pushStyle.getCarouselObjects(), new PushImageFetcher.AllCompletedListener() {
            @Override
            public void onCompleted() {
                if (pushObject.getPushStyle().getCarouselObjects().size() != 0) {
                    carouselBuilder.build(bundle, builder);
                }
            }
        });
    }

    private void applyStyleProductDiscovery(final Bundle bundle, final Context context, final ObsalioPushObject pushObject, final NotificationCompat.Builder builder) {
        ObsalioPushStyle pushStyle = pushObject.getPushStyle();
        // Same flow as applyStyleSlider, using the product discovery picture fetch.
        imageFetcher.fetchProductDiscoveryPictures(pushStyle.getCarouselObjects(), new PushImageFetcher.AllCompletedListener() {
            @Override
            public void onCompleted() {
                if (pushObject.getPushStyle().getCarouselObjects().size() != 0) {
                    carouselBuilder.build(bundle, builder);
                }
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void applyStyleBanner(Context context, ObsalioPushObject pushObject, NotificationCompat.Builder builder) {
        // Builds a custom content view. Each image, the text, the colour and the size are applied
        // only when present, so the layout's defaults remain otherwise.
        RemoteViews remoteView = new RemoteViews(context.getApplicationContext().getPackageName(), R.layout.obsalio_banner_notification_item);

        ObsalioPushStyle pushStyle = pushObject.getPushStyle();
        if (!TextUtils.isEmpty(pushStyle.getBackgroundImagePath())) {
            // loadImageBitmap returns the bitmap directly, so each image has loaded before the
            // next step runs and before the notification is posted.
            remoteView.setImageViewBitmap(R.id.ivBanner, GlideUtil.loadImageBitmap(context, pushStyle.getBackgroundImagePath()));
        }
        if (!TextUtils.isEmpty(pushStyle.getLeftBannerImagePath())) {
            remoteView.setImageViewBitmap(R.id.ivLeft, GlideUtil.loadImageBitmap(context, pushStyle.getLeftBannerImagePath()));
        }
        if (!TextUtils.isEmpty(pushStyle.getRightBannerImagePath())) {
            remoteView.setImageViewBitmap(R.id.ivRight, GlideUtil.loadImageBitmap(context, pushStyle.getRightBannerImagePath()));
        }
        if (!TextUtils.isEmpty(pushStyle.getMiddleBannerImagePath())) {
            remoteView.setImageViewBitmap(R.id.ivMiddle, GlideUtil.loadImageBitmap(context, pushStyle.getMiddleBannerImagePath()));
        }
        if (!TextUtils.isEmpty(pushStyle.getBannerText())) {
            remoteView.setTextViewText(R.id.tvBanner, pushStyle.getBannerText());
        }
        if (!TextUtils.isEmpty(pushStyle.getTextColor())) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse; the
            // layout's default colour is kept then.
            try {
                remoteView.setInt(R.id.tvBanner, "setTextColor", Color.parseColor(pushStyle.getTextColor()));
            } catch (IllegalArgumentException ignored) {
            }
        }
        // A size of zero means unset. Any other value goes to TextView.setTextSize(float), which
        // reads it as scaled pixels.
        if (pushStyle.getTextFontSize() != 0) {
            remoteView.setFloat(R.id.tvBanner, "setTextSize", pushStyle.getTextFontSize());
        }

        // The field is assigned directly and the notification is posted at once, since no
        // asynchronous fetch is involved.
        builder.contentView = remoteView;
        notifyManager(builder);
    }

    private void applyStyleBigPicture(final Context context, final ObsalioPushStyle pushStyle, final NotificationCompat.Builder builder) {
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        // A null big large icon that is marked as set hides the large icon in the expanded view,
        // leaving room for the picture.
        bigPictureStyle.bigLargeIcon = null;
        bigPictureStyle.bigLargeIconSet = true;

        if (!TextUtils.isEmpty(pushStyle.getBigContentTitle())) {
            bigPictureStyle.setTitleValue(pushStyle.getBigContentTitle());
        }
        // The summary falls back to the content text only when there is no sub text.
        if (TextUtils.isEmpty(pushStyle.getSubText())) {
            bigPictureStyle.setSummaryValue(pushStyle.getContentText());
        }
        // If the download fails, the notification is posted as big text instead, so a missing
        // image does not stop it showing.
        imageFetcher.fetchBigPicture(pushStyle.getBigPicturePath(), new ImageLoadListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(LoadModel model, Object obj, Target<Bitmap> target, boolean isFirstResource) {
                Obsalio.logger().d("Push image cannot be downloaded. Simple text push will be shown!");
                applyStyleBigText(context, pushStyle, builder);
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                bigPictureStyle.bigPicture = resource;
                builder.setStyle(bigPictureStyle);
                notifyManager(builder);
                return false;
            }
        });
    }

    private void applyStyleBigText(Context context, ObsalioPushStyle pushStyle, NotificationCompat.Builder builder) {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        if (!TextUtils.isEmpty(pushStyle.getBigContentTitle())) {
            bigTextStyle.setTitleValue(pushStyle.getBigContentTitle());
        }

        if (!TextUtils.isEmpty(pushStyle.getBigContentText())) {
            bigTextStyle.setSummaryValue(pushStyle.getBigContentText());
        } else {
            bigTextStyle.setSummaryValue(pushStyle.getContentText());
        }

        // Big text is the final fallback for both the default style and a failed big picture, and
        // it posts synchronously.
        builder.setStyle(bigTextStyle);
        notifyManager(builder);
    }

    private void notifyManager(NotificationCompat.Builder builder) {
        // Uses the id taken for this builder by incrementAndGet in
        // createBasicNotificationAndCallApplyStyle.
        Integer notificationId = notificationIds.remove(builder);
        // With no entry for the builder, such as after its entry was already removed, the current
        // counter value is used as the id instead.
        notificationHelper.notifyNotification(notificationId != null ? notificationId : ObsalioNotificationHelper.NOTIFICATION_ID.get(), builder.build());
    }
}
