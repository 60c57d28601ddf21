package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

public final class UpdateRuleSuccessListener extends JsonResponseHandler {
    final AssistantCallbacks outer;
    final AssistantCallbacks.DecisionCallback callback;

    public UpdateRuleSuccessListener(AssistantCallbacks outer, AssistantCallbacks.DecisionCallback decisionCallback) {
        this.outer = outer;
        this.callback = decisionCallback;
    }

    /**
     * Same as the primary handler, but reports onSecondarySuccess. The success callback runs
     * before onAfterRequest.
     */
    @Override
    public final void handleResponse(Object o) {
        CompositionResponse compositionResponse = (CompositionResponse)o;
        AssistantCallbacks.DecisionCallback decisionCallback = this.callback;
        compositionResponse.getResponse();
        decisionCallback.onSecondarySuccess();
        this.callback.onAfterRequest();
    }
}
