/*
 * Runs a mobile top-up payment as a stepped form: a form step collects the funding product,
 * operator, package and phone number, a confirm step shows the server's confirmation, and
 * execution ends on a success page. Submitting the form step builds a ConfirmMobileTopUpRequest
 * and sends it. The confirm callback stores the returned id and authentication values, refills
 * confirmComponents and opens the confirm step. Submitting that step either updates a favourite or
 * calls execute, which can defer itself behind authentication by reflection. A bundle holding a
 * stored confirm request skips the form and confirms at once.
 */
package com.dorvevel.ingmobil.activity.payment.topup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity
import com.dorvevel.ingmobil.activity.favourites.FavouriteListActivity
import com.dorvevel.ingmobil.activity.favourites.UnauthenticatedFavouriteListActivity
import com.dorvevel.ingmobil.activity.hybrid.AuthenticationInvokerObject
import com.dorvevel.ingmobil.activity.payment.topup.order.create.CreateTopUpPaymentOrderPresenter
import com.dorvevel.ingmobil.activity.payment.topup.order.list.TopUpOrderListWrapperPresenter
import com.dorvevel.ingmobil.activity.payment.topup.recorded.RecordedTopUpPaymentListPresenter
import com.dorvevel.ingmobil.common.success.SuccessActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditableText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentKmhView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentPhonePicker
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSaveTransaction
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorPhoneNumber
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.Card
import com.dorvevel.networking.model.common.CardListTransactionType
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.common.PhoneNumber
import com.dorvevel.networking.model.common.TransactionDetail
import com.dorvevel.networking.model.fat.MobileInfo
import com.dorvevel.networking.model.fat.MobileTopUpCompany
import com.dorvevel.networking.model.fat.MobileTopUpCompanyRecordCode
import com.dorvevel.networking.model.fat.MobileTopUpCompanyWrapper
import com.dorvevel.networking.model.fat.MobileTopUpPackage
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.request.favourite_transactions.UpdateFavouriteTransactionRequest
import com.dorvevel.networking.model.request.payment.ConfirmMobileTopUpRequest
import com.dorvevel.networking.model.request.payment.ExecuteMobileTopUpRequest
import com.dorvevel.networking.model.response.payment.ConfirmMobileTopUpResponse
import com.dorvevel.networking.model.response.payment.ExecuteMobileTopUpResponse
import java.util.LinkedList
import unnamed.ApprovalResourceHelper
import unnamed.BaseView
import unnamed.FavouriteTransactionApi
import unnamed.FormStep
import unnamed.MobileTopUpApi
import unnamed.MobileTopUpCompanyDataProvider
import unnamed.MobileTopUpConfirmCallback
import unnamed.MobileTopUpExecuteCallback
import unnamed.NetworkManager
import unnamed.NoOpDataProvider
import unnamed.RecordedPaymentListPresenter
import unnamed.RecordedPaymentsSuccessHandler
import unnamed.RequestListener
import unnamed.SuccessPageBuilder
import unnamed.SuccessPageInfo
import unnamed.SuccessPageModel
import unnamed.TopUpPackageChangeHandler
import unnamed.UpdateFavouriteListener
import unnamed.AmountFormatter2
import unnamed.ExecuteTopUpCallback
import unnamed.OpenCreateTopUpOrderAction
import unnamed.FavouriteAddAction
import unnamed.ActivityLaunchAction
import unnamed.SteppedFormAction
import unnamed.ReceiptSuccessAction
import unnamed.ShareReceiptSuccessAction
import unnamed.ApprovalUsersSuccessAction
import unnamed.SuccessAction

/**
 * The presenter is its own listener for confirm, execute and favourite-update results, so those
 * callbacks read fields filled earlier by onCreate, confirm and execute; each new confirm
 * overwrites that state.
 */
class TopUpPaymentPresenter(steppedFormView: NSteppedFormView) : NSteppedFormPresenter(steppedFormView), UpdateFavouriteListener, MobileTopUpConfirmCallback, MobileTopUpExecuteCallback {

