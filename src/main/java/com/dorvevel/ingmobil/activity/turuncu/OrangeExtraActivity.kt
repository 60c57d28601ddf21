/*
 * Runs the orange-extra screen. initViews, and onResume once an account has been opened, ask
 * OrangeExtraRequests for the activation status, and onActivationChecked then picks a path. A user
 * without a deposit account gets a dialog offering one. Activated freemium members get a freemium
 * screen, other activated users get payment categories and offers on a detail screen, and
 * non-activated users with High auth get a contract and an application form. Submitting that form
 * chains account opening, debit card application or activation through listener callbacks, ending
 * in onDone's success page. Each screen replaces the fragment in content_layout with a
 * FormFragment built from a ComponentList.
 */
package com.dorvevel.ingmobil.activity.turuncu

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.accounts.open_demand.OpenDemandAccountActivity
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity
import com.dorvevel.ingmobil.activity.campaigns.CampaignDetailActivity
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity
import com.dorvevel.ingmobil.common.success.SuccessActivity
import com.dorvevel.ingmobil.ing.ServerAddress
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCurrentMonthIncome
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCurrentMonthState
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCurrentMonthStateItemClickListener
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentGenericList
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentImage
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentWebView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.common.UnicaInteractionPoint
import com.dorvevel.networking.model.mbr.ApplicationTextSubTypeEnum
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum
import com.dorvevel.networking.model.mbr.TextModel
import com.dorvevel.networking.model.mbr.UnicaOfferModel
import com.dorvevel.networking.model.request.turuncu_extra.CheckOrangeExtraActivationResponse
import com.dorvevel.networking.model.request.turuncu_extra.ConfirmOrangeExtraActivationResponse
import com.dorvevel.networking.model.request.turuncu_extra.FreemiumStatus
import com.dorvevel.networking.model.request.turuncu_extra.GetOrangeExtraPaymentCategoryResponse
import com.dorvevel.networking.model.request.turuncu_extra.OrangeExtraPaymentTransactionTypeEnum
import com.dorvevel.networking.model.response.CompositionResponse
import com.dorvevel.networking.model.response.orange_account.ConfirmOpenOrangeAccountResponse
import com.dorvevel.networking.model.response.orange_account.ExecuteOpenOrangeAccountResponse
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse
import com.dorvevel.networking.model.response.user_operations.GetPermittedCommunicationResponse
import com.dorvevel.networking.model.response.utility.ContractResponse
import java.util.LinkedList
import unnamed.ActivityLaunchAction
import unnamed.AmountFormatter2
import unnamed.ApplicationTextCheckHandler
import unnamed.AuthLevelChecker
import unnamed.BillPaymentSuccessAction
import unnamed.ImageDisplayManager
import com.dorvevel.ingmobil.activity.campaigns.CampaignDetailReturnPage
import unnamed.ContractCheckHandler
import unnamed.SuccessPageInfo
import unnamed.SuccessPageModel
import unnamed.ImageCallback
import java.time.LocalDate
import java.time.LocalDateTime
import unnamed.LocaleUtils
import unnamed.ApplicationContractPresenter
import unnamed.ContractView
import unnamed.OaRuleSuccessAction
import unnamed.OpenAccountListener
import unnamed.OrangeAccountAction
import unnamed.OrangeExtraDebitCardAction
import unnamed.OrangeExtraNavigator
import unnamed.OrangeExtraRequests
import unnamed.OrangeExtraSuccessAction
import unnamed.ScreenDensity
import unnamed.SuccessAction
import unnamed.UnicaOfferAdapter
import unnamed.UnicaOfferListener

/**
 * The activity implements every listener interface itself, so each asynchronous result comes back
 * to one of its overrides, and the private fields below carry state from one callback to the next.
 */
class OrangeExtraActivity : BaseActivity(), OrangeExtraRequests.ActivationCheckListener, OrangeExtraRequests.PaymentCategoryListener, FormFragment.FormActionListener, ComponentCurrentMonthStateItemClickListener, UnicaOfferListener, OpenAccountListener, ContractView {

