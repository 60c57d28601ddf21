/*
 * Handles clicks on an extra-settings row and on its toggle. A row click picks one action from the
 * constructor flags, currentRule and ruleType, and checkNotMasakAuth gates the account and
 * debit-card actions. A toggle click opens a confirmation dialog that shows interestAmount and
 * interestRate. OK forwards to callback, and Cancel flips the toggle back through
 * ToggleRevertListener.
 */
package unnamed

import com.dorvevel.ingmobil.R

import com.dorvevel.ingmobil.activity.missing_stolen.MissingStolenCardListActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSettingsItem
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentToggleButton
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.OaRuleModel
import com.dorvevel.networking.model.common.OaRuleType
import android.content.Intent

class OrangeExtraSettingsItem(private val callback: DoneCallback?,
                              private val currentRule: OaRuleModel?,
                              private var showCancelConfirm: Boolean = true,
                              private var openAccountSelection: Boolean = false,
                              private var showToast: Boolean = false,
                              private var interestRate: Double,
                              private val interestAmount: Amount,
                              private val ruleType: OaRuleType? = null) : ComponentSettingsItem.RowClickListener, ComponentToggleButton.ToggleClickListener {

    override fun onRowClick(componentSettingsItem: ComponentSettingsItem) {
        // Branches are tested in order and the first match wins. Combinations not listed do
        // nothing, such as rule and ruleType both set, or openAccountSelection together with
        // showToast.
        when {
            // An existing rule with cancel confirm enabled opens the screen built by
            // createAssistantIntent with argument 1.
            currentRule != null && showCancelConfirm && !openAccountSelection && ruleType == null && !showToast -> componentSettingsItem.activity.startActivity(AssistantIntents.createAssistantIntent(componentSettingsItem.activity, 1))
            // With no rule but a ruleType, this runs the success action for that type; the
            // activity must be a BaseActivity or the cast throws.
            currentRule == null && showCancelConfirm && !openAccountSelection && ruleType != null && !showToast -> OaRuleSuccessAction(ruleType).performFrom(componentSettingsItem.activity as BaseActivity)
            // With all three flags false and neither a rule nor a ruleType, this starts the
            // account flow on the ORANGE_EXTRA_SETTINGS page unless the auth check fails.
            currentRule == null && !showCancelConfirm && !openAccountSelection && ruleType == null && !showToast -> {
                if (checkNotMasakAuth(componentSettingsItem.activity as BaseActivity)) {
                    OrangeAccountAction().startWithPage(componentSettingsItem.activity as BaseActivity, "ORANGE_EXTRA_SETTINGS")
                }
            }
            // All earlier branches require !openAccountSelection, so any openAccountSelection row lands here
            // regardless of rule, showCancelConfirm or ruleType.
            openAccountSelection && !showToast -> {
                if (checkNotMasakAuth(componentSettingsItem.activity as BaseActivity)) {
                    OrangeExtraDebitCardAction().launch(componentSettingsItem.activity as BaseActivity)
                }
            }
            // Every earlier branch needs !showToast, so any showToast row without
            // openAccountSelection ends here.
            !openAccountSelection && showToast -> {
                val activity = componentSettingsItem.activity
                activity.startActivity(Intent(activity, MissingStolenCardListActivity::class.java))
            }
        }
    }

    override fun onClick(componentToggle: ComponentToggleButton) {
        (componentToggle.activity as BaseActivity).trackAdobeState("turuncu_ekstra_cancel_confirm")
        val activity = componentToggle.activity as BaseActivity
        // OK calls onDone2 only if a callback was given, and Cancel calls toggleState on the same
        // toggle to undo its change.
        activity.createAlertDialog(
                activity.getString(R.string.general_please_confirm),
                AmountFormatter2.fromHtmlCompat(activity.getString(R.string.revp021_m_cancel_threshold,
                        AmountFormatter2.formatAmount(interestAmount), AmountFormatter2.formatPercent(interestRate))),
                activity.getString(R.string.general_button_ok),
                { dialog, which -> callback?.onDone2() },
                activity.getString(R.string.general_button_cancel), ToggleRevertListener(componentToggle), false, true).show()

    }

    /**
     * Returns false and shows the error while the activity reports isMasakAuth, so callers skip
     * their action; otherwise returns true.
     */
    private fun checkNotMasakAuth(activity: BaseActivity): Boolean {
        if (activity.isMasakAuth) {
            activity.showMasakError()
            return false
        }
        return true
    }


}