    /**
     * Cleared and refilled on every confirm response, then handed to execute so its rows can be
     * turned into approval resources; clearing first stops rows from piling up when the user goes
     * back and confirms again.
     */
    private val confirmComponents = ComponentList()
    private var selectedPhone: PhoneNumber? = null
    private var selectedCompany: MobileTopUpCompanyWrapper? = null
    private var selectedGsmPackage: MobileTopUpPackage? = null
    private var selectedAccount: Account? = null
    private var selectedCard: Card? = null
    /**
     * Set only from the fill-form map; when true the confirm step leaves out the save-transaction
     * row.
     */
    private var isRecorded: Boolean = false
    /**
     * Prefill values keyed by the TAG_ constants and by the recorded-screen key; null when the
     * bundle carried none.
     */
    private var mFillFormData: HashMap<String, Any>? = null
    /**
     * Set only when the favourite bundle had a transactionDetail; updateFavouriteTransaction
     * dereferences it with !!, so the inner-menu save path needs it.
     */
    private var favouriteTransactionDetail: TransactionDetail? = null
    private var transactionId: Long = 0
    /**
     * Starts empty and is replaced either by the bundle's stored request or by confirm(); the
     * confirm and success callbacks read account, card, company, phone and package from it, so it
     * must be set before they run.
     */
    private var mConfirmRequest: ConfirmMobileTopUpRequest = ConfirmMobileTopUpRequest()

    /**
     * True when started with a stored confirm request; hides the form, drops the previous button
     * and the save row, and changes the success actions and error display.
     */
    private var mIsFromFavourite: Boolean = false
    /**
     * Read from the bundle only on the favourite path; switches the confirm step to an editable
     * name and a save button that updates the favourite instead of executing.
     */
    private var mIsFromInnerMenu: Boolean = false
    /**
     * Set in onCreate and again in execute; onExecuteMobileTopUp reads it, so onCreate must have
     * run with a non-null context.
     */
    private lateinit var mContext: Context

    companion object {

        const val EXTRA_FILL_FORM_DATA = "EXTRA_FILL_FORM_DATA"
        private const val TAG_PRODUCT_SELECTION = "tagProductSelection"
        const val TAG_PAYMENT_FORM = "tagPaymentForm"

        private const val TAG_PACKAGE = "tagPackage"
        private const val TAG_SAVE_TRANSACTION = "tagSaveTransaction"
        private const val TAG_FAVOURITE_NAME = "tagFavouriteName"

        const val TAG_PHONE = "tagPhone"
        const val TAG_RECORDED_ITEM_DATA = "tagRecordedItemData"
        const val TAG_OPERATOR = "tagOperator"
        const val TAG_IS_RECORDED = "tagIsRecorded"

        @JvmStatic
        fun gsmCompanyContains(list: List<MobileTopUpCompanyWrapper>, company: MobileTopUpCompany): Boolean {
            for (companyWrapper in list) {
                if (companyWrapper.company == company) {
                    return true
                }
            }
            return false
        }

        /**
         * mapOf keeps insertion order, so the keys list the tab presenters in index order 0 to 3
         * and createIntent passes them as the presenter list.
         */
        @JvmField
        val tabMap: Map<Class<out NSteppedFormPresenter>, Int> = mapOf(
                TopUpPaymentPresenter::class.java to 0,
                CreateTopUpPaymentOrderPresenter::class.java to 1,
                RecordedTopUpPaymentListPresenter::class.java to 2,
                TopUpOrderListWrapperPresenter::class.java to 3)

        fun createIntent(context: Context, selectedPage: Class<*>): Intent {
            val intent = Intent(context, NSteppedFormActivity::class.java)
            intent.putExtra("theme", R.style.FormWithBackTheme)
            intent.putExtra("presenters", ArrayList(tabMap.keys))
            intent.putExtra("tabbedFormTitle", context.getString(R.string.topup_payment))
            intent.putExtra("presenterClass", NTabbedFormPresenter::class.java)
            // Looks up the tab index of the requested presenter class, e.g.
            // RecordedTopUpPaymentListPresenter gives 2.
            intent.putExtra("currentTab", tabMap[selectedPage])
            return intent
        }
    }

    override fun getAdobeKey(): String = "payments_gsm"

    override fun getTitle(): String? = context?.getString(R.string.title_topup_payment)

    override fun getOptionsMenuResourceId(): Int = R.menu.menu_finish_payment_flow

    override fun onReady() {}

