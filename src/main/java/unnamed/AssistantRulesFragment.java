/*
 * Lists the user's assistant rules and lets them be filtered, edited, activated, restored or
 * opened. Every load goes through reloadRules, which clears the session refresh flag and asks the
 * presenter for rules. The presenter answers with showRules, which keeps a full copy in allRules
 * and then runs applyFilters. applyFilters combines the type choice, the category ids and the
 * search text into filteredRules and gives that list to the adapter. Adapter callbacks open
 * dialogs or edit screens, and a successful edit, removal or update starts another reload.
 */
package unnamed;

import com.dorvevel.ingmobil.R;

import android.support.v4.content.LocalBroadcastManager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvevel.ingmobil.activity.assistant.applications.AssistantUserRulesFilter;
import com.dorvevel.ingmobil.activity.assistant.related_action_list.AssistantRelatedActionListActivity;
import com.dorvevel.ingmobil.activity.payment.bill.CreateBillPaymentOrderPresenter;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.OARuleStatusEnum;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.util.ArrayList;
import java.util.List;

public final class AssistantRulesFragment extends BaseFragment implements RuleListAdapter.RuleActionListener, AssistantUserRulesFilter.Listener, OaNotifyRulePresenter.RuleListView {
  /**
   * Package-visible. Created in onViewCreated and used to load, select, confirm and delete rules.
   */
  OaNotifyRulePresenter presenter;

  private DialogHelper dialogBuilder;

  private AssistantUserRulesFilter filterView;

  private RecyclerView rulesList;

  private TextView emptyView;

  private View loadingView;

  /**
   * Null until the first showRules, and set back to null in onResume when a refresh is requested.
   * showWaitingDialog uses null to choose the inline loading view over a dialog.
   */
  private List<OaRuleModel> allRules;

  /**
   * The subset of allRules that the adapter shows, rebuilt as a new list on every applyFilters
   * call.
   */
  private List<OaRuleModel> filteredRules;

  private RuleListAdapter rulesAdapter;

  /**
   * Null means no type filter, so every rule passes the type check.
   */
  private List<AssistantUserRulesFilter.FilterType> selectedTypes;

  /**
   * An empty list turns off the category check in applyFilters.
   */
  private List<String> selectedCategoryIds = new ArrayList<>();

  /**
   * Set by onQueryChanged; both it and the rule descriptions are lowercased at match time.
   */
  private String searchQuery = "";

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    filterView = (AssistantUserRulesFilter) view.findViewById(R.id.filter);
    rulesList = (RecyclerView) view.findViewById(R.id.rulesList);
    emptyView = (TextView) view.findViewById(R.id.emptyView);
    loadingView = view.findViewById(R.id.loadingView);

    // The filter bar stays hidden until showRules receives at least one rule.
    filterView.setVisibility(View.GONE);
    filterView.setHint(R.string.search_hint);
    rulesList.setHasFixedSize(true);
    rulesList.setLayoutManager(new LinearLayoutManager(getContext()));
    dialogBuilder = new DialogHelper(getContext());
    presenter = new OaNotifyRulePresenter(getActivity(), this);
    filteredRules = new ArrayList<>();
    // allRules is still null here. The adapter is attached to the list only in showRules, right
    // before applyFilters gives it filteredRules.
    rulesAdapter = new RuleListAdapter(getActivity(), allRules, this);
    filterView.setListener(this);

    // Corporate users get no smart-action filter option. The null check skips this when the filter
    // has no such view.
    if (INGApplication.getInstance().isCorp) {
      if (filterView.smartActionView != null) {
        filterView.smartActionView.setVisibility(View.GONE);
      }
    }

