package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.recorded_transactions.InsertEFTToAccountRecordResponse;

/**
 * Success handler for an account record insert that carries the caller's callback. A null callback
 * is allowed.
 */
public final class EftToAccountRecordResponseHandler extends JsonResponseHandler {
    final RecordedTransactionRecorder recorder;
    final EftToAccountRecordCallback callback;

    public EftToAccountRecordResponseHandler(RecordedTransactionRecorder recorder, EftToAccountRecordCallback callback) {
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
