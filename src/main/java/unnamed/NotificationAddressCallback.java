package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.common.GetNotificationAddressInformationResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * The type Notification address callback.
 */
public final class NotificationAddressCallback extends ResponseCallback {
    /**
     * The Listener.
     */
    final NotificationAddressListener listener;

    /**
     * Instantiates a new Notification address callback.
     *
     * @param notificationAddressListener the notification address listener
     * @param requestListener             the request listener
     */
    public NotificationAddressCallback(NotificationAddressListener notificationAddressListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = notificationAddressListener;
    }

    @Override
    public final void onSuccess(Object o) {
        // Unchecked cast: only the outer CompositionResponse is checked at runtime; a wrong inner
        // type fails where the listener reads the notification address.
        CompositionResponse<GetNotificationAddressInformationResponse> r = (CompositionResponse<GetNotificationAddressInformationResponse>) o;
        Intrinsics.checkParameterIsNotNull(r, "response");
        // Only the inner response is passed on.
        listener.onNotificationAddressLoaded((r.getResponse()));
    }
}
