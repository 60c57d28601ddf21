package unnamed;

import com.android.volley.VolleyError;

public final class InsertRuleErrorListener implements RequestErrorListener {
    final AssistantCallbacks outer;
    final AssistantCallbacks.DecisionCallback callback;

    public InsertRuleErrorListener(AssistantCallbacks outer, AssistantCallbacks.DecisionCallback decisionCallback) {
        this.outer = outer;
        this.callback = decisionCallback;
    }

    /**
     * On error the order is reversed: onAfterRequest runs before onResponseError reports the
     * failure.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
