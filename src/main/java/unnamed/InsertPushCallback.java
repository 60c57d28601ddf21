/*
 * Handles the response to an insert-push-action call. On success it unwraps the
 * CompositionResponse payload and passes it to a PushActionCallback, while the RequestListener is
 * handed to the ResponseCallback base.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.notificationservice.InsertPushActionResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class InsertPushCallback extends ResponseCallback {

    final PushServiceClient.PushActionCallback callback;

    public InsertPushCallback(PushServiceClient.PushActionCallback callback, RequestListener requestCallback) {
        super(requestCallback);
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        // If the object is not a CompositionResponse, the cast throws ClassCastException. A null
        // payload fails the Kotlin null check before the callback is reached.
        CompositionResponse response = (CompositionResponse) o;
        Intrinsics.checkParameterIsNotNull(response, "response");
        PushServiceClient.PushActionCallback target = this.callback;
        Object payload = response.getResponse();
        Intrinsics.checkExpressionValueIsNotNull(payload, "response.response");
        target.onPushActionInserted((InsertPushActionResponse) payload);
    }


}
