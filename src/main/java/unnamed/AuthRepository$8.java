package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler paired with AuthRepository$7. It ends the request state first, then forwards the
 * Volley error unchanged.
 */
final class AuthRepository$8 implements ErrorCallback2 {
    final AuthRepository repository;
    final CompletionCallback callback; // The error callback

    AuthRepository$8(AuthRepository repository, CompletionCallback dialogListener) {
        this.repository = repository;
        this.callback = dialogListener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        callback.onAfterRequest();
        callback.onResponseError(volleyError);
    }
}