    override fun onCreate(context: Context?, bundle: Bundle?) {
        super.onCreate(context, bundle)

        // Throws if the context is null; everything after relies on it.
        mContext = context!!

        // A stored confirm request under this name marks a favourite launch: it is confirmed at
        // once without the form, and the confirm callback opens the confirm step.
        val confirmRequest = bundle?.getSerializable(TransactionType.InstantGsmPayment.name)
        if (confirmRequest != null) {
            mIsFromFavourite = true
            mConfirmRequest = confirmRequest as ConfirmMobileTopUpRequest
            // bundle cannot be null here, because a non-null confirmRequest was read from it.
            val transactionDetail = bundle!!.getSerializable("transactionDetail")
            if (transactionDetail != null)
                favouriteTransactionDetail = transactionDetail as TransactionDetail
            MobileTopUpApi.confirmMobileTopUp(mConfirmRequest, this)

            // getBoolean returns false when the key is absent, so the flag stays off unless the
            // launcher set it.
            mIsFromInnerMenu = bundle.getBoolean("fromInnerMenu")
        }

        if (bundle != null && bundle.containsKey(EXTRA_FILL_FORM_DATA)) {
            mFillFormData = bundle.getSerializable(EXTRA_FILL_FORM_DATA) as HashMap<String, Any>
            // isRecorded stays false unless the map holds the key; a non-Boolean value there makes
            // the cast throw.
            if (mFillFormData?.containsKey(TAG_IS_RECORDED) == true)
                isRecorded = mFillFormData!![TAG_IS_RECORDED] as Boolean
        }

        // When the launcher signalled a home button, RESULT_OK is set up front so the caller gets
        // it whatever the outcome; mContext must be a BaseActivity for this cast.
        if (bundle != null && bundle.getBoolean("EXTRA_IS_HOME_BUTTON_EXISTS", false))
            (mContext as BaseActivity).setResult(Activity.RESULT_OK)
    }

    override fun getInitialFragment(): FormStep {

        // Components are added in display order: product, operator, package, phone, then a hidden
        // text row.
        val componentList = ComponentList()
        componentList.addComponentSeparator(false, 6f)
        componentList.addSectionTitle(getString(R.string.money_transfers_6))
        componentList.addProduct(TAG_PRODUCT_SELECTION, TransactionType.MobileTopUp).setCardListTransactionType(CardListTransactionType.Payment)
        componentList.addSectionTitle(getString(R.string.payments_89))

        val operatorDropSide = ComponentDropSide<MobileTopUpCompanyWrapper>(TAG_OPERATOR, context!!.getString(R.string.hint_operator), context!!.getString(R.string.payments_90), MobileTopUpCompanyDataProvider())
        // Selecting index 0 by default means an operator is picked without the user opening the
        // list.
        operatorDropSide.setDefaultSelectItemAtSelectedIndex(true)
        operatorDropSide.setSelectedOptionIndex(0)
        componentList.add(operatorDropSide)
        // The package list starts with a no-op data provider; ValidatorNotNull blocks continuing
        // while no package is chosen.
        val packageDropSide = ComponentDropSide<MobileTopUpPackage>(TAG_PACKAGE, context!!.getString(R.string.hint_gsm_package), context!!.getString(R.string.hint_gsm_package), NoOpDataProvider())
        packageDropSide.setInputValidator(ValidatorNotNull())
        packageDropSide.setDefaultSelectItemAtSelectedIndex(true)
        packageDropSide.setScopeChangeHandler(TopUpPackageChangeHandler(false))
        componentList.add(packageDropSide)
        val phonePicker = componentList.addPhonePicker(TAG_PHONE)
        // A prefilled phone replaces the picker's value before the validator is attached.
        if (mFillFormData?.containsKey(TAG_PHONE) == true)
            phonePicker.value = mFillFormData!![TAG_PHONE] as PhoneNumber
        phonePicker.setInputValidator(ValidatorPhoneNumber())
        // The hidden row carries recorded-item data with the form components without showing it.
        val textView = componentList.addText("", TAG_RECORDED_ITEM_DATA)
        textView.setHidden(true)
        if (mFillFormData?.containsKey(TAG_RECORDED_ITEM_DATA) == true)
            textView.value = mFillFormData!![TAG_RECORDED_ITEM_DATA] as String

        // Its tag TAG_PAYMENT_FORM is what onStepSubmit matches to start confirm.
        val formFragment = FormFragment.newInstance(TAG_PAYMENT_FORM, componentList, null, FormFragment.SectionButton(R.string.action_continue, true))
        // On a favourite launch the confirm request is already sent, so the form is hidden rather
        // than shown empty.
        if (mIsFromFavourite) {
            formFragment.setFormVisibility(View.GONE)
        }
        return formFragment
    }

