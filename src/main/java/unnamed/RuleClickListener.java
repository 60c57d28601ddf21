package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorvevel.networking.model.common.OaRuleModel;

import java.io.Serializable;

/**
 * Opens the screen that matches the tapped rule's type. It forwards the analytics key, context
 * data and operation type as extras.
 */
final class RuleClickListener implements View.OnClickListener {
    final RuleAdapter adapter;
    final OaRuleModel model;

    RuleClickListener(RuleAdapter adapter, OaRuleModel ruleModel) {
        this.adapter = adapter;
        this.model = ruleModel;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        // A false result from checkAppVersion ends the tap before anything is recorded or opened.
        if (!AssistantIntents.checkAppVersion(this.adapter.context, this.model, true))
            return;

        intent = null;
        // This writes into the map shared with the adapter, so each tap overwrites the previous
        // ruleName.
        if (this.model != null && this.adapter.contextData != null)
            this.adapter.contextData.put("ruleName", this.model.getRuleName());

        if(this.model != null && this.model.getRuleType() != null)
            switch(this.model.getRuleType()) {
                default:
                    return;
                case SmartActions_SalaryPaymentToMyOrangeAccount:
                    intent = AssistantIntents.createSalaryTransferIntent(this.adapter.context, this.model);
                    break;
                case SmartActions_OrangeExtraFromOrangeAccount:
                    intent = AssistantIntents.createOrangeExtraDebitCardIntent(this.adapter.context, this.model, false);
                    break;
                case SmartActions_OrangeExtraFromOrangeAccountToAccount:
                    intent = AssistantIntents.createOrangeExtraAccountIntent(this.adapter.context, this.model, false);
                    break;
                // Both incoming-to-own-account types open the same own-account transfer screen.
                case SmartActions_MoneyIncomingToMyOtherAccount:
                    intent = AssistantIntents.createOwnAccountTransferIntent(this.adapter.context, this.model);
                    break;
                case SmartActions_MoneyIncomingToMyOrangeAccount:
                    intent = AssistantIntents.createOwnAccountTransferIntent(this.adapter.context, this.model);
                    break;
                case SmartActions_MoneyIncomingToOtherINGAccount:
                    intent = AssistantIntents.createOtherIngTransferIntent(this.adapter.context, this.model);
                    break;
                case SmartActions_MoneyIncomingToOtherBank:
                    intent = AssistantIntents.createEftIntent(this.adapter.context, this.model);
                    break;
                case SmartActions_MoneyIncomingToMyRecorded:
                    intent = AssistantIntents.createRecordedIntent(this.adapter.context, this.model);
                    break;
                case Notify:
                    // Notify rules in the NT_Payments category open the reminder screen. Every
                    // other Notify rule opens the general notify screen.
                    if(this.model.getCategoryId() != null && this.model.getCategoryId().equals("NT_Payments")) {
                        intent = AssistantIntents.createReminderIntent(this.adapter.context, this.model);
                        break;
                    }

                    intent = AssistantIntents.createNotifyIntent(this.adapter.context, this.model);
                    break;
            }

        // A null intent means the tap does nothing. That happens for a null rule, a null type, or
        // a builder returning null.
        if(intent != null) {
            intent.putExtra("KEY_FIREBASE_ANALYTICS", this.adapter.analyticsKey);
            // The cast is needed because putExtra has no Map overload. The map passed in must
            // itself be Serializable.
            intent.putExtra("KEY_CONTEXT_DATA", (Serializable)this.adapter.contextData);
            intent.putExtra("paramAssistantPageActionType", this.adapter.actionType);
            this.adapter.context.startActivity(intent);
        }
    }
}
