package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.INGError;

/**
 * Carting callback that drives the payment handler's view: waiting dialog around the request,
 * submit message on success.
 */
public final class ContactRequestListener
        implements CartingCallback {
    final PaymentHandler handler;

    public ContactRequestListener(PaymentHandler paymentHandler) {
        this.handler = paymentHandler;
    }

    @Override
    public final void onCartingIssued() {
        this.handler.view.onSubmitMessage();
    }

    @Override
    public final void onBeforeRequest() {
        this.handler.view.showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        this.handler.view.dismissWaitingDialog();
    }

    @Override
    public final void onResponseError(Object object) {
        // Callers must pass a VolleyError; any other type fails with ClassCastException.
        VolleyError volleyError = (VolleyError) object;
        INGError error = BasePresenter.parseError(volleyError);
        // This error code is shown to the user as a message instead of the generic error handling
        if (error.getErrorCode().equals("34313")) {
            this.handler.view.showActionMessage(error.getMessage());
            return;
        }
        // Every other error code falls back to the handler's generic handling.
        this.handler.handleError(volleyError);
    }
}