    override fun getInfoCodeEnum(): InfoCodeEnum {
        return InfoCodeEnum.Odemeler_Cep_Lira_Yukleme_Cep_Lira_Yukleme
    }

    override fun getAuthLevel(): Array<AuthLevelTypeEnum> {
        return arrayOf(AuthLevelTypeEnum.Low, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer)
    }

    override fun onStepSubmit(tag: String, components: LinkedList<FormComponentAdapter<*>>, bundle: Bundle?) {
        if (tag == TAG_PAYMENT_FORM) {
            confirm(components)
        } else if (tag == "confirmFragment") {
            if (mIsFromInnerMenu) {
                updateFavouriteTransaction(components)
            } else {
                // The presenter's state is passed as arguments so execute can be called again
                // later by reflection with the same values.
                execute(components, transactionId.toLong(), confirmComponents, context!!, mIsFromFavourite, mIsFromInnerMenu, mConfirmRequest)
            }
        }
    }

    private fun confirm(components: LinkedList<FormComponentAdapter<*>>) {

        val mobileInfo = MobileInfo()

        var companyRecordCode: MobileTopUpCompanyRecordCode? = null

        // Components are read by tag; any other tag is ignored, and a later component with the
        // same tag overwrites an earlier one.
        for (formComponentAdapter in components) {
            val tag = formComponentAdapter.tag

            when (tag) {
                TAG_PRODUCT_SELECTION -> {
                    val p = formComponentAdapter as ComponentProductSelection
                    // Either the account or the card may be null, depending on which kind of
                    // product was picked.
                    selectedAccount = p.value.account?.account
                    selectedCard = p.value.card?.card

                }
                TAG_OPERATOR -> selectedCompany = formComponentAdapter.value as MobileTopUpCompanyWrapper?
                TAG_PACKAGE -> selectedGsmPackage = (formComponentAdapter as ComponentDropSide<*>).value as MobileTopUpPackage
                TAG_PHONE -> selectedPhone = (formComponentAdapter as ComponentPhonePicker).value
            }
        }

        mobileInfo.company = selectedCompany?.company
        mobileInfo.phoneNumber = selectedPhone
        // Collects every record-code constant whose name equals the company's enum name; e.g. if
        // both enums have a constant X, record code X is sent. With no match companyRecordCode
        // stays null.
        val companyRecordCodeList = MobileTopUpCompanyRecordCode.values()
        var companyRecordCodeTemp: MutableList<MobileTopUpCompanyRecordCode> = ArrayList()
        for (companyRecordCodeObj in companyRecordCodeList) {
            if (mobileInfo.company.name == companyRecordCodeObj.name) {
                companyRecordCodeTemp.add(companyRecordCodeObj)
            }
        }
        // the last record code whose name matches the company is used
        for (companyRecordCodeObj in companyRecordCodeTemp) {
            companyRecordCode = companyRecordCodeObj
        }

        // A fresh request each time, so nothing from an earlier attempt or a stored favourite
        // request remains.
        mConfirmRequest = ConfirmMobileTopUpRequest()
        mConfirmRequest.fromAccount = selectedAccount
        mConfirmRequest.fromCard = selectedCard
        mConfirmRequest.mobileInfo = mobileInfo
        mConfirmRequest.setmPackage(selectedGsmPackage)
        mConfirmRequest.companyRecordCode = companyRecordCode

        val confirmRequest = mConfirmRequest

        MobileTopUpApi.confirmMobileTopUp(confirmRequest, this)
    }

