/*
 * Decides whether a screen or action may go ahead, based on the status of a named feature in the
 * app session's ingFeatures list. handleRestriction maps a screen class name to a feature key
 * through featureLabels. For a blocking status it closes the activity and opens
 * RestrictedDialogActivity. checkFeatureThenRun first goes through refreshSessionThenRun, which
 * runs the version check when the list is missing or stale, and then through guardFeature, which
 * either runs the caller's action or shows one of the warning dialogs built below. All state is
 * read from or written to the INGApplication singleton's session and storage; this object itself
 * holds only the fixed label map.
 */
package unnamed

import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import java.util.Locale

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.ApplyFormHybridActivity
import com.dorvevel.ingmobil.activity.accounts.support.SupportAccountApplicationPresenter
import com.dorvevel.ingmobil.activity.activation.CalculatorsMenuActivity
import com.dorvevel.ingmobil.activity.activation.activities.LoginMobilePinWalkthroughActivity
import com.dorvevel.ingmobil.activity.activation.lockpattern.LockPatternActivity
import com.dorvevel.ingmobil.activity.approval.ApprovalsNYPresenter
import com.dorvevel.ingmobil.activity.approval.ApprovalsPresenter
import com.dorvevel.ingmobil.activity.approval.rules.ApprovalGroupsPresenter
import com.dorvevel.ingmobil.activity.approval.rules.ApprovalRulesPresenter
import com.dorvevel.ingmobil.activity.branchapproval.BranchApprovalPresenter
import com.dorvevel.ingmobil.activity.calculation_tools.CurrencyCalculatorActivity
import com.dorvevel.ingmobil.activity.campaigns.CampaignActivity
import com.dorvevel.ingmobil.activity.cards.CardListActivity
import com.dorvevel.ingmobil.activity.cards.advance.CashAdvanceNavigateActivity
import com.dorvevel.ingmobil.activity.corp_loan.CorpLoanListActivity
import com.dorvevel.ingmobil.activity.corporateloan.application.CorporateLoanApplicationPresenter
import com.dorvevel.ingmobil.activity.favourites.FavouriteListActivity
import com.dorvevel.ingmobil.activity.favourites.UnauthenticatedFavouriteListActivity
import com.dorvevel.ingmobil.activity.hybrid.HybridActivity
import com.dorvevel.ingmobil.activity.investments.currencies.CurrencyRateListActivity
import com.dorvevel.ingmobil.activity.investments.depositrate.BankDepositRatesActivity
import com.dorvevel.ingmobil.activity.investments.fund.FundPurchasePresenter
import com.dorvevel.ingmobil.activity.investments.fund.FundSellPresenter
import com.dorvevel.ingmobil.activity.investments.portfolio.PortfolioActivity
import com.dorvevel.ingmobil.activity.investments.repo.RepoPurchasePresenter
import com.dorvevel.ingmobil.activity.kkb.KKBReportActivity
import com.dorvevel.ingmobil.activity.missing_stolen.MissingStolenCardListActivity
import com.dorvevel.ingmobil.activity.mobile_pin.MobilePinDisplayActivity
import com.dorvevel.ingmobil.activity.my_page.notification.NotificationSettingsActivity
import com.dorvevel.ingmobil.activity.my_page.password_ops.UpdateCardPasswordPresenter
import com.dorvevel.ingmobil.activity.my_page.password_ops.UpdateUserPasswordPresenter
import com.dorvevel.ingmobil.activity.my_page.quick_menu.AtmAutoPaymentPresenter
import com.dorvevel.ingmobil.activity.my_page.quick_menu.PosPaymentLimitPresenter
import com.dorvevel.ingmobil.activity.notifications.NotificationInboxActivity
import com.dorvevel.ingmobil.activity.payment.bet.PaymentBetPresenter
import com.dorvevel.ingmobil.activity.payment.bill.PaymentBillActivity
import com.dorvevel.ingmobil.activity.payment.corporate.SGKRegularPaymentsPresenter
import com.dorvevel.ingmobil.activity.payment.corporate.payments_tab.CorporatePaymentListPresenter
import com.dorvevel.ingmobil.activity.payment.loan.LoanListActivity
import com.dorvevel.ingmobil.activity.payment.loan.LoanPaymentActivity
import com.dorvevel.ingmobil.activity.payment.loan.endless.EndlessLoanActivity
import com.dorvevel.ingmobil.activity.pos.PosListActivity
import com.dorvevel.ingmobil.activity.transfers.internal_new.TransferToInternalRecordedPresenter
import com.dorvevel.ingmobil.activity.transfers.internal_new.TransferToOtherIngPresenterKotlin
import com.dorvevel.ingmobil.activity.transfers.internal_new.TransferToOwnPresenterKotlin
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.RestrictedDialogActivity
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.response.application.IngFeature

