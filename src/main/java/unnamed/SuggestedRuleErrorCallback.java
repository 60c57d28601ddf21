/*
 * Error handler for fetchSuggestedRules: on a Volley error it ends the request with
 * onAfterRequest, then passes the error to the listener's onResponseError.
 */
package unnamed;

import com.android.volley.VolleyError;
import unnamed.OrangeAssistantRuleFetcher.RuleListListener;

public final class SuggestedRuleErrorCallback implements RequestErrorListener {

    final OrangeAssistantRuleFetcher fetcher;
    final RuleListListener listener;

    public SuggestedRuleErrorCallback(OrangeAssistantRuleFetcher fetcher,
                                      RuleListListener listener) {

        this.fetcher = fetcher;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onAfterRequest();
        listener.onResponseError(error);
    }
}
