package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler for an account record insert. It forwards the Volley error unchanged, or does
 * nothing when callback is null.
 */
public final class EftToAccountRecordErrorHandler implements RequestErrorListener {
    final RecordedTransactionRecorder recorder;
    final EftToAccountRecordCallback callback;

    public EftToAccountRecordErrorHandler(RecordedTransactionRecorder recorder, EftToAccountRecordCallback callback) {
        this.recorder = recorder;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (callback != null) {
            callback.onResponseError(error);
        }
    }
}
