package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

public final class InsertRuleSuccessListener extends JsonResponseHandler {
    final AssistantCallbacks outer;
    final AssistantCallbacks.DecisionCallback callback;

    public InsertRuleSuccessListener(AssistantCallbacks outer, AssistantCallbacks.DecisionCallback decisionCallback) {
        this.outer = outer;
        this.callback = decisionCallback;
    }

    /**
     * The body is fetched but not passed on, so success carries no payload. onPrimarySuccess runs
     * first, then onAfterRequest.
     */
    @Override
    public final void handleResponse(Object o) {
        CompositionResponse compositionResponse = (CompositionResponse)o;
        AssistantCallbacks.DecisionCallback decisionCallback = this.callback;
        compositionResponse.getResponse();
        decisionCallback.onPrimarySuccess();
        this.callback.onAfterRequest();
    }
}
