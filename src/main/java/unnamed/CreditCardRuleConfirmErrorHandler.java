package unnamed;

import com.android.volley.VolleyError;

/**
 * Transport error path. onAfterRequest runs first, then onResponseError, so the finish hook fires
 * before the error is reported.
 */
public class CreditCardRuleConfirmErrorHandler implements RequestErrorListener {
    final OaRuleConfirmApi api;
    final OaRuleConfirmApi.RuleConfirmCallback callback;

    public CreditCardRuleConfirmErrorHandler(OaRuleConfirmApi oaRuleConfirmApi, OaRuleConfirmApi.RuleConfirmCallback ruleConfirmCallback) {
        this.callback = ruleConfirmCallback;
        this.api = oaRuleConfirmApi;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(error);
    }
}
