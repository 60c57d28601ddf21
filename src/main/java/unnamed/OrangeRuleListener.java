/*
 * Callbacks for an Orange assistant rules view: the rule list, a suggested rule list, and a
 * payload-free clear signal.
 */
package unnamed;

import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantRuleListResponse;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantSuggestedRuleListResponse;

public interface OrangeRuleListener extends BaseView {

  void onRulesCleared();

  void onRuleListLoaded(GetOrangeAssistantRuleListResponse getOrangeAssistantRuleListResponse);

  void onSuggestedRulesLoaded(GetOrangeAssistantSuggestedRuleListResponse getOrangeAssistantSuggestedRuleListResponse);
}
