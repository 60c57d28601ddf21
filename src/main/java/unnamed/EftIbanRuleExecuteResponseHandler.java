package unnamed;

/**
 * Reports onRequestCancelled without reading the response or its header code, then marks the
 * request finished.
 */
public class EftIbanRuleExecuteResponseHandler extends JsonResponseHandler {
    final OaRuleConfirmApi api;
    final OaRuleConfirmApi.RuleConfirmCallback callback;

    public EftIbanRuleExecuteResponseHandler(OaRuleConfirmApi oaRuleConfirmApi, OaRuleConfirmApi.RuleConfirmCallback ruleConfirmCallback) {
        super();
        this.callback = ruleConfirmCallback;
        this.api = oaRuleConfirmApi;
    }

    @Override
    public final void handleResponse(Object result) {
        this.callback.onRequestCancelled();
        this.callback.onAfterRequest();
    }
}