    /**
     * Public and typed to match the parameter classes given to AuthenticationInvokerObject, which
     * finds it by the name execute; changing the signature breaks that reflective call.
     */
    fun execute(components: LinkedList<FormComponentAdapter<*>>, transactionId: Long, confirmComponentList: ComponentList, context: Context, isFromFavourite: Boolean, isFromInnerMenu: Boolean, confirmRequest: ConfirmMobileTopUpRequest) {
        // Fields are reassigned from the arguments because a reflective re-run after
        // authentication supplies the values held by the invoker.
        mContext = context
        mIsFromFavourite = isFromFavourite
        mIsFromInnerMenu = isFromInnerMenu
        mConfirmRequest = confirmRequest

        val selectedTransactionId = transactionId

        var transactionName = ""

        // The save-transaction value becomes the record name; an empty string is used when nothing
        // was entered.
        for (adapter in components) {
            val formComponentAdapter = adapter
            val tag = formComponentAdapter.tag
            if (tag == TAG_SAVE_TRANSACTION)
                transactionName = (formComponentAdapter as ComponentSaveTransaction).value ?: ""
        }

        val body = ExecuteMobileTopUpRequest()
        body.transactionId = selectedTransactionId
        body.recordName = transactionName
        // The confirm rows are serialised as approval resources for the execute request.
        body.approvalResources = ApprovalResourceHelper.formComponentsToJson(context, confirmComponentList)

        // This flag comes from setAuthenticationValues in the confirm callback, so execute must
        // follow a confirm response.
        if (isAuthenticationRequired) {
            // The class list must line up, in order, with execute's parameters: LinkedList,
            // primitive long, ComponentList, Context, two primitive booleans,
            // ConfirmMobileTopUpRequest.
            val authenticationInvokerObject = AuthenticationInvokerObject(formView as BaseView,
                    TopUpPaymentPresenter::class.java,
                    "execute",
                    LinkedList::class.java, Long::class.javaPrimitiveType, ComponentList::class.java,
                    Context::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    ConfirmMobileTopUpRequest::class.java)

            authenticationInvokerObject.setObjectArgs(components, transactionId, confirmComponentList, context, isFromFavourite, isFromInnerMenu, confirmRequest)

            authenticateTransaction(body.transactionId, authenticationInvokerObject)
        } else {
            MobileTopUpApi()
            // The presenter serves as both the execute callback and the request listener;
            // onBeforeRequest is called before the request is enqueued.
            val listener: MobileTopUpExecuteCallback = this
            listener.onBeforeRequest()
            NetworkManager.getInstance().paymentService.executeMobileTopUp(body).enqueue(ExecuteTopUpCallback(listener, listener as RequestListener))
        }
    }

    private fun updateFavouriteTransaction(components: LinkedList<FormComponentAdapter<*>>) {
        // Starts with the stored favourite name, replaced by the edited text when the name row is
        // present.
        var favouriteName = this.favouriteTransactionDetail!!.favouriteName

        for (adapter in components) {
            val formComponentAdapter = adapter
            val tag = formComponentAdapter.tag
            if (tag == TAG_FAVOURITE_NAME)
                favouriteName = (formComponentAdapter as ComponentEditableText).value
        }

        val updateFavouriteTransactionRequest = UpdateFavouriteTransactionRequest()

        // The favourite is identified by the stored detail's transactionId, and its amount is kept
        // unchanged.
        updateFavouriteTransactionRequest.favouriteId = this.favouriteTransactionDetail!!.transactionId
        updateFavouriteTransactionRequest.transactionAmount = this.favouriteTransactionDetail!!.amount
        updateFavouriteTransactionRequest.favouriteName = favouriteName
        updateFavouriteTransactionRequest.userId = INGApplication.getInstance().appSession.decryptedSession

        val addFavouriteTransactionApi = FavouriteTransactionApi()
        // The result comes back through onUpdateFavourite.
        addFavouriteTransactionApi.updateFavouriteTransaction(updateFavouriteTransactionRequest, this)
    }

