/*
 * Success listener for the account-record request: when its callback field is set, the payload is
 * cast to InsertEFTToAccountRecordResponse and forwarded to onEftToAccountRecorded; otherwise the
 * response is dropped.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.recorded_transactions.InsertEFTToAccountRecordResponse;

public final class RecordedTransactionRecorder$1 extends JsonResponseHandler {
    final RecordedTransactionRecorder recorder;
    final EftToAccountRecordCallback callback;

    public RecordedTransactionRecorder$1(RecordedTransactionRecorder recorder) {
        this.recorder = recorder;
        this.callback = null;
    }

    @Override
    public final void handleResponse(Object result) {
        CompositionResponse response = (CompositionResponse) result;
        if (callback != null) {
            callback.onEftToAccountRecorded((InsertEFTToAccountRecordResponse) response.getResponse());
        }
    }
}
