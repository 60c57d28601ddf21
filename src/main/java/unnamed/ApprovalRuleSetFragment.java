/*
 * Shows the approval rule sets in a vertical list, loaded from the approval service when the view
 * is created. onCreateView binds an adapter to the ruleSets list, hides the content and shows a
 * wait dialog, then enqueues the request with a response callback that gets this fragment as both
 * of its listeners. onRuleSet swaps the list's contents in place and refreshes the adapter;
 * onAfterRequest restores the content.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.approval.ApprovalRuleSet;
import com.dorvevel.networking.model.request.approval.GetApprovalRuleSetResponse;

import java.util.ArrayList;
import java.util.List;

public final class ApprovalRuleSetFragment extends BaseFragment
    implements ApprovalApi.RuleSetCallback {
  /**
   * The adapter wraps this same list instance, so onRuleSet must change its contents rather than
   * assign a new list.
   */
  private List<ApprovalRuleSet> ruleSets = new ArrayList();
  private ApprovalRuleSetAdapter adapter;
  private LinearLayout contentLayout;
  
  public static ApprovalRuleSetFragment newInstance() {
    Bundle bundle = new Bundle();
    ApprovalRuleSetFragment fragment = new ApprovalRuleSetFragment();
    fragment.setArguments(bundle);
    return fragment;
  }
  
  public int getContentView() {
    return R.layout.fragment_approval_rule_set;
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = super.onCreateView(inflater, container, savedInstanceState);
    
    RecyclerView recyclerView = (RecyclerView)v.findViewById(R.id.rv_approval_rule_sets);
    contentLayout = ((LinearLayout)v.findViewById(R.id.whats_new_list_container));
    adapter = new ApprovalRuleSetAdapter(ruleSets);
    getActivity();
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);
    
    ApprovalApi apiService = new ApprovalApi();
    // Runs before enqueue so the wait dialog and hidden content are in place before any response
    // can arrive.
    onBeforeRequest();
    NetworkManager.getInstance().approvalService.getApprovalRuleSet().enqueue(new ApprovalRuleSetResponseCallback(apiService, this, this));
    
    return v;
  }
  








  /**
   * Only error objects of the INGError type reach onError; any other object is dropped silently.
   */
  public void onResponseError(Object errorObject) { if ((errorObject instanceof INGError)) {
      onError((INGError)errorObject);
    }
  }
  
  public void onRuleSet(GetApprovalRuleSetResponse body) {
    ruleSets.clear();
    ruleSets.addAll(body.getRuleSets());
    adapter.notifyDataSetChanged();
  }
  
  public void onBeforeRequest() {
    showWaitingDialog();
    contentLayout.setVisibility(View.GONE);
  }
  
  public void onAfterRequest() {
    dismissWaitingDialog();
    contentLayout.setVisibility(View.VISIBLE);
  }
}
