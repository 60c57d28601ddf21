/*
 * Completes validateOtp: from a non-null reply it unwraps the ValidateSMSOtpResponse and passes it
 * whole to onOtpValidated; the second constructor argument goes to the base class.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.onboarding.ValidateSMSOtpResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class ValidateOtpCallback extends ResponseCallback {

    final OtpValidatedListener listener;

    ValidateOtpCallback(OtpValidatedListener listener, RequestListener onURLExecuteSuccessListener) {
        super(onURLExecuteSuccessListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        CompositionResponse response = (CompositionResponse) o;
        Intrinsics.checkParameterIsNotNull(response, "response");
        // A payload of another type throws ClassCastException here, before the listener is called.
        ValidateSMSOtpResponse validateResponse = (ValidateSMSOtpResponse) response.getResponse();
        listener.onOtpValidated(validateResponse);
    }
}
