/*
 * Turns a successful request result into a push notification condition. The raw object is cast to
 * CompositionResponse, its inner response is taken out and cast, and the callback receives it; the
 * other listener is handed to ResponseCallback.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.PushNotificationConditionResponse;

public final class PushNotificationSuccessListener extends ResponseCallback {
    final PushNotificationHelper.PushNotificationCallback callback;

    public PushNotificationSuccessListener(PushNotificationHelper.PushNotificationCallback callback, RequestListener listener) {
        super(listener);
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object responseObj) {
        CompositionResponse compositionResponse = (CompositionResponse) responseObj;
        Intrinsics.checkNotNullParameter(compositionResponse, "response");
        Object response = compositionResponse.getResponse();
        // A null inner response throws here, before the callback is reached.
        Intrinsics.checkNotNullExpressionValue(response, "response.response");
        this.callback.onConditionLoaded((PushNotificationConditionResponse) response);
    }
}
