/*
 * Shows in-app messages over the current activity and reports their lifecycle. show builds an
 * InAppMessageView with the shared UIHandler. The handler, bound to the main looper, adds or
 * removes the view in the activity's content view, and its callbacks send event requests and
 * package-local broadcasts. A single-thread scheduler posts delayed removals. The handler's
 * current-view field is state shared by isShown, addView and removals that name no view.
 */
package com.obsalio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class InAppMessageManager implements InAppMessageProvider {

    private final ActionPerformer actionPerformer;
    private final RequestSender requestSender;
    private final StateManager stateManager;
    private final ImageFetcher imageFetcher;
    /**
     * Created once per manager on the main looper, so view changes run on the UI thread whichever
     * thread posts to it.
     */
    private final UIHandler uiHandler;
    /**
     * One scheduler thread per manager, so time-to-live removals run one after another.
     */
    private final ScheduledExecutorService scheduler;
    private final Gson gson;

    InAppMessageManager(ActionPerformer actionPerformer, RequestSender requestSender, StateManager stateManager, ImageFetcher imageFetcher, Gson gson) {
        this.actionPerformer = actionPerformer;
        this.requestSender = requestSender;
        this.stateManager = stateManager;
        this.imageFetcher = imageFetcher;
        this.uiHandler = new UIHandler(Looper.getMainLooper());
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
        this.gson = gson;
    }

    @Override
    public void show(Context context, InAppMessage inAppMessage) {
        // Message is not shown due to current activity state.
        if (this.stateManager.getCurrentActivity() == null) {
            return;
        }
        // Clears the in-app message held in state before the next view is built.
        stateManager.removeInAppMessage();

        // Passes uiHandler, which implements the view's visibility listener, along with the
        // activity read at this moment.
        InAppMessageView inAppMessageView = new InAppMessageView(context, inAppMessage, imageFetcher, uiHandler, stateManager.getCurrentActivity());
        inAppMessageView.inflate();
    }

    @Override
    public boolean isShown() {
        // Returns false until a callback has recorded a view; after that it reflects only the most
        // recently recorded view.
        if(this.uiHandler.getInAppMessageView() == null){
            return false;
        }
        return this.uiHandler.getInAppMessageView().isShown();
    }

    class UIHandler extends Handler implements InAppMessageView.OnVisibilityChangedListener, Callable<InAppMessageView> {
        private static final int ADD_VIEW = 0;
        private static final int REMOVE_VIEW = 1;

        private InAppMessageView inAppMessageView;

        UIHandler(Looper looper) {
            super(looper);
        }

        InAppMessageView getInAppMessageView() {
            return inAppMessageView;
        }

        void setInAppMessageView(InAppMessageView inAppMessageView) {
            this.inAppMessageView = inAppMessageView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ADD_VIEW:
                    addView();
                    break;
                case REMOVE_VIEW:
                    // A REMOVE_VIEW that carries a view, as the time-to-live task sends, removes
                    // that exact view. An empty one removes whatever view the field holds when the
                    // message is handled.
                    removeView(msg.obj != null ? (InAppMessageView) msg.obj : inAppMessageView);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onShown(InAppMessageView view, InAppMessage inAppMessage) {
            // The field is set before ADD_VIEW is posted because addView reads the field, not the
            // message.
            setInAppMessageView(view);
            sendEmptyMessage(ADD_VIEW);

            // Removes the view once the time to live has passed.
            long timeToLive = inAppMessage.getTimeToLive() == null ? 0 : inAppMessage.getTimeToLive();
            // A null time to live becomes 0, so removal is queued right after the add. With 5,
            // this view is removed about 5 seconds later, even if a newer view has been shown.
            scheduler.schedule(() -> obtainMessage(REMOVE_VIEW, view).sendToTarget(), timeToLive, TimeUnit.SECONDS);

            // A message without an id is still shown and broadcast, but it skips the state update
            // and the shown event.
            if (!TextUtils.isEmpty(inAppMessage.getId())) {
                stateManager.updatePushIdAndPushInstanceId(inAppMessage.getId(), inAppMessage.getInstanceId());
                requestSender.sendRequestEvent(new EventPopupShown(inAppMessage.getId(), inAppMessage.getInstanceId()));
            }

            sendActionBroadcast(view.getContext(), "com.obsalio.inapp.intent.SHOWN", inAppMessage);
        }

        @Override
        public void onDismiss(InAppMessageView view, InAppMessage inAppMessage) {
            // The view is recorded first so that the empty REMOVE_VIEW handled later targets it.
            setInAppMessageView(view);
            sendEmptyMessage(REMOVE_VIEW);

            if (!TextUtils.isEmpty(inAppMessage.getId())) {
                requestSender.sendRequestEvent(new EventPopupDismiss(inAppMessage.getId(), inAppMessage.getInstanceId()));
            }

            sendActionBroadcast(view.getContext(), "com.obsalio.inapp.intent.DISMISSED", inAppMessage);
        }

        @Override
        public void onOpen(InAppMessageView view, InAppMessage inAppMessage) {
            setInAppMessageView(view);
            sendEmptyMessage(REMOVE_VIEW);

            // The action runs before the open event and the broadcast, and only the id goes into
            // EventPushOpen.
            actionPerformer.performAction(view.getContext(), inAppMessage.getAction());

            if (!TextUtils.isEmpty(inAppMessage.getId())) {
                requestSender.sendRequestEvent(new EventPushOpen(inAppMessage.getId()));
            }

            sendActionBroadcast(view.getContext(), "com.obsalio.inapp.intent.OPENED", inAppMessage);
        }

        @Override
        public InAppMessageView call() throws Exception {
            // Only posts REMOVE_VIEW, so it may run off the main thread. The field is read at
            // that time, so if a newer view has replaced it, the newer one is removed.
            sendEmptyMessage(REMOVE_VIEW);
            return inAppMessageView;
        }

        private void addView() {
            try {
                Activity activity = stateManager.getCurrentActivity();
                View rootView = activity.findViewById(android.R.id.content);
                if (rootView instanceof ViewGroup) {
                    // The activity is stored as the view's tag, so removeView detaches it from
                    // that same activity's content view even if the current activity has changed
                    // by then.
                    inAppMessageView.setTag(stateManager.getCurrentActivity());
                    ((ViewGroup) rootView).addView(inAppMessageView, inAppMessageView.generateLayoutParams());
                }
            } catch (Exception e) {
                // A null activity or any failure while adding is caught here; the view then stays
                // detached, and only a debug line is logged.
                Obsalio.logger().d("Add InAppMessageView failed.");
            }
        }

        private void removeView(InAppMessageView view) {
            try {
                // A missing or non-Activity tag, or a null view when no view was ever recorded,
                // raises an exception that is caught below.
                Activity activity = (Activity) view.getTag();
                View rootView = activity.findViewById(android.R.id.content);
                if (rootView instanceof ViewGroup) {
                    ((ViewGroup) rootView).removeView(view);
                }
            } catch (Exception e) {
                Obsalio.logger().d("Remove InAppMessageView failed.");
            }
        }

        private void sendActionBroadcast(Context context, String customAction, InAppMessage conversionMessage) {
            Bundle args = new Bundle();

            Intent intent = new Intent(customAction);
            // The message travels as JSON under "inappmsgkey", so receivers have to parse it with
            // a compatible Gson mapping.
            intent.putExtra("inappmsgkey", gson.toJson(conversionMessage));
            intent.putExtras(args);
            // Limiting the intent to this context's own package keeps the broadcast inside the
            // app.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
