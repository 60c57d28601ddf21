package unnamed;

import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantRuleListResponse;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantSuggestedRuleListResponse;

import java.util.List;

/**
 * Loads the user's Orange Assistant rules (every category) for a screen that builds its items from
 * them: the list goes to LoadCallback.buildSettingsItems.
 */
public final class OaRulePresenter {

    public final void loadRules(final LoadCallback callback) {
        new OrangeAssistantRuleFetcher().fetchRules(null, new OrangeAssistantRuleFetcher.RuleListListener() {
            @Override
            public void onRuleListReceived(GetOrangeAssistantRuleListResponse response) {
                callback.buildSettingsItems(response == null ? null : response.getRules());
            }

            @Override
            public void onSuggestedRuleListReceived(GetOrangeAssistantSuggestedRuleListResponse response) {
            }

            @Override
            public void onBeforeRequest() {
                callback.onBeforeRequest();
            }

            @Override
            public void onAfterRequest() {
                callback.onAfterRequest();
            }

            @Override
            public void onResponseError(Object error) {
                callback.onResponseError(error);
            }
        });
    }

    public interface LoadCallback extends RequestListener {
        void buildSettingsItems(List<OaRuleModel> rules);
    }
}