    reloadRules();
  }

  @Override
  public int getContentView() {
    return R.layout.fragment_assistant_rules;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The flag lives in the shared app session, so code outside this fragment can set it. Clearing
    // allRules first makes the reload show the inline loading view rather than a dialog.
    if (INGApplication.getInstance().appSession.refreshRules) {
      allRules = null;
      reloadRules();
    }
  }

  @Override
  public void refreshRules() {
    reloadRules();
  }

  @Override
  public void onRuleRemoved() {
    reloadRules();
  }

  @Override
  public void onRuleUpdated() {
    reloadRules();
  }

  @Override
  public void showRules(final List<OaRuleModel> ruleModels) {
    // Copied so that later changes to the passed list do not reach allRules or filteredRules.
    allRules = new ArrayList<>(ruleModels);
    filteredRules = new ArrayList<>(ruleModels);

    // With no rules, the empty text becomes a tap target. Tapping it sends a local tab-select
    // broadcast with tab index 2.
    if (ruleModels.size() == 0) {
      filterView.setVisibility(View.GONE);
      rulesList.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
      emptyView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The action string and extra keys must match what the receiver registers for.
          // LocalBroadcastManager delivers the broadcast only inside this app.
          Intent i = new Intent("com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormFragment.BROADCAST_ACTION");
          i.putExtra("PARAM_BROADCAST_ACTION_TYPE", "ACTION_SELECT_TAB");
          i.putExtra("PARAM_TAB_INDEX", 2);
          LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);
        }
      });
    } else {
      filterView.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);
      rulesList.setVisibility(View.VISIBLE);
      rulesList.setAdapter(rulesAdapter);
      // Reapplies the current type, category and search choices to the new rules, so a reload
      // keeps the user's filters.
      applyFilters();
    }
  }

  @Override
  public void onRuleEdit(final OaRuleModel model) {
    // Passive rules offer Activate or Give up, and all other rules offer Edit or Delete. Activate
    // and Edit both call onRuleSelected, while Give up only dismisses the dialog.
    if (model.getStatus() == OARuleStatusEnum.Passive) {
      dialogBuilder.createResDualButtonDialog(R.string.rule_dialog_message, R.string.activate, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          presenter.onRuleSelected(model);
        }
      }, R.string.give_up, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      }).show();
    } else {
      dialogBuilder.createResDualButtonDialog(R.string.rule_dialog_message, R.string.edit, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          presenter.onRuleSelected(model);
        }
      }, R.string.delete, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          presenter.deleteRule(model);
        }
      }).show();
    }
  }

  @Override
  public void onRuleRestore(final OaRuleModel model) {
    // A single-element array. A rule type not listed in the switch leaves levels[0] null, and
    // hasAuthLevel receives it that way. For example, a rule paying to another bank needs Full,
    // and a Notify rule needs None.
    AuthLevelTypeEnum[] levels = new AuthLevelTypeEnum[1];
    switch (model.getRuleType()) {
      case SmartActions_MoneyIncomingToMyOtherAccount:
      case SmartActions_MoneyIncomingToMyOrangeAccount:
      case SmartActions_SalaryPaymentToMyOrangeAccount:
      case SmartActions_MoneyIncomingToMyRecorded:
      case SmartActions_OrangeExtraFromOrangeAccount:
      case SmartActions_OrangeExtraFromOrangeAccountToAccount:
        levels[0] = AuthLevelTypeEnum.Low;
        break;
      case SmartActions_MoneyIncomingToOtherINGAccount:
      case SmartActions_MoneyIncomingToOtherBank:
        levels[0] = AuthLevelTypeEnum.Full;
        break;
      case Notify:
        levels[0] = AuthLevelTypeEnum.None;
        break;
    }

    // The rule is confirmed only when the user has the required level. Otherwise the activity
    // shows its authorization message and the presenter is not called.
    if (AuthLevelChecker.hasAuthLevel(levels)) {
      presenter.confirmRule(model);
    } else {
      ((BaseActivity) getActivity()).showAuthorizationMessage();
    }
  }

  @Override
  public void onRuleNotify(final OaRuleModel model) {
    // Payment notification rules open the bill payment order screen. Every other rule, including
    // one with a null category, opens the related action list. Both screens receive the rule under
    // "param_rule".
    if (model.getCategoryId() != null && model.getCategoryId().equals("NT_Payments")) {
      // handle bill rule
      Intent intent = CreateBillPaymentOrderPresenter.createIntent(getActivity());
      intent.putExtra("param_rule", model);
      startActivity(intent);
    } else {
      // other types of rules
      Intent intent = new Intent(getActivity(), AssistantRelatedActionListActivity.class);
      intent.putExtra("param_rule", model);
      startActivity(intent);
    }
  }

  @Override
  public void onRuleDelete(final OaRuleModel model) {
    Intent assistantIntent = null;

    // Each smart-action type maps to its own edit screen, and Notify rules split by category into
    // the reminder, reminder update or notify screen. Types not listed leave the intent null, so
    // nothing starts.
    switch (model.getRuleType()) {
      case SmartActions_MoneyIncomingToMyOtherAccount:
      case SmartActions_MoneyIncomingToMyOrangeAccount:
        assistantIntent = AssistantIntents.createOwnAccountTransferIntent(getContext(), model);
        break;
      case SmartActions_SalaryPaymentToMyOrangeAccount:
        assistantIntent = AssistantIntents.createSalaryTransferIntent(getContext(), model);
        break;
      case SmartActions_MoneyIncomingToMyRecorded:
        assistantIntent = AssistantIntents.createRecordedIntent(getContext(), model);
        break;
      case SmartActions_OrangeExtraFromOrangeAccount:
        assistantIntent = AssistantIntents.createOrangeExtraDebitCardIntent(getContext(), model, false);
        break;
      case SmartActions_OrangeExtraFromOrangeAccountToAccount:
        assistantIntent = AssistantIntents.createOrangeExtraAccountIntent(getContext(), model, false);
        break;
      case SmartActions_MoneyIncomingToOtherINGAccount:
        assistantIntent = AssistantIntents.createOtherIngTransferIntent(getContext(), model);
        break;
      case SmartActions_MoneyIncomingToOtherBank:
        assistantIntent = AssistantIntents.createEftIntent(getContext(), model);
        break;
      case Notify:
        // Putting the constant first means a null category id returns false here, reaches the
        // final else and opens the notify screen.
        if ("NT_Payments".equals(model.getCategoryId())) {
          assistantIntent = AssistantIntents.createReminderIntent(getContext(), model);
        } else if (model.getCategoryId() != null && model.getCategoryId().equals("NT_Personal")) {
          assistantIntent = AssistantIntents.createReminderUpdateIntent(getContext(), model);
        } else {
          assistantIntent = AssistantIntents.createNotifyIntent(getContext(), model);
        }
        break;
    }

    if (assistantIntent != null) {
      // Opened in UPDATE mode, with 2316 as the request code that onActivityResult checks.
      assistantIntent.putExtra("paramAssistantPageActionType", AssistantIntents.OperationType.UPDATE);
      startActivityForResult(assistantIntent, 2316);
    }

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only RESULT_OK for this request code reloads the list. A cancelled edit leaves it unchanged.
    if (resultCode == Activity.RESULT_OK && requestCode == 2316) {
      reloadRules();
    }
  }

  private void reloadRules() {
    // Clearing the flag first stops onResume from loading the same rules a second time.
    INGApplication.getInstance().appSession.refreshRules = false;
    emptyView.setVisibility(View.GONE);
    // Puts back the no-rules text, because applyFilters may have switched it to the no-match text.
    emptyView.setText(R.string.no_rule_found);
    presenter.loadRules();
  }

  @Override
  public void showWaitingDialog() {
    // The first load, with nothing on screen yet, shows the inline loading view. Later loads use
    // the base class dialog.
    if (allRules == null) {
      loadingView.setVisibility(View.VISIBLE);
    } else {
      super.showWaitingDialog();
    }
  }

  @Override public void dismissWaitingDialog() {
    // Hides the inline view and calls the base dismiss either way, because either form may be
    // showing.
    loadingView.setVisibility(View.GONE);
    super.dismissWaitingDialog();
  }

  /**
   * Filter bar callbacks store the choice and filter again at once, without a new load.
   */
  @Override public void onTypesChanged(List<AssistantUserRulesFilter.FilterType> filterTypes) {
    selectedTypes = filterTypes;
    applyFilters();
  }

  @Override
  public void onQueryChanged(final String text) {
    searchQuery = text;
    applyFilters();
  }

  /**
   * Keeps a rule only when the type, category and search checks all pass. The type comes from the
   * category prefix: SA_ gives SmartAction, NT_ gives Notification, and anything else, or null,
   * gives None. For example, with selectedTypes [Notification] and query "fee", an NT_Payments
   * rule whose then-description contains "Fee" is kept, and an SA_ rule is dropped.
   */
  private void applyFilters() {
    filteredRules = new ArrayList<>();

    if (allRules != null && allRules.size() > 0) {
      for (OaRuleModel ruleModel : allRules) {
        AssistantUserRulesFilter.FilterType type = AssistantUserRulesFilter.FilterType.None;
        if (ruleModel.getCategoryId() != null && ruleModel.getCategoryId().startsWith("SA_")) {
          type = AssistantUserRulesFilter.FilterType.SmartAction;
        } else if (ruleModel.getCategoryId() != null && ruleModel.getCategoryId().startsWith("NT_")) {
          type = AssistantUserRulesFilter.FilterType.Notification;
        }
        boolean typeFound = true;
        if (selectedTypes != null) {
          typeFound = selectedTypes.contains(type);
        }
        boolean matchedSearch = matchesSearch(ruleModel, searchQuery);
        boolean categoryFound = true;
        if (selectedCategoryIds.size() != 0) {
          categoryFound = selectedCategoryIds.contains(ruleModel.getCategoryId());
        }
        if (typeFound && categoryFound && matchedSearch) {
          filteredRules.add(ruleModel);
        }
      }
    }
    // The adapter reads this field directly, so it must be set before notifyDataSetChanged.
    rulesAdapter.ruleModels = filteredRules;
    rulesAdapter.notifyDataSetChanged();

    // Shows the no-match text, which also appears when showRules got rules but none pass the
    // filters.
    if (filteredRules.size() == 0) {
      emptyView.setText(R.string.rules_search_none_in_category);
      emptyView.setVisibility(View.VISIBLE);
    } else {
      emptyView.setVisibility(View.GONE);
    }
  }

  /**
   * A case-insensitive substring match on the if, defined and then descriptions. A rule missing
   * any of the three descriptions never matches, whatever the query.
   */
  private static boolean matchesSearch(OaRuleModel model, String query) {
    return model != null && model.getRuleIfDescription() != null && model.getDefinedRuleDescription() != null
        && model.getRuleThenDescription() != null &&
        (
            model.getRuleIfDescription().toLowerCase().contains(query.toLowerCase())
                || model.getDefinedRuleDescription().toLowerCase().contains(query.toLowerCase())
                || model.getRuleThenDescription().toLowerCase().contains(query.toLowerCase())
        );
  }
}
