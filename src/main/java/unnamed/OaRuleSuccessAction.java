/*
 * Fetches the assistant rule list for the SA_ACCOUNT category and, if a rule of the configured
 * type is present, opens the matching Orange Extra screen for it. It can start from a success
 * screen through perform or from any BaseActivity through performFrom, and stores that host in a
 * field. It passes itself to the fetcher as the RuleListListener, and the request callbacks below
 * route the waiting dialog, errors and the follow-up screen to the stored host. When both hosts
 * are set, the success screen wins.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.OaCategoryEnum;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.common.OaRuleType;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantRuleListResponse;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantSuggestedRuleListResponse;

public final class OaRuleSuccessAction implements SuccessAction, OrangeAssistantRuleFetcher.RuleListListener {
    /**
     * Set only by performFrom, and consulted only when successActivity is null.
     */
    private BaseActivity baseActivity;
    /**
     * Never changed, so every launched screen gets autoStart true.
     */
    private boolean autoStart = true;
    /**
     * Set by perform; takes precedence over baseActivity in the dialog, error and rule callbacks.
     */
    private SuccessActivity successActivity;
    /**
     * A rule matches only when its type equals this one.
     */
    private OaRuleType ruleType = OaRuleType.Undefined;

    @Override
    public final void onSuggestedRuleListReceived(GetOrangeAssistantSuggestedRuleListResponse getOrangeAssistantSuggestedRuleListResponse) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public OaRuleSuccessAction(OaRuleType oaRuleType) {
        ruleType = oaRuleType;
    }

    @Override
    public final String getLabel(Context context) {
        return context.getString(R.string.orange_extra_rule_action);
    }

    @Override
    public final void perform(SuccessActivity successActivity2) {
        successActivity = successActivity2;
        // A fresh fetcher is made on each call; results come back through this object's listener
        // methods.
        new OrangeAssistantRuleFetcher().fetchRules(OaCategoryEnum.SA_ACCOUNT, this);
    }

    public final void performFrom(BaseActivity baseActivity2) {
        baseActivity = baseActivity2;
        // successActivity is left as it was, so if perform ran earlier on this instance, that
        // screen still receives the callbacks.
        new OrangeAssistantRuleFetcher().fetchRules(OaCategoryEnum.SA_ACCOUNT, this);
    }

    @Override
    public final void onBeforeRequest() {
        SuccessActivity successActivity2 = successActivity;
        // With neither host set, no dialog is shown.
        if (successActivity2 != null) {
            successActivity2.showWaitingDialog();
        } else {
            BaseActivity baseActivity2 = baseActivity;
            if (baseActivity2 != null) {
                baseActivity2.showWaitingDialog();
            }
        }
    }

    @Override
    public final void onAfterRequest() {
        // Same precedence as onBeforeRequest: the success screen first, then the base activity.
        SuccessActivity successActivity2 = successActivity;
        if (successActivity2 != null) {
            successActivity2.dismissWaitingDialog();
        } else {
            BaseActivity baseActivity2 = baseActivity;
            if (baseActivity2 != null) {
                baseActivity2.dismissWaitingDialog();
            }
        }
    }

    @Override
    public final void onResponseError(Object error) {
        // Errors go to the host's own onResponseError; with no host set, they are dropped.
        SuccessActivity successActivity2 = successActivity;
        if (successActivity2 != null) {
            successActivity2.onResponseError(error);
        } else {
            BaseActivity baseActivity2 = baseActivity;
            if (baseActivity2 != null) {
                baseActivity2.onResponseError(error);
            }
        }
    }

    @Override
    public final void onRuleListReceived(GetOrangeAssistantRuleListResponse getOrangeAssistantRuleListResponse) {
        // A null response opens nothing.
        if (getOrangeAssistantRuleListResponse != null) {
            // The last rule of the requested type wins
            OaRuleModel oaRuleModel = null;
            // Every rule is scanned, for example with rule types A, B, A and ruleType A, the
            // second A is the one kept.
            for (OaRuleModel oaRuleModel2 : getOrangeAssistantRuleListResponse.getRules()) {
                if (ruleType.equals(oaRuleModel2.getRuleType())) {
                    oaRuleModel = oaRuleModel2;
                }
            }
            // No matching rule means no screen and no message.
            if (oaRuleModel != null) {
                SuccessActivity successActivity2 = successActivity;
                if (successActivity2 != null) {
                    // Only two rule types lead to a screen: the debit-card intent for one and the
                    // account intent for the other. A match of any other type is dropped.
                    if (oaRuleModel.getRuleType() == OaRuleType.SmartActions_OrangeExtraFromOrangeAccount) {
                        successActivity.startActivity(AssistantIntents.createOrangeExtraDebitCardIntent(successActivity2, oaRuleModel, autoStart));
                    } else if (oaRuleModel.getRuleType() == OaRuleType.SmartActions_OrangeExtraFromOrangeAccountToAccount) {
                        successActivity.startActivity(AssistantIntents.createOrangeExtraAccountIntent(successActivity, oaRuleModel, autoStart));
                    }
                } else {
                    BaseActivity baseActivity2 = baseActivity;
                    if (baseActivity2 == null) {
                        // Neither host is set, so there is nothing to launch from.
                        return;
                    }
                    if (oaRuleModel.getRuleType() == OaRuleType.SmartActions_OrangeExtraFromOrangeAccount) {
                        baseActivity.startActivity(AssistantIntents.createOrangeExtraDebitCardIntent(baseActivity2, oaRuleModel, autoStart));
                    } else if (oaRuleModel.getRuleType() == OaRuleType.SmartActions_OrangeExtraFromOrangeAccountToAccount) {
                        baseActivity.startActivity(AssistantIntents.createOrangeExtraAccountIntent(baseActivity2, oaRuleModel, autoStart));
                    }
                }
            }
        }
    }
}
