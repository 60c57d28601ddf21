package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * Success handler. The body is read but not passed on, and onCompleted runs before onAfterRequest.
 */
public final class PosPaymentLimitRequester$3 extends JsonResponseHandler {
    final PosPaymentLimitRequester helper;
    final PosPaymentLimitRequester.PosPaymentLimitCallback callback;

    public PosPaymentLimitRequester$3(PosPaymentLimitRequester helper, PosPaymentLimitRequester.PosPaymentLimitCallback callback) {
        super();
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object object) {
        CompositionResponse response = (CompositionResponse) object;
        response.getResponse();
        this.callback.onCompleted();
        this.callback.onAfterRequest();
    }
}
