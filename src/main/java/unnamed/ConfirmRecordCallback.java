package unnamed;

import com.dorvevel.networking.model.common.ConfirmInsertMoneyTransferRecordResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * A callback that passes the network request results to the listener.
 * Listener is notified on success using its [onConfirmed] method.
 */
public final class ConfirmRecordCallback extends ResponseCallback<CompositionResponse<ConfirmInsertMoneyTransferRecordResponse>> {

    /**
     * Usually the same object as the RequestListener given to the base callback.
     */
    final RecordedTransactionRecordClient.ConfirmRecordListener listener;

    ConfirmRecordCallback(RecordedTransactionRecordClient.ConfirmRecordListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override
    public final void onSuccess(CompositionResponse<ConfirmInsertMoneyTransferRecordResponse> response) {
        // Unwraps the composition response, so the listener sees only the inner confirm response.
        listener.onConfirmed(response.getResponse());
    }
}
