package unnamed;

/**
 * Reports onRequestSucceeded without reading the response or its header code, then marks the
 * request finished.
 */
public class OtherAccountRuleExecuteResponseHandler extends JsonResponseHandler {
    final OaRuleConfirmApi api;
    final OaRuleConfirmApi.RuleConfirmCallback callback;

    public OtherAccountRuleExecuteResponseHandler(OaRuleConfirmApi oaRuleConfirmApi, OaRuleConfirmApi.RuleConfirmCallback ruleConfirmCallback) {
        super();
        this.callback = ruleConfirmCallback;
        this.api = oaRuleConfirmApi;
    }

    @Override
    public final void handleResponse(Object result) {
        this.callback.onRequestSucceeded();
        this.callback.onAfterRequest();
    }
}
