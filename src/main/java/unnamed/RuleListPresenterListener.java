/*
 * Routes fetchRules results to the rule presenter: the category's rules go to the view, the
 * waiting dialog is shown before and dismissed after the request, and errors go to
 * presenter.handleError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantRuleListResponse;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantSuggestedRuleListResponse;
import unnamed.OrangeAssistantRuleFetcher.RuleListListener;

public final class RuleListPresenterListener implements RuleListListener {

    final OrangeAssistantRulePresenter presenter;

    public RuleListPresenterListener(OrangeAssistantRulePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRuleListReceived(GetOrangeAssistantRuleListResponse response) {
        presenter.view.onRuleListLoaded(response);
    }

    /**
     * Left empty: this listener is handed only to fetchRules, which never calls this method.
     */
    @Override
    public void onSuggestedRuleListReceived(GetOrangeAssistantSuggestedRuleListResponse response) {
    }

    @Override
    public void onBeforeRequest() {
        presenter.view.showWaitingDialog();
    }

    @Override
    public void onAfterRequest() {
        presenter.view.dismissWaitingDialog();
    }

    @Override
    public void onResponseError(Object error) {
        // Requires a VolleyError, which each error path in fetchRules supplies.
        presenter.handleError((VolleyError) error);
    }
}