object FeatureGate {

    // Screen class names (or fixed keys) mapped to the feature keys the backend restricts
    private val featureLabels = mapOf<String, String>(
        "ChatConnectionActivity" to "Chat",
        "ChatActivity" to "Chat",
        "ChatBot" to "ChatBot",
        NotificationInboxActivity::class.java.simpleName to "Notifications",
        PosPaymentLimitPresenter::class.java.simpleName to "QuickMenuCard",
        AtmAutoPaymentPresenter::class.java.simpleName to "QuickMenuAtm",
        TransferToOwnPresenterKotlin::class.java.simpleName to "TransferToIng",
        TransferToOtherIngPresenterKotlin::class.java.simpleName to "TransferToIng",
        TransferToInternalRecordedPresenter::class.java.simpleName to "TransferToIng",
        "EftTransferPresenterKotlin" to "Eft",
        "EftRecordedTransferPresenter" to "Eft",
        "RegularEftTransferPresenter" to "Eft",
        CardListActivity::class.java.simpleName to "CardList",
        "CardPaymentsActivity" to "CardPayment",
        CashAdvanceNavigateActivity::class.java.simpleName to "CashAdvance",
        "CardTransferNavigateActivity" to "CardTransfers",
        "ExpenditureMapActivity" to "ExpenditureMap",
        MissingStolenCardListActivity::class.java.simpleName to "MissingStolen",
        "ForecastActivity" to "Forecast",
        "ConsumerLoanCalculatorPresenter" to "LoanCalculator",
        EndlessLoanActivity::class.java.simpleName to "LimitlessLoan",
        LoanListActivity::class.java.simpleName to "Loans",
        LoanPaymentActivity::class.java.simpleName to "Loans",
        PaymentBillActivity::class.java.simpleName to "BillPayment",
        CorporatePaymentListPresenter::class.java.simpleName to "CorporatePayment",
        "RecordedCorporatePaymentListPresenter" to "CorporatePayment",
        "PaymentCorporateMTVPresenter" to "CorporatePayment",
        "CustomsDutyPaymentPresenter" to "CorporatePayment",
        "SSIPaymentPresenter" to "CorporatePayment",
        SGKRegularPaymentsPresenter::class.java.simpleName to "CorporatePayment",
        PaymentBetPresenter::class.java.simpleName to "BetPayment",
        "TopUpPaymentPresenter" to "TopUpPayment",
        "CreateTopUpPaymentOrderPresenter" to "TopUpPayment",
        "RecordedTopUpPaymentListPresenter" to "TopUpPayment",
        "TopUpOrderListWrapperPresenter" to "TopUpPayment",
        "ExchangeActivity" to "FxTrader",
        FundSellPresenter::class.java.simpleName to "FundActions",
        FundPurchasePresenter::class.java.simpleName to "FundActions",
        RepoPurchasePresenter::class.java.simpleName to "Repo",
        CurrencyRateListActivity::class.java.simpleName to "CurrencyRateList",
        BankDepositRatesActivity::class.java.simpleName to "DepositRates",
        PortfolioActivity::class.java.simpleName to "InvestmentPortfolio",
        "InvestmentContractAndFormsActivity" to "ContractsForms",
        "DefinitionMenuPresenter" to "IngAssistant",
        "ApplicationListPagePresenter" to "IngAssistant",
        "SuggestionsTabPresenter" to "IngAssistant",
        HybridActivity::class.java.simpleName to "Hybrid",
        "HybridConsumerLoan" to "HybridConsumerLoan",
        "HybridPegasusClassic" to "HybridPegasusClassic",
        "HybridPegasusPremium" to "HybridPegasusPremium",
        "HybridBonus" to "HybridBonus",
        "OrangeAccountActivity" to "EOrange",
        SupportAccountApplicationPresenter::class.java.simpleName to "SupportAccountApplication",
        KKBReportActivity::class.java.simpleName to "Findeks",
        "HomeOwnerInsurancePresenter" to "Kep",
        CorporateLoanApplicationPresenter::class.java.simpleName to "CorporateLoanApply",
        CorpLoanListActivity::class.java.simpleName to "CorporateLoans",
        "ChequeListActivity" to "ChequeList",
        ApprovalsPresenter::class.java.simpleName to "Approvals",
        ApprovalsNYPresenter::class.java.simpleName to "Approvals",
        ApprovalRulesPresenter::class.java.simpleName to "ApprovalRules",
        ApprovalGroupsPresenter::class.java.simpleName to "ApprovalRules",
        PosListActivity::class.java.simpleName to "Pos",
        FavouriteListActivity::class.java.simpleName to "Favourites",
        "CardSettingsActivity" to "CardSettings",
        UpdateCardPasswordPresenter::class.java.simpleName to "PasswordSettings",
        UpdateUserPasswordPresenter::class.java.simpleName to "PasswordSettings",
        LockPatternActivity::class.java.simpleName to "CizGir",
        "LimitAuthorityActivity" to "LimitSettings",
        NotificationSettingsActivity::class.java.simpleName to "NotificationSettings",
        BranchApprovalPresenter::class.java.simpleName to "BranchApproval",
        UnauthenticatedFavouriteListActivity::class.java.simpleName to "OuterFavourites",
        CampaignActivity::class.java.simpleName to "Campaign",
        MobilePinDisplayActivity::class.java.simpleName to "MobilePin",
        LoginMobilePinWalkthroughActivity::class.java.simpleName to "MobilePin",
        "FastTrackActivity" to "FastTrack",
        "MapActivity" to "AtmFinder",
        ApplyFormHybridActivity::class.java.simpleName to "OuterApplications",
        "SiramatikActivity" to "QueueMatic",
        CalculatorsMenuActivity::class.java.simpleName to "Calculators",
        CurrencyCalculatorActivity::class.java.simpleName to "CurrencyCalculator",
        "ContactActivity" to "ContactUs",
        "ObizzCorporateLoan" to "Obizz",
        "ObizzEOrange" to "CorporateEOrangeApplication",
        "PosSale" to "PosSale",
        "OrangeExtraActivity" to "OrangeExtra",
        "OrangeExtraDebitCardApplicationPresenter" to "OrangeExtraDebitCardApplication",
        "TransactionListInstallmentActivity" to "InstallmentCash",
        "TaksitMaksitWebViewActivity" to "TaksitMaksit"
    )

