package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler paired with SaveLocationResponseHandler. It ends the request state first, then forwards the
 * Volley error unchanged.
 */
final class SaveLocationErrorHandler implements RequestErrorListener {
    final AuthRepository repository;
    final CompletionCallback callback; // The error callback

    SaveLocationErrorHandler(AuthRepository repository, CompletionCallback dialogListener) {
        this.repository = repository;
        this.callback = dialogListener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        callback.onAfterRequest();
        callback.onResponseError(volleyError);
    }
}
