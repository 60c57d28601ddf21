package unnamed;

/**
 * Reports onRuleDisabled without reading the response or its header code, then marks the request
 * finished.
 */
public class DebitCardRuleExecuteResponseHandler extends JsonResponseHandler {
    final OaRuleConfirmApi api;
    final OaRuleConfirmApi.RuleConfirmCallback callback;

    public DebitCardRuleExecuteResponseHandler(OaRuleConfirmApi oaRuleConfirmApi, OaRuleConfirmApi.RuleConfirmCallback ruleConfirmCallback) {
        super();
        this.callback = ruleConfirmCallback;
        this.api = oaRuleConfirmApi;
    }

    @Override
    public final void handleResponse(Object result) {
        this.callback.onRuleDisabled();
        this.callback.onAfterRequest();
    }
}
