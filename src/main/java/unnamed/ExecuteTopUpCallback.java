package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ExecuteMobileTopUpResponse;

/**
 * Success handler for executing a one-off top-up. A null composition response reaches the listener
 * as null.
 */
public final class ExecuteTopUpCallback extends ResponseCallback {
    final MobileTopUpExecuteCallback listener;

    public ExecuteTopUpCallback(MobileTopUpExecuteCallback listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object result) {
        CompositionResponse response = (CompositionResponse) result;
        this.listener.onExecuteMobileTopUp(response != null ? (ExecuteMobileTopUpResponse) response.getResponse() : null);
    }
}
