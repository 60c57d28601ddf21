/*
 * Success handler for fetchSuggestedRules: it unwraps the suggested-rule payload from the
 * CompositionResponse parsed with SuggestedRuleTypeToken, hands it to onSuggestedRuleListReceived,
 * then calls onAfterRequest.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantSuggestedRuleListResponse;
import unnamed.OrangeAssistantRuleFetcher.RuleListListener;

public final class SuggestedRuleListCallback extends JsonResponseHandler {

    final OrangeAssistantRuleFetcher fetcher;
    final RuleListListener listener;

    public SuggestedRuleListCallback(OrangeAssistantRuleFetcher fetcher,
                                     RuleListListener listener) {

        this.fetcher = fetcher;
        this.listener = listener;
    }

    @Override
    public void handleResponse(Object response) {

        // The cast is unchecked; it matches because the reply was parsed with the type
        // SuggestedRuleTypeToken captures.
        GetOrangeAssistantSuggestedRuleListResponse ruleListResponse =
                ((CompositionResponse<GetOrangeAssistantSuggestedRuleListResponse>) response).getResponse();

        listener.onSuggestedRuleListReceived(ruleListResponse);
        listener.onAfterRequest();
    }
}
