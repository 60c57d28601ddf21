/*
 * On success, casts the raw result to the activation-registration envelope, null-checks it with
 * Kotlin's Intrinsics, and passes the unwrapped payload to onRegistered. The request listener goes
 * to the superclass.
 */
package unnamed;

import com.dorvevel.networking.model.request.hce.HCERegisterActivationResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterActivationResponseHandler extends ResponseCallback {
    final HceServiceClient.RegisterActivationCallback callback;

    RegisterActivationResponseHandler(HceServiceClient.RegisterActivationCallback registerActivationCallback, RequestListener requestListener) {
        super(requestListener);
        this.callback = registerActivationCallback;
    }

    @Override
    public final void onSuccess(Object result) {
        // A result that is not a CompositionResponse throws ClassCastException here.
        CompositionResponse<HCERegisterActivationResponse> response = (CompositionResponse<HCERegisterActivationResponse>) result;
        Intrinsics.checkParameterIsNotNull(response, "response");
        this.callback.onRegistered(response.getResponse());
    }
}
