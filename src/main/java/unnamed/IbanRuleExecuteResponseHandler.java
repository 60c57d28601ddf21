package unnamed;

/**
 * Reports onRuleCreated without reading the response or its header code, then marks the request
 * finished.
 */
public class IbanRuleExecuteResponseHandler extends JsonResponseHandler {
    final OaRuleConfirmApi api;
    final OaRuleConfirmApi.RuleConfirmCallback callback;

    public IbanRuleExecuteResponseHandler(OaRuleConfirmApi oaRuleConfirmApi, OaRuleConfirmApi.RuleConfirmCallback ruleConfirmCallback) {
        super();
        this.callback = ruleConfirmCallback;
        this.api = oaRuleConfirmApi;
    }

    @Override
    public final void handleResponse(Object result) {
        this.callback.onRuleCreated();
        this.callback.onAfterRequest();
    }
}
