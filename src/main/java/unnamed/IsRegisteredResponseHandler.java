/*
 * On success, casts the raw result to the registration-check envelope, null-checks it with
 * Kotlin's Intrinsics, and passes the unwrapped payload to onRegistrationChecked. The request
 * listener goes to the superclass.
 */
package unnamed;

import com.dorvevel.networking.model.request.hce.HCEActivationIsRegisteredResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import kotlin.jvm.internal.Intrinsics;

public final class IsRegisteredResponseHandler extends ResponseCallback {
    final HceServiceClient.IsRegisteredCallback callback;

    @Override
    public final void onSuccess(Object result) {
        // A result that is not a CompositionResponse throws ClassCastException here.
        CompositionResponse<HCEActivationIsRegisteredResponse> response = (CompositionResponse<HCEActivationIsRegisteredResponse>) result;
        Intrinsics.checkParameterIsNotNull(response, "response");
        this.callback.onRegistrationChecked(response.getResponse());
    }

    IsRegisteredResponseHandler(HceServiceClient.IsRegisteredCallback isRegisteredCallback, RequestListener requestListener) {
        super(requestListener);
        this.callback = isRegisteredCallback;
    }
}
