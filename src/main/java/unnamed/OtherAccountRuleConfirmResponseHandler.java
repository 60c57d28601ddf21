package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_assistant.ConfirmOrangeAssistantMoneyTransferRuleResponse;

/**
 * An error code sends the whole composition response to onResponseFailed. A non-error code still
 * reports onRuleFailed with the payload, and onAfterRequest follows either way.
 */
public class OtherAccountRuleConfirmResponseHandler extends JsonResponseHandler {
    final OaRuleConfirmApi api;
    final OaRuleConfirmApi.RuleConfirmCallback callback;

    public OtherAccountRuleConfirmResponseHandler(OaRuleConfirmApi oaRuleConfirmApi, OaRuleConfirmApi.RuleConfirmCallback ruleConfirmCallback) {
        super();
        this.callback = ruleConfirmCallback;
        this.api = oaRuleConfirmApi;
    }

    @Override
    public final void handleResponse(Object result) {
        CompositionResponse<ConfirmOrangeAssistantMoneyTransferRuleResponse> response = (CompositionResponse) result;
        if (OaRuleConfirmApi.isErrorCode(response.getHeader().getResponseCode())) {
            this.callback.onResponseFailed(response);
        } else {
            this.callback.onRuleFailed(response.getResponse());
        }
        this.callback.onAfterRequest();
    }
}
