package unnamed;

import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantCreditCardSpendingCategoryListResponse;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantOrangeAccountInterestTypeListResponse;

/**
 * Listener contracts for assistant requests. The handlers also call onAfterRequest and
 * onResponseError on them through RequestListener.
 */
public final class AssistantCallbacks {
    /**
     * A single request reports success through exactly one of these, depending on which handler
     * received the response.
     */
    public interface DecisionCallback extends RequestListener {
        void onPrimarySuccess();

        void onSecondarySuccess();
    }

    public interface SpendingCategoryListCallback extends RequestListener {
        void onSpendingCategoriesLoaded(GetOrangeAssistantCreditCardSpendingCategoryListResponse resp);
    }

    public interface InterestTypeListCallback extends RequestListener {
        void onInterestTypesLoaded(GetOrangeAssistantOrangeAccountInterestTypeListResponse resp);
    }
}
