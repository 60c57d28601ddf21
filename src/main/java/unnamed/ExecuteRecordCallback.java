package unnamed;

import com.dorvevel.networking.model.common.ExecuteInsertMoneyTransferRecordResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * A callback that passes the network request results to the listener.
 * Listener is notified on success using its [onExecuted] method.
 */
public final class ExecuteRecordCallback extends ResponseCallback<CompositionResponse<ExecuteInsertMoneyTransferRecordResponse>> {

    /**
     * Usually the same object as the RequestListener given to the base callback.
     */
    final RecordedTransactionRecordClient.ExecuteRecordListener listener;

    ExecuteRecordCallback(RecordedTransactionRecordClient.ExecuteRecordListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override
    public final void onSuccess(CompositionResponse<ExecuteInsertMoneyTransferRecordResponse> response) {
        // Unwraps the composition response, so the listener sees only the inner execute response.
        listener.onExecuted(response.getResponse());
    }
}