    override fun onConfirmMobileTopUp(response: ConfirmMobileTopUpResponse?) {
        // Throws on a null response; the authentication values set here decide the branch taken
        // later in execute.
        setAuthenticationValues(response!!.isAuthenticationRequired, response.phoneNumberList, response.commTransactionId)

        // Stored as the Long it is; the confirm step hands it to execute.
        transactionId = response.transactionId

        // The list is shared with execute, so it is rebuilt in place rather than replaced.
        confirmComponents.clear()
        if (mIsFromInnerMenu && favouriteTransactionDetail != null) {
            confirmComponents.addEditableText(TAG_FAVOURITE_NAME, getString(R.string.favourite_5), favouriteTransactionDetail!!.favouriteName)
        }
        // Only one funding row appears when just one of account and card is set; both rows use the
        // same id.
        val account = mConfirmRequest.fromAccount
        if (account != null)
            confirmComponents.addSimple(R.string.payments_13, getString(R.string.payments_13), account.formattedString)
        val card = mConfirmRequest.fromCard
        if (card != null)
            // The card number is decrypted, then masked by the formatter before display.
            confirmComponents.addSimple(R.string.payments_13, getString(R.string.money_transfers_23), AmountFormatter2.maskCardNumber16(INGApplication.getInstance().crypt.decrypt(card.cardNumber)))
        confirmComponents.addSimple(R.string.payments_90, getString(R.string.payments_90), mConfirmRequest.mobileInfo.company.name)
        // Area code and number are concatenated and formatted in the parenthesized style.
        confirmComponents.addSimple(R.string.payments_92, getString(R.string.payments_92), AmountFormatter2.formatPhoneNumber(mConfirmRequest.mobileInfo.phoneNumber.areaCode + mConfirmRequest.mobileInfo.phoneNumber.number, AmountFormatter2.PhoneFormat.PARENTHESIZED))
        confirmComponents.addSimple(R.string.money_transfers_9, getString(R.string.money_transfers_9), AmountFormatter2.formatAmountWithSymbol(mConfirmRequest.getmPackage().amount, 2))
        // This row shows a fixed literal, not a value from the response.
        confirmComponents.addSimple(R.string.payments_93, getString(R.string.payments_93), "0 TL")
        // The total row repeats the package amount, formatted with 2 decimals.
        confirmComponents.addSimple(R.string.payments_94, getString(R.string.payments_94), AmountFormatter2.formatAmountWithSymbol(mConfirmRequest.getmPackage().amount, 2))
        if (!mIsFromFavourite && !isRecorded) {
            confirmComponents.addSaveTransactionView(TAG_SAVE_TRANSACTION)
        }
        if (response.isOverdraftFlag) {
            confirmComponents.add(ComponentKmhView(response.overdraftMessage))
        }

        // Favourite launches get no previous button; inner-menu launches get a save button, which
        // onStepSubmit routes to the favourite update.
        val confirmFragment = FormFragment.newInstance("confirmFragment", confirmComponents,
                if (mIsFromFavourite) null else FormFragment.SectionButton.previousButton(),
                if (mIsFromInnerMenu) FormFragment.SectionButton.saveButton(false) else FormFragment.SectionButton.confirmButton())

        formView.openStep("confirmFragment", confirmFragment)

        trackAdobeConfirmState()
    }

    override fun onExecuteMobileTopUp(response: ExecuteMobileTopUpResponse?) {
        // Throws on a null response; passes mIsFromFavourite as the shortcut flag.
        showSuccess(mContext, response!!, mIsFromFavourite, mIsFromInnerMenu)

        trackAdobeSuccessState()
    }

    override fun onUpdateFavourite() {
        val successPageModel = SuccessPageModel.Builder().info(SuccessPageInfo(getString(R.string.title_your_transaction_is_success), null, null, null)).showCloseIcon(true).build()
        // context must be an Activity; the success page shows only a close icon.
        SuccessActivity.launchIntentAndFinish(context as Activity, SuccessPageBuilder(context).setPage(successPageModel).toIntent(), true)
    }

