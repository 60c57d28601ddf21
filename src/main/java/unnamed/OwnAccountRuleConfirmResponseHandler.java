package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_assistant.ConfirmOrangeAssistantMoneyTransferRuleResponse;

/**
 * An error code sends the whole composition response to onResponseFailed; otherwise only the
 * unwrapped payload goes to onRuleConfirmed. onAfterRequest is called afterwards in both cases.
 */
public class OwnAccountRuleConfirmResponseHandler extends JsonResponseHandler {
    final OaRuleConfirmApi api;
    final OaRuleConfirmApi.RuleConfirmCallback callback;

    public OwnAccountRuleConfirmResponseHandler(OaRuleConfirmApi oaRuleConfirmApi, OaRuleConfirmApi.RuleConfirmCallback ruleConfirmCallback) {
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
            this.callback.onRuleConfirmed(response.getResponse());
        }
        this.callback.onAfterRequest();
    }
}