    companion object

    /**
     * Set by each activation check. onPrepareOptionsMenu, onOptionsItemSelected, the detail income
     * component, the application form and onDone all read it, and showContracts and onDone use it
     * with !!, so they expect a check to have completed first.
     */
    private var activationResponse: CheckOrangeExtraActivationResponse? = null

    /**
     * Set only in onPaymentCategoryLoaded. While it is null, showDetailScreen returns early and
     * onError falls through to the base handling; once set, onError shows the detail screen
     * instead.
     */
    private var paymentCategoryResponse: GetOrangeExtraPaymentCategoryResponse? = null

    /**
     * Holds the application form's components so that onActivityResult can tick or clear the
     * open-account checkbox later. Only showApplicationForm replaces it; the detail and freemium
     * screens build local lists and leave it untouched.
     */
    private var componentList = ComponentList()

    /**
     * Becomes true in onOrangeExecuted. After that, onResume repeats the activation check, the
     * value is passed to the debit card launcher, and onDone treats the user as having an orange
     * account.
     */
    private var accountOpened = false

    /**
     * Read from the form's checkboxes in onSubmit and reset on every submit. After the
     * account-opening steps, onOrangeExecuted and onCommunicationSkipped use it to choose between
     * the debit card application and activation.
     */
    private var applyCardSelected = false

    /**
     * Same lifecycle as applyCardSelected, but taken from the renew-card checkbox; either flag
     * being true sends the flow to the debit card application.
     */
    private var renewCardSelected = false

    /**
     * Month names in calendar order, so callers index with monthValue - 1: month 1 maps to index 0
     * and month 12 to index 11.
     */
    private fun getMonthNames(): List<String> {
        return listOf(getString(R.string.january),
                getString(R.string.february),
                getString(R.string.march),
                getString(R.string.april),
                getString(R.string.may),
                getString(R.string.june),
                getString(R.string.july),
                getString(R.string.august),
                getString(R.string.september),
                getString(R.string.october),
                getString(R.string.november),
                getString(R.string.december))
    }

    override fun getContentView(): Int {
        return R.layout.activity_orange_extra
    }

    /**
     * accountOpened is false on the first resume, so the check started in initViews is not
     * repeated. It only runs again after onOrangeExecuted, for example when the user returns from
     * the debit card flow.
     */
    override fun onResume() {
        super.onResume()
        if (accountOpened) {
            OrangeExtraRequests.OrangeExtraChecker.checkOrangeExtraActivation(this)
        }
    }

