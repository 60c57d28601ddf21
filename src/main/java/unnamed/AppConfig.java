package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.TextView;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.notification.XTURLHandler;
import com.obsalio.ObsalioInbox;
import com.obsalio.ObsalioPushObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Display settings that the entry screens apply to their labels once the views are laid out (the
 * callers post the call so the width is known): a label whose text does not fit on one line is
 * shrunk until it does.
 */
public final class AppConfig {

    public static final ConfigKey CONFIG_KEY = new ConfigKey();

    public static final class ConfigKey {
        /** Smallest size, in pixels, a label is shrunk to. */
        private static final float MIN_TEXT_SIZE_PX = 20f;

        public void applyTo(TextView label) {
            fitOneLine(label);
        }

        public void applyTitle(TextView title) {
            fitOneLine(title);
        }

        /** Opens the deep-link screen (XTURLHandler), which acts on the link's host and query. */
        public void handleDeepLink(Context context, Uri uri) {
            if (uri != null) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri, context, XTURLHandler.class));
            }
        }

        /** Takes the push SDK's inbox, which the inbox screens read and update. */
        public void init() {
            INGApplication.getInstance().obsalioInbox = ObsalioInbox.getInstance(INGApplication.getInstance());
        }

        /**
         * Hands the inbox's pushes that are not deleted (status 4) to the listener, newest first, each
         * with its push id as extra, and the number still unread (status 2).
         */
        public void loadPushItems(PushListListener listener) {
            List<PushParameters> items = new ArrayList<>();
            int unread = 0;
            ObsalioInbox inbox = INGApplication.getInstance().obsalioInbox;
            if (inbox != null) {
                for (ObsalioPushObject push : inbox.pushObjects) {
                    if (push.getInboxStatus() != 4) {
                        PushParameters item = toPushParameters(push);
                        item.setExtra(push.getPushId());
                        items.add(0, item);
                        if (push.getInboxStatus() == 2) {
                            unread++;
                        }
                    }
                }
            }
            listener.onPushSelected(items, unread);
        }

        /** The inbox's pushes with the given push id. */
        public static List<ObsalioPushObject> getPushObjects(ObsalioInbox inbox, String pushInstanceId) {
            List<ObsalioPushObject> found = new ArrayList<>();
            for (ObsalioPushObject push : inbox.pushObjects) {
                if (pushInstanceId.equals(push.getPushId())) {
                    found.add(push);
                }
            }
            return found;
        }

        /** Marks every push of the inbox read (status 1). */
        public static void markAllAsRead(ObsalioInbox.ObsalioInboxStatusCallback callback) {
            ObsalioInbox inbox = INGApplication.getInstance().obsalioInbox;
            if (inbox != null) {
                inbox.updateStatus(new ArrayList<>(inbox.pushObjects), 1, callback);
            }
        }

        /** The app's parameters of a push, from the push's "prms". */
        public static PushParameters toPushParameters(ObsalioPushObject push) {
            PushParameters parameters = push.getParams() == null ? null
                    : INGApplication.getInstance().gson.fromJson(push.getParams(), PushParameters.class);
            return parameters != null ? parameters : new PushParameters();
        }

        public static PushParameters toPushParameters(PushParameters parameters) {
            return parameters != null ? parameters : new PushParameters();
        }

        public static final class NoOpCallback implements ObsalioInbox.ObsalioInboxStatusCallback {
            public static final NoOpCallback INSTANCE = new NoOpCallback();

            @Override
            public void onSetStatusInbox(com.obsalio.ObsalioError error) {
            }
        }

        private static void fitOneLine(TextView view) {
            if (view == null || view.getText() == null) {
                return;
            }
            int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
            if (width <= 0) {
                return;
            }
            String text = view.getText().toString();
            float size = view.getTextSize();
            while (size > MIN_TEXT_SIZE_PX && view.getPaint().measureText(text) > width) {
                size -= 1f;
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
    }
}
