/*
 * Error listener paired with the account-record success listener; it passes the Volley error
 * unchanged to its callback when one is set, and otherwise ignores it.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class RecordedTransactionRecorder$2 implements RequestErrorListener {
    final RecordedTransactionRecorder recorder;
    final EftToAccountRecordCallback callback;

    public RecordedTransactionRecorder$2(RecordedTransactionRecorder recorder) {
        this.recorder = recorder;
        this.callback = null;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (callback != null) {
            callback.onResponseError(error);
        }
    }
}
