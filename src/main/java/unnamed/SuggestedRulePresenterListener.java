/*
 * Routes suggested-rule results to the rule presenter's view; it shows no waiting dialog, and on
 * error it clears the rules on the view before handing the error to the presenter.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantRuleListResponse;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantSuggestedRuleListResponse;
import unnamed.OrangeAssistantRuleFetcher.RuleListListener;

public final class SuggestedRulePresenterListener implements RuleListListener {

    final OrangeAssistantRulePresenter presenter;

    public SuggestedRulePresenterListener(OrangeAssistantRulePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRuleListReceived(GetOrangeAssistantRuleListResponse response) {
        // Doesn't do anything
    }

    @Override
    public void onSuggestedRuleListReceived(GetOrangeAssistantSuggestedRuleListResponse response) {
        presenter.view.onSuggestedRulesLoaded(response);
    }

    @Override
    public void onBeforeRequest() {
        // Doesn't do anything
    }

    @Override
    public void onAfterRequest() {
        // Doesn't do anything
    }

    @Override
    public void onResponseError(Object error) {
        // Clearing first means the view drops old rules before the error is handled; the cast
        // requires a VolleyError, as SuggestedRuleErrorCallback gives.
        presenter.view.onRulesCleared();
        presenter.handleError((VolleyError) error);
    }
}
