package unnamed;

import com.dorvevel.networking.model.request.orange_assistant.ConfirmAssistantEftResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * An error code sends the whole composition response to onResponseFailed; otherwise only the
 * payload goes to onEftConfirmed. onAfterRequest follows either way.
 */
public class EftIbanRuleConfirmResponseHandler extends JsonResponseHandler {
    final OaRuleConfirmApi api;
    final OaRuleConfirmApi.RuleConfirmCallback callback;

    public EftIbanRuleConfirmResponseHandler(OaRuleConfirmApi oaRuleConfirmApi, OaRuleConfirmApi.RuleConfirmCallback ruleConfirmCallback) {
        super();
        this.callback = ruleConfirmCallback;
        this.api = oaRuleConfirmApi;
    }

    @Override
    public final void handleResponse(Object result) {
        CompositionResponse<ConfirmAssistantEftResponse> response = (CompositionResponse) result;
        if (OaRuleConfirmApi.isErrorCode(response.getHeader().getResponseCode())) {
            this.callback.onResponseFailed(response);
        } else {
            this.callback.onEftConfirmed(response.getResponse());
        }
        this.callback.onAfterRequest();
    }
}