    /**
     * Starts the first activation check; its callback decides which screen fills the content
     * layout.
     */
    override fun initViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.orange_extra)

        OrangeExtraRequests.OrangeExtraChecker.checkOrangeExtraActivation(this)
    }

    /**
     * Only the "result" extra matters. "OK" ticks and "NOK" clears every open-account checkbox in
     * the current componentList. Any other value, a null intent, requestCode and resultCode are
     * all ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        data?.let {
            when (data.getStringExtra("result")) {
                "OK" -> componentList.filter { it.tag == "tag_term_open_e_account" }.forEach { (it as ComponentCheckbox).value = true }
                "NOK" -> componentList.filter { it.tag == "tag_term_open_e_account" }.forEach { (it as ComponentCheckbox).value = false }
            }
        }
    }

    /**
     * Three branches: no deposit account leads to the dialog; activated leads to the freemium or
     * detail path; anything else goes through the auth checks and on to the contract.
     */
    override fun onActivationChecked(response: CheckOrangeExtraActivationResponse) {
        activationResponse = response
        // The menu depends on activationResponse, so it is invalidated here and
        // onPrepareOptionsMenu runs again with the new value.
        invalidateOptionsMenu()
        if (!response.hasDepositAccount) {
            // Both buttons end by finishing this activity. The positive button either shows the
            // masak error or opens the demand-account screen, flagged as coming from this flow.
            createAlertDialog(getString(R.string.cant_buy),
                    getString(R.string.info_required_deposit_account_for_orange),
                    getString(R.string.question_create_demand_account_now),
                    DialogInterface.OnClickListener { dialog, which ->
                        if (isMasakAuth) {
                            showMasakError(DialogInterface.OnClickListener { di, _ -> finish() })
                        } else {
                            val i = Intent(this, OpenDemandAccountActivity::class.java)
                            i.putExtra("EXTRA_IS_FROM_ORANGE_EXTRA", true)
                            startActivity(i)
                            finish()
                        }
                    },
                    getString(R.string.action_buy_cancel),
                    DialogInterface.OnClickListener { dialog, which -> finish() },
                    false).show()
        } else if (response.isOrangeExtraActivated) {
            // Only the MemberOfFreemium status gets the freemium screen; any other or null
            // freemium status falls to the payment-category request.
            if (response.freemiumDetails?.status == FreemiumStatus.MemberOfFreemium) {
                // Skips the image load entirely while the activity is finishing.
                if (!isFinishing) {
                    val imageUrl = response.freemiumDetails.topImageUrl
                    // The density label comes from AmountFormatter2.DensityBucket when it maps the
                    // display density, and from ScreenDensity's bucket otherwise. It is appended
                    // to the image URL together with ".png".
                    val density = (resources.displayMetrics.density).let { AmountFormatter2.DensityBucket.valueOf(it) ?: ScreenDensity.Companion.bucketForDensity(resources.displayMetrics.density) }
                    // The freemium screen is shown whether or not the image loads; on failure
                    // ComponentImage receives a null bitmap.
                    ImageDisplayManager.getInstance().loadWithCallback("$imageUrl@$density.png", null, object : ImageCallback {
                        override fun onPrepare() {
                            showWaitingDialog()
                        }
                        override fun onBitmapLoaded(bitmap: Bitmap) {
                            dismissWaitingDialog()
                            showFreemiumScreen(response, bitmap)
                        }
                        override fun onLoadFailed() {
                            dismissWaitingDialog()
                            showFreemiumScreen(response, null)
                        }
                    })
                }
            } else {
                // The current local date-time string is the request argument; the result comes
                // back in onPaymentCategoryLoaded.
                OrangeExtraRequests.getPaymentCategory(LocalDateTime.now().toString(), this)
            }
        } else {
            // A one-element array that is spread into hasAuthLevel, so only the High level is
            // checked.
            val authLevels = Array(1) { AuthLevelTypeEnum.High }
            // The masak check comes before the auth-level check, so a masak user sees only that
            // error.
            if (isMasakAuth) {
                showMasakError(DialogInterface.OnClickListener { di, _ -> finish() })
            } else if (!AuthLevelChecker.hasAuthLevel(*authLevels)) {
                showAuthorizationMessage(DialogInterface.OnClickListener { dialog, which -> finish() }, false)
            } else {
                // Loads the application text for this subtype; the result comes back in
                // showContracts.
                ApplicationContractPresenter(this).loadContract(ApplicationTextSubTypeEnum.Orange_Extra_Application_Html.toString())
            }
        }
    }


    /**
     * An empty or null cachedValue shows the detail screen straight away without offers. Otherwise
     * two offer requests are made, and the banner response later builds the detail screen through
     * onGetOffers.
     */
    override fun onPaymentCategoryLoaded(response: GetOrangeExtraPaymentCategoryResponse) {
        if (!isFinishing) {
            this.paymentCategoryResponse = response
            val requestValue = appSession.cachedValue
            if (requestValue.isNullOrEmpty()) {
                showDetailScreen(null)
            } else {
                getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_TURUNCU_EKSTRA)
                getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_TURUNCU_EKSTRA_BANNER, null, true)
            }
        }
    }

    /**
     * Once payment categories are loaded, any error, such as a failed offer request, still shows
     * the detail screen without offers rather than the base error handling.
     */
    override fun onError(message: INGError?) {
        if (paymentCategoryResponse != null) {
            showDetailScreen(null)
            return
        }
        super.onError(message)
    }

    /**
     * A null or empty offer list hides both the campaigns title and the offer list. Each call
     * builds a new form and replaces the current fragment.
     */
    private fun showDetailScreen(offers: List<UnicaOfferModel>?) {
        val paymentCategoryResponse = this.paymentCategoryResponse ?: return

        trackAdobeState("turuncu_ekstra_detail")

        // This local list shadows the field, so onActivityResult never sees the detail components.
        val componentList = ComponentList()
        // The income title is hidden only when the past month message is present but empty and no freemium data exists
        val nullMonthData = paymentCategoryResponse.pastMonthMessage != null && (paymentCategoryResponse.pastMonthMessage!!.isEmpty() && paymentCategoryResponse.freemiumRateImageUrl == null && paymentCategoryResponse.freemiumRateMessage == null && paymentCategoryResponse.freemiumOpenAccountMessage == null && paymentCategoryResponse.freemiumInfoMessage == null)

        // The title names the current month; in March, monthValue is 3, which gives index 2.
        componentList.addSectionTitle(resources.getString(R.string.orange_extra_purchases_to_be_exempt_from_commission, getMonthNames()[LocalDate.now().monthValue - 1]), "tag_term_state").shouldDrawSeparator = false
        // Passing this as the listener routes item clicks to
        // onComponentCurrentMonthStateItemClicked.
        componentList.add(ComponentCurrentMonthState("tag_current_month_state", paymentCategoryResponse, this).apply { shouldDrawSeparator = false })
        componentList.addComponentSeparator(false)
        componentList.addSectionTitle(resources.getString(R.string.orange_extra_interest_revenue, getMonthNames()[LocalDate.now().monthValue - 1]), "tag_term_income", "#FF6600").apply {
            shouldDrawSeparator = false
            hidden = nullMonthData
        }
        // The income component receives both responses; activationResponse may still be null here.
        componentList.add(ComponentCurrentMonthIncome("tag_current_month_income", paymentCategoryResponse, activationResponse).apply { shouldDrawSeparator = false })
        componentList.addComponentSeparator(false)
        componentList.addSectionTitle(getString(R.string.deposit_value_payment_6), "tag_unica_campaigns", "#FF6600").apply {
            shouldDrawSeparator = false
            hidden = offers.isNullOrEmpty()
        }
        componentList.add(
            ComponentGenericList("tag_unica_list").apply {
                listAdapter = UnicaOfferAdapter(this@OrangeExtraActivity).apply { setData(offers) }
                hidden = offers.isNullOrEmpty()
            }
        )
        componentList.addComponentSeparator(false)
        // An empty form tag and no section button, so nothing on this screen reaches onSubmit's
        // tag branch.
        val formFragment = FormFragment.newInstance("", componentList, null, null)
        if (!isFinishing) {
            supportFragmentManager.beginTransaction().replace(R.id.content_layout, formFragment).commit()
        }
    }

    /**
     * Opens the transaction list filtered by the clicked type, which is passed as an extra.
     */
    override fun onComponentCurrentMonthStateItemClicked(clickedPaymentListType: OrangeExtraPaymentTransactionTypeEnum) {
        val i = Intent(this, OrangeExtraTransactionActivity::class.java)
        i.putExtra("EXTRA_TRANSACTION_FILTER_TYPE", clickedPaymentListType)
        startActivity(i)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_open_product, menu)
        return true
    }

    /**
     * Only an activated user gets the info item set to show-as-action flags 0 and the settings
     * item made visible. Before the check, or for non-activated users, the menu stays as inflated.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val response = activationResponse
        if (response != null) {
            if (response.isOrangeExtraActivated) {
                menu?.findItem(R.id.action_info)?.apply { setShowAsActionFlags(0) }
                menu?.findItem(R.id.action_settings)?.isVisible = true
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * While activationResponse is null, the info item does nothing but is still reported as
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_settings -> {
                OrangeExtraNavigator.OrangeExtraLauncher.startSettingsActivity(this, activationResponse, false)
                return true
            }
            R.id.action_info -> {
                activationResponse?.let {
                    if (it.isOrangeExtraActivated) openInfoPage(InfoCodeEnum.OrangeExtra_Detail) else openInfoPage(InfoCodeEnum.OrangeExtra_Application)
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Open-account takes precedence: confirmOpenOrangeAccount, then onOrangeConfirmed, then
     * onOrangeExecuted, where the card flags pick the next step. With no account to open, a card
     * choice starts the debit card application directly; otherwise activation is requested. Other
     * form tags are ignored.
     */
    override fun onSubmit(formTag: String?, componentList: LinkedList<FormComponentAdapter<Any>>?, shareData: Bundle?) {
        applyCardSelected = false
        renewCardSelected = false
        when {
            formTag.equals("tag_application_form") -> {
                // The componentList parameter shadows the field. A checked box counts only if its
                // tag matches. For example, open-account and apply-card both checked means the
                // account is opened first and the debit card application follows after execution.
                val openAccount = componentList!!.filter { it.tag == "tag_term_open_e_account" && (it as ComponentCheckbox).value }.isNotEmpty()
                applyCardSelected = componentList.filter { it.tag == "tag_term_apply_card" && (it as ComponentCheckbox).value }.isNotEmpty()
                renewCardSelected = componentList.filter { it.tag == "tag_term_renew_card" && (it as ComponentCheckbox).value }.isNotEmpty()
                when {
                    openAccount -> OrangeExtraRequests.confirmOpenOrangeAccount(this)
                    applyCardSelected || renewCardSelected -> OrangeExtraNavigator.OrangeExtraLauncher.startDebitCardApplication(this, accountOpened)
                    else -> OrangeExtraRequests.activateOrangeExtra(true, this)
                }
            }
        }
    }

    /**
     * The main interaction point goes to the base handling. A non-null banner response rebuilds
     * the detail screen, with its offers or with null when there are none. A null banner response
     * does not rebuild it here. The method always returns true.
     */
    override fun onGetOffers(response: UnicaGetOffersResponse?, point: UnicaInteractionPoint?): Boolean {
        if (point == UnicaInteractionPoint.ING_IP_MBL_TURUNCU_EKSTRA) {
            super.onGetOffers(response, point)
        } else if (response != null && point == UnicaInteractionPoint.ING_IP_MBL_TURUNCU_EKSTRA_BANNER) {
            if (response.campaignOffers.size > 0) {
                showDetailScreen(response.campaignOffers)
            } else {
                showDetailScreen(null)
            }
        }
        return true
    }

    /**
     * The first button's target is compared with the literal here. A match opens that offer's
     * detail and keeps this activity. No buttons, or any other target, opens the campaign detail
     * and finishes this activity.
     */
    override fun onOfferReceived(item: UnicaOfferModel) {
        val deeplinkTarget = item.buttons.firstOrNull()
        if (deeplinkTarget?.buttonTarget == "83") {
            startActivity(DigiTurkDetailPresenter.createIntent(this, item.offerCode))
        } else {
            CampaignDetailActivity.start(item.offerCellCode, UnicaInteractionPoint.ING_IP_MBL_TURUNCU_EKSTRA_BANNER.name, this, CampaignDetailReturnPage.OrangeExtra)
            finish()
        }
    }

    override fun onCancel(dialog: String?) {}

    override fun onRetry() {}

    /**
     * Does nothing for a null response or while finishing. Otherwise the first entry of textList
     * becomes the form text, and the form is shown whether or not the header image loads.
     */
    override fun showContracts(response: CompositionResponse<ContractResponse>?) {
        if (response != null && !isFinishing) {
            // The host is the server-address setting.
            val server = ServerAddress.get(this)
            // Turkish locale gives "<server>/mbrcrapi/assets/turuncu_ekstra"; any other locale
            // gives ".../assets/en_turuncu_ekstra". "@<density>.png" is then appended.
            val baseUrl = "${server}/mbrcrapi/assets/${if (LocaleUtils.isTurkish()) "" else "en_"}turuncu_ekstra"
            val density = (resources.displayMetrics.density).let { AmountFormatter2.DensityBucket.valueOf(it) ?: ScreenDensity.Companion.bucketForDensity(resources.displayMetrics.density) }
            ImageDisplayManager.getInstance().loadWithCallback("$baseUrl@$density.png", null, object : ImageCallback {
                override fun onPrepare() {
                    showWaitingDialog()
                }
                override fun onBitmapLoaded(bitmap: Bitmap) {
                    dismissWaitingDialog()
                    showApplicationForm(activationResponse!!, response.response.textList[0], bitmap)
                }
                override fun onLoadFailed() {
                    dismissWaitingDialog()
                    showApplicationForm(activationResponse!!, response.response.textList[0], null)
                }
            })
        }
    }

    /**
     * Second step of account opening: the confirm response's transaction id and the lira currency
     * go to the execute request, whose result arrives in onOrangeExecuted.
     */
    override fun onOrangeConfirmed(confirmResponse: ConfirmOpenOrangeAccountResponse?) {
        OrangeExtraRequests.executeOpenOrangeAccount(this, confirmResponse!!.transactionId, AmountFormatter2.getTurkishLiraCurrency())
    }

    override fun onPermittedCommunicationLoaded(confirmResponse: GetPermittedCommunicationResponse) {
        TODO("not implemented")
    }

    override fun onOrangeExecuted(executeResponse: ExecuteOpenOrangeAccountResponse?) {
        // Set before branching, so the debit card launcher, the next onResume and onDone all see
        // the new account.
        accountOpened = true
        when {
            applyCardSelected || renewCardSelected -> OrangeExtraNavigator.OrangeExtraLauncher.startDebitCardApplication(this, accountOpened)
            else -> OrangeExtraRequests.activateOrangeExtra(true, this)
        }
    }

    /**
     * Same branch as onOrangeExecuted, except accountOpened keeps whatever value it already had.
     */
    override fun onCommunicationSkipped() {
        when {
            applyCardSelected || renewCardSelected -> OrangeExtraNavigator.OrangeExtraLauncher.startDebitCardApplication(this, accountOpened)
            else -> OrangeExtraRequests.activateOrangeExtra(true, this)
        }
    }

    /**
     * Two-step activation: the confirm response's transaction id is passed to the execute request.
     */
    override fun onActivationConfirmed(response: ConfirmOrangeExtraActivationResponse) {
        OrangeExtraRequests.executeOrangeExtraActivation(response.transactionId, this)
    }

    override fun onResult(result: Any?) {
        super.onResponseError(result)
    }

    /**
     * Builds the success page. The secondary text depends on whether an extra debit card exists
     * and whether any orange account exists, where a domestic account, an e-domestic account or
     * accountOpened all count. For example, with no extra card and no account the actions are
     * debit card, orange account, then bill payment.
     */
    override fun onDone() {
        trackAdobeState("turuncu_ekstra_success")

        val description = getString(R.string.successfully_purchased_text)
        val successAction = OrangeExtraSuccessAction()
        // The main button leads to the dashboard.
        val button = ActivityLaunchAction(getString(R.string.amount_to_pay_back_title), DashboardActivity::class.java)
        val actions = LinkedList<SuccessAction>()
        val secondaryDescription = when {
            activationResponse!!.hasExtraDebitCard -> {
                when {
                    activationResponse!!.hasOrangeDomesticAccount || activationResponse!!.hasEOrangeDomesticAccount || accountOpened -> getString(R.string.orange_extra_success_with_card)
                    else -> getString(R.string.turuncu_ekstra_alisverisini_turuncu_kart_ile_yap_turuncu_hesabinda_biriken_faizinden, AmountFormatter2.formatPercent(activationResponse!!.additionalInterestRate))
                }
            }
            else -> {
                // The debit card action is offered only when there is no extra debit card, and it
                // is added first so it heads the list.
                actions.add(OrangeExtraDebitCardAction())
                when {
                    activationResponse!!.hasOrangeDomesticAccount || activationResponse!!.hasEOrangeDomesticAccount || accountOpened -> getString(R.string.orange_extra_success_no_card)
                    else -> getString(R.string.turuncu_ekstra_alisverisini_bonus_ziraat_bankkart_ile_yap, AmountFormatter2.formatPercent(activationResponse!!.additionalInterestRate))
                }
            }
        }
        when {
            // An existing or just-opened account gets the rule-type action; otherwise the page
            // offers to open an orange account.
            activationResponse!!.hasOrangeDomesticAccount || activationResponse!!.hasEOrangeDomesticAccount || accountOpened -> actions.add(OaRuleSuccessAction(activationResponse!!.oARuleType))
            else -> actions.add(OrangeAccountAction())
        }
        actions.add(BillPaymentSuccessAction())
        val content = SuccessPageInfo(description, null, secondaryDescription, null)
        // The primary text is marked as plain rather than HTML and the page shows the given gif.
        val model = SuccessPageModel.Builder().title(getString(R.string.orange_extra)).isPrimaryHtml(false).info(content).gifId(R.raw.mutlu_biri_kartalim).build()
        SuccessActivity.launchWithButtons(this, model, successAction, button, null, actions, true, null, true)
    }

    /**
     * Replaces the field componentList so that onActivityResult can reach the open-account
     * checkbox built here.
     */
    private fun showApplicationForm(activationResponse: CheckOrangeExtraActivationResponse, textModel: TextModel, bitmap: Bitmap?) {
        trackAdobeState("turuncu_ekstra")

        componentList = ComponentList()

        componentList.add(ComponentImage(bitmap).apply { shouldDrawSeparator = false })
        componentList.addComponentSeparator(shouldDrawSeparator = false, verticalSpace = 16f)
        // The "<amount>" and "<rate>" placeholders are replaced with the formatted target amount
        // and the extra interest rate before the text reaches the web view.
        textModel.text = textModel.text.replace("<amount>", AmountFormatter2.formatAmount(activationResponse.orangeExtraTargetAmount))
        textModel.text = textModel.text.replace("<rate>", AmountFormatter2.formatPercent(activationResponse.additionalInterestRate))
        componentList.add(ComponentWebView(textModel.text).apply { shouldDrawSeparator = false })
        componentList.addComponentSeparator(shouldDrawSeparator = false, verticalSpace = 16f)

        // Any orange account, whether domestic, e-domestic or foreign, hides the info message and
        // the open-account checkbox.
        val accountOpenIsHidden = activationResponse.hasOrangeDomesticAccount || activationResponse.hasEOrangeDomesticAccount || activationResponse.hasOrangeForeignAccount
        if (!accountOpenIsHidden) {
            componentList.addComponentSeparator(shouldDrawSeparator = true, verticalSpace = 0f)
            componentList.add(ComponentTextView("tagInfoMessage", getString(R.string.need_to_open_orange_account_to_purchase_orange_extra, AmountFormatter2.formatPercent(this.activationResponse!!.additionalInterestRate))).apply { setTextSize(16f); setTextTypeFace(R.string.font_muli_light); setTextColor(R.color.colorBlackGrey2); setBackgroundColor(R.color.colorAccent); setHasVerticalPadding(true); setLeftIconRes(R.drawable.ic_info); setLeftIconSize(22, 22) })
            componentList.add(ComponentCheckbox("tag_term_open_e_account", getString(R.string.want_to_open_orange_account), false).apply {
                setLinkClickListener(ContractCheckHandler(this@OrangeExtraActivity, ApplicationTextSubTypeEnum.OpenOrangeAccount, ContractActivity.ContractType.ORANGE_ACCOUNT, getString(R.string.contract_title_orange_account), ""))
                setCheckboxClickListener(ApplicationTextCheckHandler(this@OrangeExtraActivity, ApplicationTextSubTypeEnum.OpenOrangeAccount))
                shouldDrawSeparator = false
            })
        }
        // Closes the open-account block with a separator.
        if (!accountOpenIsHidden) {
            componentList.addComponentSeparator(shouldDrawSeparator = true, verticalSpace = 0f)
        }

        // No card of either kind offers "apply"; a plain debit card without an extra card offers
        // "renew"; an extra debit card adds no card checkbox. The extra separator keeps one
        // separator above the card checkbox when the account block is hidden.
        if (!activationResponse.hasDebitCard && !activationResponse.hasExtraDebitCard) {
            if (accountOpenIsHidden) {
                componentList.addComponentSeparator(shouldDrawSeparator = true, verticalSpace = 0f)
            }
            componentList.add(ComponentCheckbox("tag_term_apply_card", getString(R.string.apply_for_debit_card), false))
        } else if (activationResponse.hasDebitCard && !activationResponse.hasExtraDebitCard) {
            if (accountOpenIsHidden) {
                componentList.addComponentSeparator(shouldDrawSeparator = true, verticalSpace = 0f)
            }
            componentList.add(ComponentCheckbox("tag_term_renew_card", getString(R.string.turuncu_kart_konusunda_musteri_temsilcimi_bilgilendirmek_istiyorum), false))
        }

        // This tag is the one onSubmit matches, and the section button carries the activation
        // label.
        val formFragment = FormFragment.newInstance("tag_application_form", componentList, null, FormFragment.SectionButton(R.string.activate_orange_extra, false))
        if (!isFinishing) {
            supportFragmentManager.beginTransaction().replace(R.id.content_layout, formFragment).commit()
        }
    }

    /**
     * Layout: the top image (possibly null), the top message with the rate icon on the left, the
     * current month's income title, the rate message with the same icon on the right at 64 by 64,
     * then the info message.
     */
    private fun showFreemiumScreen(activationResponse: CheckOrangeExtraActivationResponse, bitmap: Bitmap?) {

        val componentList = ComponentList()

        val freemiumDetails = activationResponse.freemiumDetails
        val rateIconUrl = freemiumDetails.rateImageUrl
        val density = (resources.displayMetrics.density).let { AmountFormatter2.DensityBucket.valueOf(it) ?: ScreenDensity.Companion.bucketForDensity(resources.displayMetrics.density) }
        // The rate icon URL is built with the same density suffix as the top image and handed to
        // the text components as a URL rather than a loaded bitmap.
        val path = "$rateIconUrl@$density.png"


        componentList.add(ComponentImage(bitmap).apply {
            shouldDrawSeparator = false
        })

        componentList.add(ComponentTextView("tagTopMessage", freemiumDetails.topMessage).apply {
            setTextSize(17f)
            setTextTypeFace(R.string.font_muli_semibold)
            setTextColor(R.color.colorBlue)
            setBackgroundColor(R.color.colorWhite)
            setHasVerticalPadding(true)
            setLeftIconUrl(path)
            setLeftIconSize(34, 34)
        })
        componentList.addComponentSeparator()
        componentList.addSectionTitle(resources.getString(R.string.orange_extra_interest_revenue, getMonthNames()[LocalDate.now().monthValue - 1]), "tag_term_income", "#FF6600").apply {
            shouldDrawSeparator = false
        }
        componentList.add(ComponentTextView("tagRateMessage", freemiumDetails.rateMessage).apply {
            setTextSize(15f)
            setTextTypeFace(R.string.font_muli)
            setTextColor(R.color.colorGrey)
            setBackgroundColor(R.color.colorWhite)
            setHasVerticalPadding(true)
            setRightIconUrl(path)
            setRightIconSize(64, 64)
        })
        componentList.add(ComponentTextView("tagInfoMessage", freemiumDetails.infoMessage).apply {
            setTextSize(13f)
            setTextTypeFace(R.string.font_muli_light)
            setTextColor(R.color.colorGray)
            setBackgroundColor(R.color.colorAccent)
            setHasVerticalPadding(true)
            setLeftIconRes(R.drawable.ic_info)
        })

        // An empty tag and no button make this screen display-only.
        val formFragment = FormFragment.newInstance("", componentList, null, null)

        if (!isFinishing) {
            supportFragmentManager.beginTransaction().replace(R.id.content_layout, formFragment).commit()
        }
    }
}
