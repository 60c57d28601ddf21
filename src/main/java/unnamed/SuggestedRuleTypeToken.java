/*
 * Subclasses Gson's TypeToken so getType returns the full generic type
 * CompositionResponse<GetOrangeAssistantSuggestedRuleListResponse>, which erasure would otherwise
 * lose.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantSuggestedRuleListResponse;

public final class SuggestedRuleTypeToken extends TypeToken<CompositionResponse<GetOrangeAssistantSuggestedRuleListResponse>> {

    final OrangeAssistantRuleFetcher fetcher;

    public SuggestedRuleTypeToken(OrangeAssistantRuleFetcher fetcher) {
        this.fetcher = fetcher;
    }
}
