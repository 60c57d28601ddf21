package unnamed

import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import java.util.Locale

import com.dorvevel.ingmobil.R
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
        "NotificationInboxActivity" to "Notifications",
        "PosPaymentLimitPresenter" to "QuickMenuCard",
        "AtmAutoPaymentPresenter" to "QuickMenuAtm",
        "TransferToOwnPresenterKotlin" to "TransferToIng",
        "TransferToOtherIngPresenterKotlin" to "TransferToIng",
        "TransferToInternalRecordedPresenter" to "TransferToIng",
        "EftTransferPresenterKotlin" to "Eft",
        "EftRecordedTransferPresenter" to "Eft",
        "RegularEftTransferPresenter" to "Eft",
        "CardListActivity" to "CardList",
        "CardPaymentsActivity" to "CardPayment",
        "CashAdvanceNavigateActivity" to "CashAdvance",
        "CardTransferNavigateActivity" to "CardTransfers",
        "ExpenditureMapActivity" to "ExpenditureMap",
        "MissingStolenCardListActivity" to "MissingStolen",
        "ForecastActivity" to "Forecast",
        "ConsumerLoanCalculatorPresenter" to "LoanCalculator",
        "EndlessLoanActivity" to "LimitlessLoan",
        "LoanListActivity" to "Loans",
        "LoanPaymentActivity" to "Loans",
        "PaymentBillActivity" to "BillPayment",
        "CorporatePaymentListPresenter" to "CorporatePayment",
        "RecordedCorporatePaymentListPresenter" to "CorporatePayment",
        "PaymentCorporateMTVPresenter" to "CorporatePayment",
        "CustomsDutyPaymentPresenter" to "CorporatePayment",
        "SSIPaymentPresenter" to "CorporatePayment",
        "SGKRegularPaymentsPresenter" to "CorporatePayment",
        "PaymentBetPresenter" to "BetPayment",
        "TopUpPaymentPresenter" to "TopUpPayment",
        "CreateTopUpPaymentOrderPresenter" to "TopUpPayment",
        "RecordedTopUpPaymentListPresenter" to "TopUpPayment",
        "TopUpOrderListWrapperPresenter" to "TopUpPayment",
        "ExchangeActivity" to "FxTrader",
        "FundSellPresenter" to "FundActions",
        "FundPurchasePresenter" to "FundActions",
        "RepoPurchasePresenter" to "Repo",
        "CurrencyRateListActivity" to "CurrencyRateList",
        "BankDepositRatesActivity" to "DepositRates",
        "PortfolioActivity" to "InvestmentPortfolio",
        "InvestmentContractAndFormsActivity" to "ContractsForms",
        "DefinitionMenuPresenter" to "IngAssistant",
        "ApplicationListPagePresenter" to "IngAssistant",
        "SuggestionsTabPresenter" to "IngAssistant",
        "HybridActivity" to "Hybrid",
        "HybridConsumerLoan" to "HybridConsumerLoan",
        "HybridPegasusClassic" to "HybridPegasusClassic",
        "HybridPegasusPremium" to "HybridPegasusPremium",
        "HybridBonus" to "HybridBonus",
        "OrangeAccountActivity" to "EOrange",
        "SupportAccountApplicationPresenter" to "SupportAccountApplication",
        "KKBReportActivity" to "Findeks",
        "HomeOwnerInsurancePresenter" to "Kep",
        "CorporateLoanApplicationPresenter" to "CorporateLoanApply",
        "CorpLoanListActivity" to "CorporateLoans",
        "ChequeListActivity" to "ChequeList",
        "ApprovalsPresenter" to "Approvals",
        "ApprovalsNYPresenter" to "Approvals",
        "ApprovalRulesPresenter" to "ApprovalRules",
        "ApprovalGroupsPresenter" to "ApprovalRules",
        "PosListActivity" to "Pos",
        "FavouriteListActivity" to "Favourites",
        "CardSettingsActivity" to "CardSettings",
        "UpdateCardPasswordPresenter" to "PasswordSettings",
        "UpdateUserPasswordPresenter" to "PasswordSettings",
        "LockPatternActivity" to "CizGir",
        "LimitAuthorityActivity" to "LimitSettings",
        "NotificationSettingsActivity" to "NotificationSettings",
        "BranchApprovalPresenter" to "BranchApproval",
        "UnauthenticatedFavouriteListActivity" to "OuterFavourites",
        "CampaignActivity" to "Campaign",
        "MobilePinDisplayActivity" to "MobilePin",
        "LoginMobilePinWalkthroughActivity" to "MobilePin",
        "FastTrackActivity" to "FastTrack",
        "MapActivity" to "AtmFinder",
        "ApplyFormHybridActivity" to "OuterApplications",
        "SiramatikActivity" to "QueueMatic",
        "CalculatorsMenuActivity" to "Calculators",
        "CurrencyCalculatorActivity" to "CurrencyCalculator",
        "ContactActivity" to "ContactUs",
        "ObizzCorporateLoan" to "Obizz",
        "ObizzEOrange" to "CorporateEOrangeApplication",
        "PosSale" to "PosSale",
        "OrangeExtraActivity" to "OrangeExtra",
        "OrangeExtraDebitCardApplicationPresenter" to "OrangeExtraDebitCardApplication",
        "TransactionListInstallmentActivity" to "InstallmentCash",
        "TaksitMaksitWebViewActivity" to "TaksitMaksit"
    )

    @JvmStatic
    fun handleRestriction(activity: Activity, className: String): Boolean {
        // Screens with no entry in featureLabels are never restricted and skip the feature list
        // entirely. Keys are simple class names, so two classes with the same simple name in
        // different packages share one entry.
        if (!featureLabels.containsKey(className)) return false

        val featureName = featureLabels[className]
        // Names are compared ignoring case, and the first matching feature is used. guardFeature
        // takes the last match instead, so duplicate names in the list can resolve differently in
        // the two paths.
        val feature = featureName?.let { name ->
            INGApplication.getInstance().appSession.ingFeatures
                ?.filter { name.lowercase(Locale.getDefault()) == it.name.lowercase(Locale.getDefault()) }
                ?.firstOrNull()
        }

        // A null feature list, no matching feature or a null status all fall through to the else
        // branch, and the screen opens.
        val status = feature?.status

        when {
            status == 2 -> {
                // Optional restrictions are only enforced when the caller asks for it
                val shouldShow = activity.intent.getBooleanExtra("CHECK_OPTIONAL", true)
                // Returning false lets the caller carry on opening the screen.
                if (!shouldShow) return false
                showRestrictedDialog(activity, feature)
                return true
            }
            // Statuses 1 and 3 are enforced whatever the intent extra says.
            status == 3 || status == 1 -> {
                showRestrictedDialog(activity, feature)
                return true
            }
            else -> return false
        }
    }

    @JvmStatic
    private fun showRestrictedDialog(activity: Activity, feature: IngFeature?) {
        // finish only marks the activity to close, so it can still serve as the launch context on
        // the next line. The restricted screen is not left behind the dialog in the back stack.
        activity.finish()
        RestrictedDialogActivity.launchRestrictedDialog(activity, feature)
    }

    @JvmStatic
    fun showContinueDialog(message: String, activity: BaseActivity, continueListener: DialogInterface.OnClickListener) {
        // The first button opens the store page through AmountFormatter2.openAppInStore. Only the continue
        // button hands control to continueListener.
        activity.createAlertDialog(
            activity.getString(R.string.warning_title),
            message,
            activity.getString(2131756338),
            { _, _ -> AmountFormatter2.openAppInStore(activity) },
            activity.getString(R.string.continue_title),
            continueListener,
            false
        ).show()
    }

    @JvmStatic
    fun checkFeatureThenRun(activity: BaseActivity, restrictionKey: String, runnable: Runnable) {
        // The session is refreshed first so guardFeature reads the reloaded feature list.
        refreshSessionThenRun(activity, Runnable { guardFeature(activity, restrictionKey, runnable) })
    }

    @JvmStatic
    fun refreshSessionThenRun(context: BaseActivity?, runnable: Runnable) {
        val storage = INGApplication.getInstance().storage
        val lastCheck = storage.lastOptionalUpdateShowTime
        // Elapsed time in milliseconds since the last recorded check.
        val elapsed = System.currentTimeMillis() - lastCheck

        // The feature list is reloaded when missing or older than one hour
        val needsRefresh = lastCheck == 0L ||
            INGApplication.getInstance().appSession.ingFeatures == null ||
            elapsed > 3_600_000L

        // With a fresh list the runnable runs at once, with no network round trip.
        if (!needsRefresh) {
            runnable.run()
            return
        }

        // On this path the runnable runs only from proceedToHome or from the continue button of
        // the update message. After showErrorMessage2 or onError it is not run.
        VersionCheckPresenter(object : VersionCheckPresenter.VersionCheckView {
            override fun showWaitingDialog() {
                context?.showWaitingDialog()
            }

            override fun dismissWaitingDialog() {
                context?.dismissWaitingDialog()
            }

            // A null context shows nothing, and the runnable then never runs from this callback.
            override fun showUpdateMessage(errorMsg: String) {
                context?.let {
                    showContinueDialog(errorMsg, it, DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        runnable.run()
                    })
                }
            }

            override fun showErrorMessage2(message: String) {
                context?.let { showConfirmDialog(it, message, null) }
            }

            override fun onError(error: INGError?) {
                context?.onError(error)
            }

            override fun proceedToHome() {
                runnable.run()
            }
        }, context).checkAppVersion()

        // The timestamp is recorded right after the check starts, however it ends. Another check
        // is not made for an hour even if this one produced an error.
        INGApplication.getInstance().storage.markOptionalUpdateShown()
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun getPresenters(intent: Intent): ArrayList<Class<*>>? {
        // The cast is unchecked. It returns null when the extra is absent and throws
        // ClassCastException if the extra is not a list. Element types are not verified here.
        return intent.getSerializableExtra("presenters") as ArrayList<Class<*>>?
    }

    @JvmStatic
    fun guardFeature(activity: BaseActivity, restrictionKey: String, runnable: Runnable) {
        val app = INGApplication.getInstance()
        var feature: IngFeature? = null

        // If the feature list is null, feature stays null and the runnable runs unguarded.
        app.appSession.ingFeatures
            ?.filter { restrictionKey.lowercase(Locale.getDefault()) == it.name.lowercase(Locale.getDefault()) }
            ?.let { matching -> feature = matching.lastOrNull() }

        // An unknown restriction key never blocks the action.
        if (feature == null) {
            runnable.run()
            return
        }

        // Only status 2 can still run the runnable. Statuses 3 and 1 show a message and drop it.
        // Any other status does nothing at all, and the runnable is not run either.
        when (feature!!.status) {
            2 -> {
                val listener = DialogInterface.OnClickListener { _, _ ->
                    AmountFormatter2.openAppInStore(activity)
                }
                val cancelListener = DialogInterface.OnClickListener { _, _ ->
                    runnable.run()
                }
                // The positive button exits by restarting the app, and the negative "Devam Et"
                // button runs the runnable.
                showCustomDialog(activity, feature!!.message, "Devam Et", listener, cancelListener)
            }
            3 -> showInfoDialog(activity, feature!!.message, null)
            1 -> showConfirmDialog(activity, feature!!.message, null)
        }
    }

    @JvmStatic
    fun showCustomDialog(
        activity: BaseActivity,
        message: String,
        negativeText: String,
        positiveListener: DialogInterface.OnClickListener,
        negativeListener: DialogInterface.OnClickListener
    ) {
        // The positive button is always labelled as exit. The caller supplies the label and action
        // of the negative button.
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
     * dismissListener may be null, and the dialog then just closes on the ok button.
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
                afterClick?.onClick(dialog, which)
            },
            activity.getString(2131755417),
            { dialog, which ->
                dialog.dismiss()
                afterClick?.onClick(dialog, which)
            },
            false
        ).show()
    }

    @JvmStatic
    fun restartActivation(activity: BaseActivity, customerId: String) {
        // The flag is flipped, not set, so two calls in a row leave it as it was.
        INGApplication.getInstance().isCorporate = !INGApplication.getInstance().isCorporate

        // The remember-me login is used only when the session is initialized and remember-me is
        // stored. Otherwise activation restarts with the customer id.
        val intent = if (INGApplication.getInstance().appSession.isInitialized &&
            INGApplication.getInstance().storage.isRememberMe) {
            Intent(activity, LoginRememberMeActivity::class.java)
        } else {
            Intent(activity, StartActivationActivity::class.java).apply {
                putExtra("EXTRA_CUSTOMER_ID", customerId)
            }
        }

        // CLEAR_TOP with SINGLE_TOP brings back an existing instance of the target and clears the
        // activities above it, instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // The caller is finished before the start so it does not stay under the new screen.
        activity.finish()
        activity.startActivity(intent)
        // Zero for both animations makes the switch happen with no transition.
        activity.overridePendingTransition(0, 0)
    }

    @JvmStatic
    fun showRetryDialog(activity: BaseActivity, message: String, customerId: String) {
        // The positive button restarts activation with the same customer id. The negative button
        // only closes the dialog.
        AlertDialog.Builder(activity)
            .setTitle(R.string.warning_title)
            .setMessage(message)
            .setPositiveButton(activity.getString(2131756338)) { _, _ ->
                restartActivation(activity, customerId)
            }
            .setNegativeButton(activity.getString(2131756380), DismissOnClickListener)
            .show()
    }

    /**
     * One stateless listener instance is shared by every dialog that uses it.
     */
    private object DismissOnClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
