/*
 * Drives the assistant's rule list screen by routing each select, delete and confirm action on a
 * rule to one of two back ends and mapping their callbacks onto the list view. Notify rules in the
 * payment-reminder or personal-note categories go to a new ReminderService per call, keyed by the
 * reminder or note id that AssistantIntents takes from the rule; every other rule goes to the
 * shared OaRulePresenter. Whichever back end answered, select results make the view refresh,
 * delete results report a removal and confirm results report an update. Errors show a dialog whose
 * delete button removes the rule last sent to confirmRule.
 */
package unnamed;

import com.dorvevel.ingmobil.R;

import android.content.Context;
import android.content.DialogInterface;

import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.common.OaRuleType;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.util.List;

public final class OaNotifyRulePresenter extends BasePresenter implements OaRulePresenter.ConfirmCallback,
        OaRulePresenter.SelectCallback, OaRulePresenter.LoadCallback, OaRulePresenter.DeleteCallback,
        ReminderService.NoteActivateCallback, ReminderService.NoteDeleteCallback, ReminderService.ReminderDeleteCallback,
        ReminderService.NoteDeactivateCallback, ReminderService.ReminderRemoveCallback, ReminderService.ReminderRenewCallback {

    RuleListView view;
    private OaRulePresenter presenter;
    private final Context context;
    /**
     * Rule last passed to confirmRule. It is set before dispatch and kept after the confirm
     * completes; only the error dialog's delete button clears it.
     */
    OaRuleModel pendingRule;

    public interface RuleListView extends BaseView {
        void showRules(List<OaRuleModel> orRuleModelList);

        void refreshRules();

        void onRuleRemoved();

        void onRuleUpdated();
    }

    public OaNotifyRulePresenter(Context context, RuleListView view) {
        super(view);
        this.context = context;
        this.view = view;
        this.presenter = new OaRulePresenter();
    }

    public final void loadRules() {
        this.presenter.loadRules(this);
    }

    @Override
    public final void onRulesLoaded(List<OaRuleModel> ruleModels) {
        this.view.showRules(ruleModels);
    }

    /**
     * Selecting a reminder-type rule deletes its reminder or note outright. Any other rule,
     * including a Notify rule of another category, goes to OaRulePresenter.selectRule.
     */
    public final void onRuleSelected(OaRuleModel rule) {
        if (!isNotifyRule(rule)) {
            this.presenter.selectRule(rule, this);
        } else if (rule.getCategoryId().equals("NT_Payments")) {
            // Only Notify rules reach here, and isNotifyRule has already narrowed their category
            // to these two, so one of the branches always runs.
            new ReminderService().deleteReminder(AssistantIntents.getReminder(rule).getId(), this);
        } else if (rule.getCategoryId().equals("NT_Personal")) {
            new ReminderService().deletePersonalNote(AssistantIntents.getPersonalNote(rule).getId(), this);
        }
    }

    @Override
    public final void onPaymentRuleDismissed() {
        this.view.refreshRules();
    }

    @Override
    public final void onReminderDeleted() {
        this.view.refreshRules();
    }

    /**
     * Deletion follows the same split but with different calls: a payment reminder is removed and
     * a personal note is passivated, and both end in view.onRuleRemoved.
     */
    public final void deleteRule(OaRuleModel rule) {
        if (!isNotifyRule(rule)) {
            this.presenter.deleteRule(rule, this);
        } else if (rule.getCategoryId().equals("NT_Payments")) {
            int id = AssistantIntents.getReminder(rule).getId();
            ReminderService.ReminderRemoveCallback callback = this;
            new ReminderService().removeReminder(id, callback);
        } else if (rule.getCategoryId().equals("NT_Personal")) {
            int id2 = AssistantIntents.getPersonalNote(rule).getId();
            new ReminderService().passivatePersonalNote(id2, this);
        }
    }

    @Override
    public final void onPaymentRuleDeleted() {
        this.view.onRuleRemoved();
    }

    @Override
    public final void onReminderRemoved() {
        this.view.onRuleRemoved();
    }

    public final void confirmRule(OaRuleModel rule) {
        // Stored before dispatch so that an error reported for this confirm can offer to delete
        // the same rule.
        this.pendingRule = rule;
        if (!isNotifyRule(rule)) {
            this.presenter.confirmRule(rule, this);
        } else if (rule.getCategoryId().equals("NT_Payments")) {
            new ReminderService().renewReminder(AssistantIntents.getReminder(rule).getId(), this);
        } else if (rule.getCategoryId().equals("NT_Personal")) {
            new ReminderService().activatePersonalNote(AssistantIntents.getPersonalNote(rule).getId(), this);
        }
    }

    @Override
    public final void onPaymentRuleUpdated() {
        this.view.onRuleUpdated();
    }

    @Override
    public final void onReminderRenewed() {
        this.view.onRuleUpdated();
    }

    /**
     * Both conditions must hold. A Notify rule in NT_Payments returns true; the same category with
     * another rule type, or a Notify rule of any third category, returns false.
     */
    private static boolean isNotifyRule(OaRuleModel rule) {
        if (rule.getRuleType() != OaRuleType.Notify) {
            return false;
        }
        return rule.getCategoryId().equals("NT_Payments") || rule.getCategoryId().equals("NT_Personal");
    }

    @Override
    public final void onConfirmResponse(CompositionResponse response) {
    }

    @Override
    public final void onNoteActivated() {
        this.view.onRuleUpdated();
    }

    @Override
    public final void onNoteDeactivated() {
        this.view.onRuleRemoved();
    }

    @Override
    public final void onNoteDeleted() {
        this.view.refreshRules();
    }

    /**
     * The context must be a BaseActivity for this cast to succeed. The dialog shows the server's
     * response message under the error title.
     */
    @Override
    public final void showResponseError(CompositionResponse response) {
        ((BaseActivity) this.context).createAlertDialog(this.context.getString(R.string.error_title), response.getHeader().getResponseMessage(), this.context.getString(R.string.refresh), (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Refresh is reported as an update, so the view reacts as it does after a
                // successful confirm.
                OaNotifyRulePresenter.this.view.onRuleUpdated();
            }
        }, this.context.getString(R.string.button_delete), (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // If there has been no confirm since the last delete, pendingRule is null and the
                // button does nothing. Clearing it after deleteRule stops a later dialog from
                // deleting the same rule again.
                if (OaNotifyRulePresenter.this.pendingRule != null) {
                    OaNotifyRulePresenter.this.deleteRule(OaNotifyRulePresenter.this.pendingRule);
                    OaNotifyRulePresenter.this.pendingRule = null;
                }
            }
        }, false).show();
    }
}
