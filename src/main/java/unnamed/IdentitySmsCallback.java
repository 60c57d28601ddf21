/*
 * Relays the identity-validation-and-SMS call to IdentitySmsListener. On success it unwraps the
 * payload and passes on only its identity number; on failure it calls the listener directly.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.eorange.ValidateIdentityAndSendSmsResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class IdentitySmsCallback extends ResponseCallback {

    final OnboardingApi.IdentitySmsListener listener;

    public IdentitySmsCallback(OnboardingApi.IdentitySmsListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        CompositionResponse response = (CompositionResponse) data;

        ValidateIdentityAndSendSmsResponse val = (ValidateIdentityAndSendSmsResponse) response.getResponse();

        listener.onValidateIdentityAndSendSms(val.getIdentityNumber());
    }

    @Override
    public void onFail(INGError error) {
        // super.onFail is not called here, unlike ApplicationCurrencyCallback and
        // OnboardingAppointmentTimesCallback, so the base class's failure handling is skipped.
        listener.onValidateIdentityAndSendSmsFailed(error);
    }
}