    /**
     * Returns true only when it has finished the activity and launched the restricted dialog, so
     * the caller should stop setting up the screen; false means carry on. For example, className
     * "ChatActivity" maps to "Chat". If the session holds a feature named "chat" with status 3,
     * the activity is closed and true is returned. With status 2 it is closed only if
     * CHECK_OPTIONAL is not false. Any other status, or no matching feature, gives false.
     */
    @JvmStatic
    fun handleRestriction(activity: Activity, className: String): Boolean {
        // Keys are simple class names, so any class with the same simple name matches the same
        // entry. A name not listed here is never restricted.
        if (!featureLabels.containsKey(className)) return false

        // Cannot be null after the containsKey check; the safe call below only satisfies the map's
        // nullable return type.
        val featureName = featureLabels[className]
        // The match lowercases both sides with the default locale, so "Chat" matches "CHAT". If
        // several entries share a name, the first is used, whereas guardFeature takes the last.
        val feature = featureName?.let { name ->
            INGApplication.getInstance().appSession.ingFeatures
                ?.filter { name.lowercase(Locale.getDefault()) == it.name.lowercase(Locale.getDefault()) }
                ?.firstOrNull()
        }

        // Null when the session list is null or nothing matched, which falls through to the else
        // branch and returns false.
        val status = feature?.status

        when {
            status == 2 -> {
                // Optional restrictions are only enforced when the caller asks for it
                val shouldShow = activity.intent.getBooleanExtra("CHECK_OPTIONAL", true)
                if (!shouldShow) return false
                showRestrictedDialog(activity, feature)
                return true
            }
            // Statuses 1 and 3 block unconditionally, with no way for the intent to skip them.
            status == 3 || status == 1 -> {
                showRestrictedDialog(activity, feature)
                return true
            }
            else -> return false
        }
    }

    @JvmStatic
    private fun showRestrictedDialog(activity: Activity, feature: IngFeature?) {
        // The gated screen is finished first, so the dialog activity takes its place instead of
        // returning to it. The finishing activity is still usable as the launch context.
        activity.finish()
        RestrictedDialogActivity.launchRestrictedDialog(activity, feature)
    }

