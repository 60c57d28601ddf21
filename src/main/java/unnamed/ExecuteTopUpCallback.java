/*
 * Turns a successful mobile top-up execution response into a call on MobileTopUpExecuteCallback by
 * unwrapping the CompositionResponse payload. All other request events go to the RequestListener
 * handed to the ResponseCallback superclass.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ExecuteMobileTopUpResponse;

public final class ExecuteTopUpCallback extends ResponseCallback<CompositionResponse<ExecuteMobileTopUpResponse>> {
    final MobileTopUpExecuteCallback listener;

    public ExecuteTopUpCallback(MobileTopUpExecuteCallback listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override
    public final void onSuccess(CompositionResponse<ExecuteMobileTopUpResponse> response) {
        // A null response gives the listener null instead of throwing.
        this.listener.onExecuteMobileTopUp(response != null ? response.getResponse() : null);
    }
}
