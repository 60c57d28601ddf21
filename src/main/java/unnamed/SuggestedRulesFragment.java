/*
 * Shows suggested assistant rules. Once the view is created and the authorization check passes, it
 * shows a progress bar and asks a presenter for suggestions, and the presenter answers through the
 * listener methods below. When suggestions arrive, the bar is hidden and a list with insert-type
 * rows is set up. A cleared result only hides the bar, and the full rule-list callback does
 * nothing here.
 */
package unnamed;

import com.dorvevel.ingmobil.R;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.common.ui.ProgressBar;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantRuleListResponse;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantSuggestedRuleListResponse;

public final class SuggestedRulesFragment extends BaseFragment implements OrangeRuleListener
{
    private RecyclerView recyclerView;
    private RuleAdapter adapter;
    private ProgressBar progressBar;
    private OrangeAssistantRulePresenter presenter;


    @Override
    public final int getContentView()
    {
        return R.layout.fragment_suggested_assistant_rules;
    }


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {

        View result = super.onCreateView(layoutInflater, viewGroup, bundle);

        // Without a view or without authorization the method returns early, so the fields stay
        // null and no request is made.
        if (result == null || !isAuthorized())
        {
            return result;
        }


        recyclerView = (RecyclerView) result.findViewById(R.id.recyclerView);

        progressBar = (ProgressBar) result.findViewById(R.id.progressBar);
        // The presenter receives this fragment as its callback target, so results arrive through
        // the listener methods below.
        presenter = new OrangeAssistantRulePresenter(this);
        if (this.progressBar != null)
        {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (this.presenter != null)
        {
            presenter.getSuggestedRules();
        }


        return result;
    }

    @Override
    public final void onRuleListLoaded(GetOrangeAssistantRuleListResponse getOrangeAssistantRuleListResponse)
    {

    }

    @Override
    public final void onSuggestedRulesLoaded(GetOrangeAssistantSuggestedRuleListResponse resp)
    {

        if (this.progressBar != null)
        {
            progressBar.setVisibility(View.GONE);
        }
        if (resp != null)
        {
            // Each non-null response builds a new adapter and layout manager, replacing any
            // earlier ones, and its rows use the INSERT operation; a null response leaves the list
            // empty with the bar hidden.
            adapter = new RuleAdapter(resp.getRules(), AssistantIntents.OperationType.INSERT);
            Context context = getContext();

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final void onRulesCleared()
    {
        if (progressBar != null)
        {
            progressBar.setVisibility(View.GONE);
        }
    }
}
