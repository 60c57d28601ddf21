package unnamed;

import com.dorvevel.networking.model.request.insurance.ConfirmAllianzInsurancePaymentResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * Confirm için response callback
 *
 * @see ResponseCallback
 */
public final class AllianzConfirmResponseCallback extends ResponseCallback {

    final AllianzConfirmCallback callback;

    public AllianzConfirmResponseCallback(AllianzConfirmCallback confirmCallback, RequestListener errorParser) {
        // errorParser goes to the parent; this class handles only onSuccess.
        super(errorParser);
        callback = confirmCallback;
    }

    @Override
    public final void onSuccess(Object value) {
        // The value must be a CompositionResponse; only its inner response is passed to callback.
        CompositionResponse<ConfirmAllianzInsurancePaymentResponse> response =
                (CompositionResponse<ConfirmAllianzInsurancePaymentResponse>) value;
        callback.onConfirmed(response.getResponse());
    }
}
