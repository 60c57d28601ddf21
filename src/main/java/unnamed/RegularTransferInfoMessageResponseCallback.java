/*
 * Unwraps the response of RegularTransferManager.fetchRegularTransferInfoMessage and hands the
 * GetRegularMoneyTransferInfoMessageResponse payload to onRegularTransferInfoMessage.
 */
package unnamed;

import com.dorvevel.networking.model.request.regular_transfer.GetRegularMoneyTransferInfoMessageResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class RegularTransferInfoMessageResponseCallback extends ResponseCallback {

    final RegularTransferManager.RegularTransferInfoMessageListener listener;

    /**
     * The constructor is package-private. The manager passes the same listener for both
     * parameters, since RegularTransferInfoMessageListener extends RequestListener.
     */
    RegularTransferInfoMessageResponseCallback(final RegularTransferManager.RegularTransferInfoMessageListener listener, final RequestListener requestListener) {

        super(requestListener);
        this.listener = listener;

    }

    @Override
    public final void onSuccess(Object result) {

        CompositionResponse composition = (CompositionResponse) result;

        final RegularTransferManager.RegularTransferInfoMessageListener infoListener = this.listener;

        Object response = composition.getResponse();

        // A payload of another type throws ClassCastException here, before the listener runs.
        GetRegularMoneyTransferInfoMessageResponse item = (GetRegularMoneyTransferInfoMessageResponse) response;

        infoListener.onRegularTransferInfoMessage(item);

    }
}
