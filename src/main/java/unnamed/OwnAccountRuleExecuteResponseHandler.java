package unnamed;

/**
 * Reports onRuleDeleted without reading the response or its header code, then marks the request
 * finished.
 */
public class OwnAccountRuleExecuteResponseHandler extends JsonResponseHandler {
    final OaRuleConfirmApi api;
    final OaRuleConfirmApi.RuleConfirmCallback callback;

    public OwnAccountRuleExecuteResponseHandler(OaRuleConfirmApi oaRuleConfirmApi, OaRuleConfirmApi.RuleConfirmCallback ruleConfirmCallback) {
        super();
        this.callback = ruleConfirmCallback;
        this.api = oaRuleConfirmApi;
    }

    @Override
    public final void handleResponse(Object result) {
        this.callback.onRuleDeleted();
        this.callback.onAfterRequest();
    }
}
