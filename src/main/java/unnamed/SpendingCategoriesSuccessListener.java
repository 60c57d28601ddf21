package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantCreditCardSpendingCategoryListResponse;

public final class SpendingCategoriesSuccessListener extends JsonResponseHandler {
    final AssistantCallbacks outer;
    final AssistantCallbacks.SpendingCategoryListCallback callback;

    public SpendingCategoriesSuccessListener(AssistantCallbacks outer, AssistantCallbacks.SpendingCategoryListCallback spendingCategoryListCallback) {
        this.outer = outer;
        this.callback = spendingCategoryListCallback;
    }

    /**
     * The unchecked cast assumes the request was parsed into this CompositionResponse type. The
     * categories are delivered before onAfterRequest is called.
     */
    @Override
    public final void handleResponse(Object o) {
        CompositionResponse<GetOrangeAssistantCreditCardSpendingCategoryListResponse> compositionResponse = (CompositionResponse)o;
        this.callback.onSpendingCategoriesLoaded(compositionResponse.getResponse());
        this.callback.onAfterRequest();
    }
}
