package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.recorded_transactions.InsertEFTToAccountRecordResponse;

/**
 * Success handler for an account record insert that carries the caller's callback. A null callback
 * is allowed.
 */
public final class RecordedTransactionRecorder$3 extends JsonResponseHandler {
    final RecordedTransactionRecorder recorder;
    final EftToAccountRecordCallback callback;

    public RecordedTransactionRecorder$3(RecordedTransactionRecorder recorder, EftToAccountRecordCallback callback) {
        this.recorder = recorder;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object result) {
        // This cast runs even with no callback, so any other response type fails here.
        CompositionResponse response = (CompositionResponse) result;
        if (callback != null) {
            callback.onEftToAccountRecorded((InsertEFTToAccountRecordResponse) response.getResponse());
        }
    }
}