    fun showSuccess(context: Context, response: ExecuteMobileTopUpResponse,
                    isFromShortCut: Boolean, isFromInnerMenu: Boolean) {

        val primaryAction: SuccessAction
        val secondaryAction: SuccessAction

        // Shortcut launches offer the favourites list, the signed-in or the unauthenticated one
        // depending on the inner-menu flag, and home as the primary action.
        if (isFromShortCut) {
            if (isFromInnerMenu) {
                secondaryAction = ActivityLaunchAction(context.getString(R.string.transfer_my_favourites), FavouriteListActivity::class.java)
            } else {
                secondaryAction = ActivityLaunchAction(context.getString(R.string.transfer_my_favourites), UnauthenticatedFavouriteListActivity::class.java)
            }
            primaryAction = ActivityLaunchAction(context.getString(R.string.title_go_home), DashboardActivity::class.java)

        } else {

            var navigatedFromRecordedScreen = false

            // The flag is read only if the fill-form map has the recorded key; its value must be a
            // Boolean.
            if (mFillFormData != null && mFillFormData!!.containsKey(RecordedPaymentListPresenter.getFromRecordedKey())) {
                val fromRecordedKeyValue = mFillFormData?.get(RecordedPaymentListPresenter.getFromRecordedKey())
                navigatedFromRecordedScreen = fromRecordedKeyValue as Boolean
            }

            if (navigatedFromRecordedScreen) {
                secondaryAction = RecordedPaymentsSuccessHandler()
                primaryAction = ActivityLaunchAction(context.getString(R.string.title_to_main_menu), DashboardActivity::class.java)
            } else {
                // Otherwise the secondary action reopens this tabbed form with the same presenter
                // list.
                secondaryAction = SteppedFormAction(context.getString(R.string.to_payment), context.getString(R.string.topup_payment), ArrayList(tabMap.keys), true)
                primaryAction = ActivityLaunchAction(context.getString(R.string.title_to_main_menu), DashboardActivity::class.java)
            }

        }

        val displayableActions = LinkedList<SuccessAction>()
        var scrollId = R.raw.success_animation
        var successMessage: String
        var registerText: String?
        var successMessage2: String?
        if (response.receipt != null) {
            successMessage = context.getString(R.string.success_message_payment)
            successMessage2 = context.getString(R.string.reference_value)
            registerText = response.receipt.registerString

            if (mConfirmRequest.fromAccount != null) {
                displayableActions.add(ReceiptSuccessAction(response.receipt, TransactionType.MobileTopUp, null))
                displayableActions.add(ShareReceiptSuccessAction(response.receipt, TransactionType.MobileTopUp))
            }
        } else {
            // A positive approvalId means the payment went for approval; e.g. approvalId 57 shows
            // "57" with the approval animation.
            if (response.approvalId > 0) {
                successMessage = context.getString(R.string.success_message_send_to_approval_grid)
                successMessage2 = context.getString(R.string.approval_id)
                registerText = response.approvalId.toString()
                displayableActions.add(ApprovalUsersSuccessAction(response.approvalId))
                scrollId = R.raw.approval_animation

            } else {
                // Without a receipt or approval id, no second message or register text is shown.
                successMessage = context.getString(R.string.success_message_payment)
                registerText = null
                successMessage2 = null
            }
        }

        // Adding as favourite is offered only outside shortcut launches.
        if (!isFromShortCut) {
            displayableActions.add(FavouriteAddAction(response.transactionId, "InstantGsmPayment"))
        }

        if (!mIsFromFavourite) {
            // The create-order action is offered only for one specific company and only outside
            // favourite launches; it reuses the confirm request's package, funding source, company
            // and phone.
            if (mConfirmRequest.mobileInfo.company == MobileTopUpCompany.Turkcell) {
                displayableActions.add(OpenCreateTopUpOrderAction(mConfirmRequest.getmPackage()!!,
                        mConfirmRequest.fromAccount,
                        mConfirmRequest.fromCard,
                        mConfirmRequest.mobileInfo.company!!,
                        mConfirmRequest.mobileInfo.phoneNumber!!))
            }
        }

        val message = SuccessPageInfo(successMessage, null, successMessage2, registerText)

        val successPageModel = SuccessPageModel.Builder().title(context.getString(R.string.topup_payment)).info(message).gifId(scrollId).build()

        SuccessActivity.launchWithButtons(context as Activity, successPageModel, secondaryAction, primaryAction, null, displayableActions, true, TransactionType.MobileTopUp, true)
    }

    override fun onStepCancel(tag: String?) {
        // Cancelling the confirm step re-tracks the current state.
        if ("confirmFragment" == tag) {
            trackAdobeCurrentState()
        }
    }

    override fun onResponseError(response: Any?) {
        // Favourite launches outside the inner menu show the error on the activity with the flag
        // set to true; all other cases use the default handling.
        if (mIsFromFavourite && !mIsFromInnerMenu) {
            // This check and the cast both assume the context is a BaseActivity when not null.
            if (context as BaseActivity? != null) {
                val error = response as INGError
                (context as BaseActivity).showErrorMessage(error, true)
            }
        } else {
            super.onResponseError(response)
        }
    }
}