    /**
     * refreshSessionThenRun uses this for update messages. There, continueListener dismisses the
     * dialog and runs the pending action, while the store button leaves the action unrun.
     */
    @JvmStatic
    fun showContinueDialog(message: String, activity: BaseActivity, continueListener: DialogInterface.OnClickListener) {
        // The first button opens the store page through AmountFormatter2.openAppInStore. Only the continue
        // button hands control to continueListener.
        activity.createAlertDialog(
            activity.getString(R.string.warning_title),
            message,
            activity.getString(R.string.orange_crs_answer_yes),
            { _, _ -> AmountFormatter2.openAppInStore(activity) },
            activity.getString(R.string.continue_title),
            continueListener,
            false
        ).show()
    }

    /**
     * The session check must come first so that guardFeature reads the statuses the version check
     * may have just refreshed. The runnable may therefore run synchronously, later from a dialog
     * or presenter callback, or not at all.
     */
    @JvmStatic
    fun checkFeatureThenRun(activity: BaseActivity, restrictionKey: String, runnable: Runnable) {
        refreshSessionThenRun(activity, Runnable { guardFeature(activity, restrictionKey, runnable) })
    }

    @JvmStatic
    fun refreshSessionThenRun(context: BaseActivity?, runnable: Runnable) {
        // A stored time of 0 is treated as never checked and always forces the version check.
        val storage = INGApplication.getInstance().storage
        val lastCheck = storage.lastOptionalUpdateShowTime
        // Example: a stamp 3,540,000 ms ago is within the hour and the runnable runs at once. A
        // stamp 3,700,000 ms ago exceeds 3,600,000 and triggers the check.
        val elapsed = System.currentTimeMillis() - lastCheck

        // The feature list is reloaded when missing or older than one hour
        val needsRefresh = lastCheck == 0L ||
            INGApplication.getInstance().appSession.ingFeatures == null ||
            elapsed > 3_600_000L

        // Fast path: runs the action on the caller's thread without any dialog.
        if (!needsRefresh) {
            runnable.run()
            return
        }

        // Adapts presenter callbacks onto the optional context. With a null context, waiting
        // dialogs, messages and errors are silently skipped, but proceedToHome still runs the
        // action.
        VersionCheckPresenter(object : VersionCheckPresenter.VersionCheckView {
            override fun showWaitingDialog() {
                context?.showWaitingDialog()
            }

            override fun dismissWaitingDialog() {
                context?.dismissWaitingDialog()
            }

            // Here the action runs only if the user presses continue; with a null context no
            // dialog appears and the action is never run.
            override fun showUpdateMessage(errorMsg: String) {
                context?.let {
                    showContinueDialog(errorMsg, it, DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        runnable.run()
                    })
                }
            }

            // Passes a null afterClick, so neither button of that dialog runs the pending action.
            override fun showErrorMessage2(message: String) {
                context?.let { showConfirmDialog(it, message, null) }
            }

            // Error path: the pending action is dropped and only the activity's own error handling
            // runs.
            override fun onError(error: INGError?) {
                context?.onError(error)
            }

            // The only callback that runs the action without user input.
            override fun proceedToHome() {
                runnable.run()
            }
        }, context).checkAppVersion()

