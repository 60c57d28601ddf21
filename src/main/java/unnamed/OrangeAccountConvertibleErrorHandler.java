package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler for the convertibility request. It ends the request first and then passes on the
 * VolleyError.
 */
public final class OrangeAccountConvertibleErrorHandler implements RequestErrorListener {

    final OrangeAccountConvertService service;

    final RequestListener callback;

    public OrangeAccountConvertibleErrorHandler(OrangeAccountConvertService service, RequestListener requestCallback) {
        this.service = service;
        this.callback = requestCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
