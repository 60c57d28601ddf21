/*
 * Sends insert and update requests for assistant rules through the application's shared API client
 * and reports progress on a callback the caller supplies. Each method builds the request, attaches
 * the session's request header, calls onBeforeRequest and then passes success and error listeners
 * to the client. The nested interfaces declare the result methods that those listeners and other
 * loaders call. If send throws synchronously, the method itself calls onAfterRequest and then
 * onResponseError, so the callback still gets a closing call after onBeforeRequest.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.request.orange_assistant.InsertOrangeAssistantRuleRequest;
import com.dorvevel.networking.model.request.orange_assistant.UpdateOrangeAssistantRuleRequest;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantCreditCardSpendingCategoryListResponse;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantOrangeAccountInterestTypeListResponse;

public final class AssistantCallbacks {
    /**
     * Two success methods let one callback tell an insert outcome apart from an update outcome.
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

    /** Sends a new rule; success reports onPrimarySuccess (written from AssistantNotifyPresenter's call). */
    public void insertRule(OaRuleModel rule, DecisionCallback callback) {
        InsertOrangeAssistantRuleRequest request = new InsertOrangeAssistantRuleRequest();
        request.setOaRuleModel(rule);
        // The header is read from the session at call time, so each request carries whatever the
        // session holds at that moment.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        callback.onBeforeRequest();
        try {
            INGApplication.getInstance().apiClient.send(request, new InsertRuleSuccessListener(this, callback), new InsertRuleErrorListener(this, callback));
        } catch (Exception e) {
            callback.onAfterRequest();
            callback.onResponseError(e);
        }
    }

    /** Sends a changed rule; success reports onSecondarySuccess. */
    public void updateRule(OaRuleModel rule, DecisionCallback callback) {
        UpdateOrangeAssistantRuleRequest request = new UpdateOrangeAssistantRuleRequest();
        request.setOaRuleModel(rule);
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        callback.onBeforeRequest();
        try {
            INGApplication.getInstance().apiClient.send(request, new UpdateRuleSuccessListener(this, callback), new UpdateRuleErrorListener(this, callback));
        } catch (Exception e) {
            callback.onAfterRequest();
            callback.onResponseError(e);
        }
    }
}