        // The stamp is written as soon as checkAppVersion returns, without waiting for any view
        // callback. The next hour of calls therefore takes the fast path whatever the check's
        // outcome.
        INGApplication.getInstance().storage.markOptionalUpdateShown()
    }

    /**
     * Returns null when the intent has no "presenters" extra. The cast checks only that the value
     * is an ArrayList; element types are not verified until a caller uses them.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun getPresenters(intent: Intent): ArrayList<Class<*>>? {
        return intent.getSerializableExtra("presenters") as ArrayList<Class<*>>?
    }

    /**
     * Unlike handleRestriction, this neither finishes the activity nor uses featureLabels:
     * restrictionKey is compared directly with feature names, ignoring case. With no match the
     * action runs at once. Status 2 offers the store or "Devam Et", which runs the action.
     * Statuses 3 and 1 show a message and never run it. Any other status shows nothing and does
     * not run the action either.
     */
    @JvmStatic
    fun guardFeature(activity: BaseActivity, restrictionKey: String, runnable: Runnable) {
        val app = INGApplication.getInstance()
        var feature: IngFeature? = null

        // With duplicate names the last match wins. A null session list leaves feature null, so
        // the action runs unguarded.
        app.appSession.ingFeatures
            ?.filter { restrictionKey.lowercase(Locale.getDefault()) == it.name.lowercase(Locale.getDefault()) }
            ?.let { matching -> feature = matching.lastOrNull() }

        // feature is a var assigned inside a lambda, so Kotlin cannot smart-cast it. That is why
        // the uses below need the non-null assertion even after this check.
        if (feature == null) {
            runnable.run()
            return
        }

        when (feature!!.status) {
            2 -> {
                val listener = DialogInterface.OnClickListener { _, _ ->
                    AmountFormatter2.openAppInStore(activity)
                }
                val cancelListener = DialogInterface.OnClickListener { _, _ ->
                    runnable.run()
                }
                // The caller-supplied text labels the second button, and cancelListener on that
                // button is the only route to the action. The first button, labelled from
                // R.string.exit, calls openAppInStore.
                showCustomDialog(activity, feature!!.message, "Devam Et", listener, cancelListener)
            }
            // Single OK button with no listener, so closing the dialog ends the flow without
            // running the action.
            3 -> showInfoDialog(activity, feature!!.message, null)
            // Store or no: afterClick is null here, so neither choice runs the action.
            1 -> showConfirmDialog(activity, feature!!.message, null)
        }
    }

    /**
     * Both buttons are given by the caller. Only the first button's label is fixed, taken from
     * R.string.exit, and the title is always warning_title.
     */
    @JvmStatic
    fun showCustomDialog(
        activity: BaseActivity,
        message: String,
        negativeText: String,
        positiveListener: DialogInterface.OnClickListener,
        negativeListener: DialogInterface.OnClickListener
    ) {
        activity.createAlertDialog(
            activity.getString(R.string.warning_title),
            message,
            activity.getString(R.string.exit),
            positiveListener,
            negativeText,
            negativeListener,
            false
        ).show()
    }

    /**
     * Single-button variant. A null dismissListener leaves the OK button with no extra behaviour.
     */
    @JvmStatic
    fun showInfoDialog(activity: BaseActivity, message: String, dismissListener: DialogInterface.OnClickListener?) {
        activity.createAlertDialog(
            activity.getString(R.string.warning_title),
            message,
            activity.getString(R.string.ok),
            dismissListener,
            false
        ).show()
    }

    @JvmStatic
    fun showConfirmDialog(activity: BaseActivity, message: String, afterClick: DialogInterface.OnClickListener?) {
        // afterClick is called after either button, and for the exit button only after openAppInStore
        // has been called.
        activity.createAlertDialog(
            activity.getString(R.string.warning_title),
            message,
            activity.getString(R.string.exit),
            { dialog, which ->
                AmountFormatter2.openAppInStore(activity)
                // The exit button opens the store first and then forwards the same dialog and
                // button index to afterClick.
                afterClick?.onClick(dialog, which)
            },
            activity.getString(R.string.btn_no),
            { dialog, which ->
                dialog.dismiss()
                // The no button dismisses before forwarding, so afterClick sees an
                // already-dismissed dialog.
                afterClick?.onClick(dialog, which)
            },
            false
        ).show()
    }

    /**
     * Flips the corporate flag on every call, so two calls in a row restore the original value. It
     * then restarts the login flow for the other mode.
     */
    @JvmStatic
    fun restartActivation(activity: BaseActivity, customerId: String) {
        INGApplication.getInstance().isCorporate = !INGApplication.getInstance().isCorporate

        // Remember-me login is chosen only when the session is initialized and remember-me is
        // stored. Otherwise full activation starts with the customer id passed along as an extra.
        val intent = if (INGApplication.getInstance().appSession.isInitialized &&
            INGApplication.getInstance().storage.isRememberMe) {
            Intent(activity, LoginRememberMeActivity::class.java)
        } else {
            Intent(activity, StartActivationActivity::class.java).apply {
                putExtra("EXTRA_CUSTOMER_ID", customerId)
            }
        }

        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity in the task
        // and removes the activities above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // The current screen is finished before the start call. The intent is still delivered,
        // because finish only schedules the activity's removal.
        activity.finish()
        activity.startActivity(intent)
        // Passing 0 for both animations makes the switch happen without a transition.
        activity.overridePendingTransition(0, 0)
    }

    /**
     * Uses the platform builder directly rather than createAlertDialog. Yes restarts activation
     * with this customerId; no only dismisses the dialog.
     */
    @JvmStatic
    fun showRetryDialog(activity: BaseActivity, message: String, customerId: String) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.warning_title)
            .setMessage(message)
            .setPositiveButton(activity.getString(R.string.orange_crs_answer_yes)) { _, _ ->
                restartActivation(activity, customerId)
            }
            .setNegativeButton(activity.getString(R.string.orange_crs_answer_no), DismissOnClickListener)
            .show()
    }

    /**
     * One shared stateless instance serves every retry dialog's no button; it does nothing beyond
     * dismissing.
     */
    private object DismissOnClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
