package unnamed;

import com.android.volley.VolleyError;

public final class InterestTypesErrorListener implements RequestErrorListener {
    final AssistantCallbacks outer;
    final AssistantCallbacks.InterestTypeListCallback callback;

    public InterestTypesErrorListener(AssistantCallbacks outer, AssistantCallbacks.InterestTypeListCallback interestTypeListCallback) {
        this.outer = outer;
        this.callback = interestTypeListCallback;
    }

    /**
     * Errors call onAfterRequest before onResponseError, the reverse of the success order.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
