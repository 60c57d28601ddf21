/*
 * Signals that a customs duty step is done. On success it checks that the response is non-null and
 * calls showDone, ignoring the response body. The RequestListener is handed to the
 * ResponseCallback base.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.CompositionResponse;

public final class CustomsDutyDoneResponseHandler extends ResponseCallback {

    final CustomsDutyService.CustomsDutyDoneCallback callback;

    public CustomsDutyDoneResponseHandler(CustomsDutyService.CustomsDutyDoneCallback customsDutyDoneCallback, RequestListener requestListener) {
        super(requestListener);
        callback = customsDutyDoneCallback;
    }

    @Override
    public final void onSuccess(Object response) {
        Intrinsics.checkParameterIsNotNull((CompositionResponse) response, "response");
        callback.showDone();
    }
}
