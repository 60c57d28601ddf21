package unnamed;

import com.android.volley.VolleyError;

public final class AssistantCallbacks$9 implements ErrorCallback2 {
    final AssistantCallbacks outer;
    final AssistantCallbacks.InterestTypeListCallback callback;

    public AssistantCallbacks$9(AssistantCallbacks outer, AssistantCallbacks.InterestTypeListCallback interestTypeListCallback) {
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
