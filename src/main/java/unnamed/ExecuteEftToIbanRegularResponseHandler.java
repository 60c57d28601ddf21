/*
 * Delivers the result of RegularTransferManager.executeEftToIbanOrderUpdate: it unwraps the
 * CompositionResponse and calls onExecuteEftToIban with the ExecuteEftToIbanResponse payload.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToIbanResponse;

public final class ExecuteEftToIbanRegularResponseHandler extends ResponseCallback {

    final RegularTransferManager.ExecuteEftToIbanListener listener;

    public ExecuteEftToIbanRegularResponseHandler(final RegularTransferManager.ExecuteEftToIbanListener listener, final RequestListener requestListener) {

        // ExecuteEftToIbanListener extends RequestListener, so the manager passes one object for
        // both parameters.
        super(requestListener);

        this.listener = listener;

    }

    @Override
    public final void onSuccess(Object result) {

        CompositionResponse item = (CompositionResponse) result;

        final RegularTransferManager.ExecuteEftToIbanListener eftListener = this.listener;

        Object response = item.getResponse();

        // Another payload type throws ClassCastException here, and the listener is not called.
        ExecuteEftToIbanResponse item2 = (ExecuteEftToIbanResponse) response;

        eftListener.onExecuteEftToIban(item2);

    }
}
