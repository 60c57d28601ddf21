package unnamed;

import com.android.volley.VolleyError;

public final class UpdateRuleErrorListener implements RequestErrorListener {
    final AssistantCallbacks outer;
    final AssistantCallbacks.DecisionCallback callback;

    public UpdateRuleErrorListener(AssistantCallbacks outer, AssistantCallbacks.DecisionCallback decisionCallback) {
        this.outer = outer;
        this.callback = decisionCallback;
    }

    /**
     * On error, onAfterRequest runs first and onResponseError second, unlike the success path.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
