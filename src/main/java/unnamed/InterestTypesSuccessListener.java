package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantOrangeAccountInterestTypeListResponse;

public final class InterestTypesSuccessListener extends JsonResponseHandler {
    final AssistantCallbacks outer;
    final AssistantCallbacks.InterestTypeListCallback callback;

    public InterestTypesSuccessListener(AssistantCallbacks outer, AssistantCallbacks.InterestTypeListCallback interestTypeListCallback) {
        this.outer = outer;
        this.callback = interestTypeListCallback;
    }

    /**
     * The unchecked cast assumes the body was parsed as interest types. The payload is delivered
     * first, then onAfterRequest is called.
     */
    @Override
    public final void handleResponse(Object o) {
        CompositionResponse<GetOrangeAssistantOrangeAccountInterestTypeListResponse> compositionResponse = (CompositionResponse)o;
        this.callback.onInterestTypesLoaded(compositionResponse.getResponse());
        this.callback.onAfterRequest();
    }
}
