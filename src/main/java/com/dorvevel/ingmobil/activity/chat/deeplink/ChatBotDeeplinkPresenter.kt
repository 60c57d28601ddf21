/*
 * Opens the screen that a chat bot deep link asks for. callFunc maps the URI host to an
 * XTURLHandler.DeepLinkAction and reads the query parameters it needs. For most actions it then
 * starts a coroutine on uiScope that loads the needed list (accounts, cards, loans, categories,
 * plans) through the interactor or the session cache. It picks the requested item with the
 * companion lookup helpers and starts an activity through view. The suspend loaders share one
 * shape: show the waiting dialog, await the interactor, pass any error to view.onError, dismiss
 * the dialog, and return the payload or null. Each launch goes through a null-safe view, so
 * nothing opens while no view is attached.
 */
package com.dorvevel.ingmobil.activity.chat.deeplink

import android.content.Intent
import android.net.Uri
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.assistant.rule_list.AssistantRuleListActivity
import com.dorvevel.ingmobil.activity.cards.advance.AdvanceActivity
import com.dorvevel.ingmobil.activity.cards.payments.CardPaymentsActivity
import com.dorvevel.ingmobil.activity.cards.review.CardReviewActivity
import com.dorvevel.ingmobil.activity.cards.review.DebitCardReviewPresenter
import com.dorvevel.ingmobil.activity.payment.bill.PaymentBillActivity
import com.dorvevel.ingmobil.activity.payment.corporate.insurance.PersonalPensionPresenter
import com.dorvevel.ingmobil.activity.payment.loan.LoanPaymentActivity
import com.dorvevel.ingmobil.activity.payment.loan.detail.LoanDetailActivity
import com.dorvevel.ingmobil.activity.transfers.internal.to_recorded.RecordedTransactionsListActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity
import com.dorvevel.ingmobil.notification.XTURLHandler
import com.dorvevel.networking.model.bkr.PaymentPlan
import com.dorvevel.networking.model.common.AccountListItem
import com.dorvevel.networking.model.common.Card
import com.dorvevel.networking.model.common.CardListTransactionType
import com.dorvevel.networking.model.common.CardModel
import com.dorvevel.networking.model.common.GetCorporatePaymentsListResponse
import com.dorvevel.networking.model.common.LoanSummary
import com.dorvevel.networking.model.common.OaCategoryEnum
import com.dorvevel.networking.model.common.OaCategoryModel
import com.dorvevel.networking.model.common.OaMenuEnum
import com.dorvevel.networking.model.common.PaymentSubCategoryItemModel
import com.dorvevel.networking.model.kkr.StatementPeriod
import com.dorvevel.networking.model.mbr.RecordedTransactionModel
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.response.loan.GetLoanPaymentPlanResponse
import kotlinx.coroutines.launch
import com.dorvevel.ingmobil.ing.INGApplication
import unnamed.AmountFormatter2
import unnamed.AssistantCategoryIntents
import unnamed.Instantiator
import unnamed.PaymentListFragment
import unnamed.TransferFormLauncher
import unnamed.ViewPresenter
import unnamed.callService
import java.io.Serializable
import java.util.Date

class ChatBotDeeplinkPresenter : ViewPresenter<ChatBotDeeplinkView>() {
    /**
     * Every network loader below goes through this instance, so it must be assigned before any
     * deep link is handled; the init block does that at construction.
     */
    val interactor: ChatBotDeeplinkInteractor

    init {
        // the data factory is touched before the interactor is created
        dataFactory
        interactor = Instantiator.createInstance(ChatBotDeeplinkInteractor::class.java)
    }

    /**
     * Loads the corporate payments list and opens the stepped payment form for the sub category
     * whose transfer type matches type. It opens NSteppedFormActivity with
     * PersonalPensionPresenter as its presenter class and the matched item as the form's input. If
     * no sub category matches, or the call yields no MainList, no screen opens.
     */
    private fun getInsurancePayment(type: RecordedTransferTypeEnum) {
        uiScope.callService(view, { response: GetCorporatePaymentsListResponse ->
            // finds the sub category whose transfer type matches the requested one
            var item: PaymentSubCategoryItemModel? = null
            val mainList = response.MainList
            if (mainList != null) {
                for (main in mainList) {
                    // Compares enum names, not instances, so the match depends only on the
                    // TransferType name string equalling the requested constant's name.
                    val found = main.SubItemList?.firstOrNull { it.TransferType?.name == type.name }
                    // The loop does not stop at the first hit, so a match in a later main category
                    // overwrites an earlier one. Example: if categories A and B both hold an
                    // AllianzLife item, B's item is used.
                    if (found != null) item = found
                }
            }
            val selected = item
            if (selected != null) {
                val intent = Intent()
                intent.putExtra("presenterClass", PersonalPensionPresenter::class.java)
                intent.putExtra("theme", R.style.EftTheme)
                intent.putExtra(PaymentListFragment.itemKey, selected as Serializable)
                // With CLEAR_TOP and SINGLE_TOP, an instance of the form already in the task is
                // reused and the activities above it are cleared, instead of a second copy being
                // stacked.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                view?.startActivity(intent, NSteppedFormActivity::class.java)
            }
        }) { interactor.getCorporatePaymentList() }
    }

    /**
     * Opens the internal transfer form, passing index and type straight to TransferFormLauncher.
     * When an IBAN is given, it is matched against the Undefined account list, and the matched
     * account is preselected. A missing IBAN or no match gives null, and the form opens with no
     * account chosen.
     */
    private fun getInternalTransfer(iban: String?, index: Int, type: Int) {
        uiScope.launch {
            view?.let {
                val related = if (iban != null) getRelatedAccount(this@ChatBotDeeplinkPresenter, iban, getAccounts(TransactionType.Undefined)) else null
                it.startActivity(TransferFormLauncher.buildTransferFormIntent(null, type, related, false, view?.getStringByKey(R.string.ingmobil_chat_bot_option_fast_send_amount_input_hint), index), NSteppedFormActivity::class.java)
            }
        }
    }

    /**
     * Same flow as getInternalTransfer but builds the EFT form, with index passed through and type
     * fixed at 0. It awaits getAvailableEftDate first, so that call's waiting dialog and any error
     * it reports come before the form opens.
     */
    private fun launchOtherBankTransfer(presenter: ChatBotDeeplinkPresenter, iban: String?, index: Int) {
        presenter.uiScope.launch {
            presenter.view?.let {
                val related = if (iban != null) getRelatedAccount(presenter, iban, presenter.getAccounts(TransactionType.Undefined)) else null
                val eftDate = presenter.getAvailableEftDate(Date())
                it.startActivity(TransferFormLauncher.buildEftFormIntent(null, 0, related, false, it.getStringByKey(R.string.nativebridge_fts_redirect_finishbuttonlabel), index), NSteppedFormActivity::class.java)
            }
        }
    }

    /**
     * Resolves the card by number from the Undefined card list and opens its review screen on tab
     * statementIndex (callFunc passes 0 to 4). Debit cards are sent to the stepped form through
     * DebitCardReviewPresenter instead.
     */
    private fun getCardDetail(cardNumber: String, statementIndex: Int) {
        uiScope.launch {
            val card = getRelatedCard(this@ChatBotDeeplinkPresenter, cardNumber, getCards(CardListTransactionType.Undefined))
            if (card != null) {
                var intent = CardReviewActivity.createIntent(null, card, false, statementIndex)
                var cls: Class<*> = CardReviewActivity::class.java
                if (card.isDebitCard) {
                    // Building the debit intent needs a Context; if the view has detached by now,
                    // the coroutine returns and no screen starts.
                    intent = DebitCardReviewPresenter.createIntent(view?.asContext() ?: return@launch, card)
                    cls = NSteppedFormActivity::class.java
                }
                view?.startActivity(intent, cls)
            }
        }
    }

    /**
     * Looks the card up in the list for the given type, not in the Undefined list. currentTab
     * selects the AdvanceActivity tab: callFunc passes 0 for a plain cash advance and 1 for the
     * installment variant.
     */
    private fun getCashAdvance(cardNumber: String, type: CardListTransactionType, currentTab: Int) {
        uiScope.launch {
            val card = getRelatedCard(this@ChatBotDeeplinkPresenter, cardNumber, getCards(type))
            if (card != null) {
                view?.startActivity(AdvanceActivity.createIntent(null, card, currentTab), AdvanceActivity::class.java)
            }
        }
    }

    private fun getOrangeAssistantCategory(menu: OaMenuEnum, category: OaCategoryEnum) {
        uiScope.launch {
            // NT_AGENDA is the only category routed to NSteppedFormActivity; every other category
            // opens AssistantRuleListActivity. The check compares the oaCategoryEnum values rather
            // than the enum instances.
            val cls = if (category.oaCategoryEnum == OaCategoryEnum.NT_AGENDA.oaCategoryEnum) NSteppedFormActivity::class.java else AssistantRuleListActivity::class.java
            val related = getRelatedCategoryModel(this@ChatBotDeeplinkPresenter, category, getOACategories(menu))
            if (related != null) {
                val intent = AssistantCategoryIntents.create(menu, related)
                view?.startActivity(intent, cls)
            }
        }
    }

    /**
     * Opens the loan detail, plan or payment screen for the loan with this reference. If the loan
     * list is missing or holds no such loan, the coroutine ends with nothing opened. For PLAN and
     * PAYMENT, a null payment plan response falls back to the plain detail screen. Example:
     * PAYMENT with a plan of 12 entries opens LoanPaymentActivity with the first entry that has no
     * paymentDate and a count of 12.
     */
    private fun getLoanOperations(reference: String, operation: LoanOperation) {
        uiScope.launch {

            val loans = getLoans() ?: return@launch
            val related = getRelatedLoan(this@ChatBotDeeplinkPresenter, reference, loans) ?: return@launch

            var intent: Intent = LoanDetailActivity.createIntent(view?.asContext() ?: return@launch, related, null)
            var targetCls: Class<*> = LoanDetailActivity::class.java

            // DETAIL needs no payment plan, so only PLAN and PAYMENT pay for the extra request.
            if (operation.name != LoanOperation.DETAIL.name) {

                val plan = getLoanPaymentPlan(reference)

                if (plan != null) {

                    if (operation.name == LoanOperation.PLAN.name)
                        intent = LoanDetailActivity.createIntent(view?.asContext() ?: return@launch, related, plan)
                    else if (operation.name == LoanOperation.PAYMENT.name) {

                        // nextPlan is null when every entry has a paymentDate; it is still passed
                        // on.
                        val nextPlan = getRelatedPaymentPlan(this@ChatBotDeeplinkPresenter, plan.paymentPlanList)

                        intent = LoanPaymentActivity.createIntent(null, related, nextPlan, plan.paymentPlanList.size)
                        targetCls = LoanPaymentActivity::class.java
                    }
                }
            }
            view?.startActivity(intent, targetCls)
        }
    }

    /**
     * Loaders follow this order: the dialog shows before the request and is dismissed after it. An
     * error is reported through view.onError, and the method still returns whatever payload came
     * back, or null.
     */
    suspend fun getAvailableEftDate(date: Date): Date? {
        view?.showWaitingDialog()

        val response = interactor.getFirstAvailableEftDate(date)
        response.error?.let { view?.onError(it) }

        val data = response.response

        view?.dismissWaitingDialog()

        return data?.firstAvailableEftDate
    }

    /**
     * Returns the category list for menu. getOrangeAssistantCategory then searches it by category.
     */
    suspend fun getOACategories(menu: OaMenuEnum): List<OaCategoryModel>? {
        view?.showWaitingDialog()

        val response = interactor.getOrangeAssistantCategories(menu)
        response.error?.let { view?.onError(it) }

        val data = response.response

        view?.dismissWaitingDialog()

        return data?.categories
    }

    /**
     * Returns the loan summaries that getLoanOperations searches by reference number.
     */
    suspend fun getLoans(): List<LoanSummary>? {
        view?.showWaitingDialog()

        val response = interactor.getCredits()
        response.error?.let { view?.onError(it) }

        val data = response.response

        view?.dismissWaitingDialog()

        return data?.loanSummaryList
    }

    /**
     * Returns the whole plan response rather than only its list, because getLoanOperations needs
     * both the list and the object it passes to LoanDetailActivity.
     */
    suspend fun getLoanPaymentPlan(reference: String): GetLoanPaymentPlanResponse? {
        view?.showWaitingDialog()

        val response = interactor.getLoanPaymentPlan(reference)
        response.error?.let { view?.onError(it) }

        val data = response.response

        view?.dismissWaitingDialog()

        return data
    }

    /**
     * Asks the session first and goes to the network only when the session has no list for this
     * type. A cached empty list counts as a hit. Accounts fetched here are returned but not
     * written back to the session.
     */
    suspend fun getAccounts(type: TransactionType): List<AccountListItem>? {
        var accounts: List<AccountListItem>? = appSession.getAccountsFor(type)

        if (accounts == null) {
            view?.showWaitingDialog()

            val response = interactor.getAccounts(type)
            response.error?.let { view?.onError(it) }

            val data = response.response

            accounts = data?.accountList

            view?.dismissWaitingDialog()
        }

        return accounts
    }

    /**
     * Same cache-first lookup as getAccounts, but a fetched list is written into
     * appSession.cardsByType under type. The map is created on first use.
     */
    suspend fun getCards(type: CardListTransactionType): List<CardModel>? {
        var cards: List<CardModel>? = appSession.getCardsFor(type)

        if (cards == null) {
            view?.showWaitingDialog()

            val response = interactor.getCards(type)
            response.error?.let { view?.onError(it) }

            val data = response.response
            // Only a non-empty result is kept. An empty list or a missing response leaves cards
            // null, so the caller gets null and the next call fetches again.
            if (data != null && data.cardList.size > 0) {
                cards = data.cardList
                (appSession.cardsByType ?: java.util.TreeMap<CardListTransactionType, List<CardModel>>().also { appSession.cardsByType = it })[type] = cards
            }

            view?.dismissWaitingDialog()
        }

        return cards
    }

    suspend fun getCardStatementPeriods(card: Card): List<StatementPeriod>? {
        view?.showWaitingDialog()

        val response = interactor.getCardStatementPeriods(card)
        response.error?.let { view?.onError(it) }

        val data = response.response

        view?.dismissWaitingDialog()

        return data?.statementPeriods
    }

    suspend fun getRecordedTransactions(type: RecordedTransferTypeEnum): List<RecordedTransactionModel>? {
        view?.showWaitingDialog()

        val response = interactor.getRecordedTransactionsList(type)
        response.error?.let { view?.onError(it) }
        
        val data = response.response

        view?.dismissWaitingDialog()

        return data?.beneficiaryList
    }

    /**
     * Entry point for a deep link URI. A host that fromString does not recognise, or a missing
     * host, returns without doing anything. Actions that need a query parameter do nothing when it
     * is absent.
     */
    fun callFunc(data: Uri) {
        when (XTURLHandler.DeepLinkAction.fromString(data.host ?: "") ?: return) {
            XTURLHandler.DeepLinkAction.AllianzInsurance -> getInsurancePayment(RecordedTransferTypeEnum.AllianzInsurance)
            XTURLHandler.DeepLinkAction.AllianzLife -> getInsurancePayment(RecordedTransferTypeEnum.AllianzLife)
            XTURLHandler.DeepLinkAction.AllianzPension -> getInsurancePayment(RecordedTransferTypeEnum.AllianzPension)
            // The tax payment flow has no lookup in this class; the service result goes to a
            // handler built with this presenter.
            XTURLHandler.DeepLinkAction.TaxPayment -> uiScope.callService(view, CorporatePaymentCategoryHandler(this)) { SubPaymentListCoroutine(this).invokeSuspend() }

            // The (index, type) pairs select the form variant. Example: ToIban passes index 1 and
            // type 1, while ToOwnAccount passes 0 and 0.
            XTURLHandler.DeepLinkAction.MoneyTransferInternalToOwnAccount -> getInternalTransfer(data.getQueryParameter("IBAN"), 0, 0)
            XTURLHandler.DeepLinkAction.MoneyTransferInternalToAccount -> getInternalTransfer(data.getQueryParameter("IBAN"), 0, 1)
            XTURLHandler.DeepLinkAction.MoneyTransferInternalToIban -> getInternalTransfer(data.getQueryParameter("IBAN"), 1, 1)
            XTURLHandler.DeepLinkAction.MoneyTransferInternalToDebitCard -> getInternalTransfer(data.getQueryParameter("IBAN"), 2, 1)
            // The other-bank index order differs from the internal one: 1 is account, 0 is IBAN, 2
            // is card.
            XTURLHandler.DeepLinkAction.MoneyTransferOtherBankToAccount -> launchOtherBankTransfer(this, data.getQueryParameter("IBAN"), 1)
            XTURLHandler.DeepLinkAction.MoneyTransferOtherBankToIban -> launchOtherBankTransfer(this, data.getQueryParameter("IBAN"), 0)
            XTURLHandler.DeepLinkAction.MoneyTransferOtherBankToCard -> launchOtherBankTransfer(this, data.getQueryParameter("IBAN"), 2)

            XTURLHandler.DeepLinkAction.RecordedTransactions -> {

                // With no uniqueIdentifier the full recorded list opens for a result with request
                // code 1. Otherwise the single MoneyTransfer record is loaded in a coroutine.
                val uniqueId = data.getQueryParameter("uniqueIdentifier")
                if (uniqueId == null)
                    view?.startActivityForResult(RecordedTransactionsListActivity.createIntent(null), RecordedTransactionsListActivity::class.java, 1)
                else
                    uiScope.launch {

                        RecordedTransferDetailCoroutine(this@ChatBotDeeplinkPresenter, uniqueId, RecordedTransferTypeEnum.MoneyTransfer).invokeSuspend()
                    }
            }
            XTURLHandler.DeepLinkAction.AccountDetail -> {
                val iban = data.getQueryParameter("IBAN")
                if (iban != null)
                    uiScope.launch {

                        getAccountDetail(iban)
                    }
            }

            // The integer sets the starting tab of the card review screen, from 0 (detail) to 4
            // (waiting).
            XTURLHandler.DeepLinkAction.CardDetailSelected -> data.getQueryParameter("cardNumber")?.let { getCardDetail(it, 0) }
            XTURLHandler.DeepLinkAction.CardExtractSelected -> data.getQueryParameter("cardNumber")?.let { getCardDetail(it, 1) }
            XTURLHandler.DeepLinkAction.CardInPeriodSelected -> data.getQueryParameter("cardNumber")?.let { getCardDetail(it, 2) }
            XTURLHandler.DeepLinkAction.CardFutureSelected -> data.getQueryParameter("cardNumber")?.let { getCardDetail(it, 3) }
            XTURLHandler.DeepLinkAction.CardWaitingSelected -> data.getQueryParameter("cardNumber")?.let { getCardDetail(it, 4) }

            XTURLHandler.DeepLinkAction.CardPaymentSelected -> {
                val cardNumber = data.getQueryParameter("cardNumber")
                if (cardNumber != null) uiScope.launch {
                    // Payment deep links search the Payment card list, not the Undefined one.
                    val related = getRelatedCard(this@ChatBotDeeplinkPresenter, cardNumber, getCards(CardListTransactionType.Payment))
                    if (related != null)
                        view?.startActivity(CardPaymentsActivity.createIntent(view?.asContext(), related), CardPaymentsActivity::class.java)
                }
            }

            XTURLHandler.DeepLinkAction.CardCashAdvanceSelected -> data.getQueryParameter("cardNumber")?.let { getCashAdvance(it, CardListTransactionType.CashAdvance, 0) }
            XTURLHandler.DeepLinkAction.CardCashAdvanceInstallmentSelected -> data.getQueryParameter("cardNumber")?.let { getCashAdvance(it, CardListTransactionType.CashAdvance, 1) }

            XTURLHandler.DeepLinkAction.CardExtractSelectedDetail -> {
                val cardNumber = data.getQueryParameter("cardNumber")
                if (cardNumber != null) {
                    val statementNumber = data.getQueryParameter("statementNo")
                    if (statementNumber != null) {
                        // A non-numeric statementNo makes parseInt throw NumberFormatException
                        // here, on the calling thread, before any coroutine starts.
                        val statementNo = Integer.parseInt(statementNumber)
                        uiScope.launch {
                            getCardStatementDetail(cardNumber, CardListTransactionType.Undefined, statementNo)
                        }
                    }
                }
            }

            XTURLHandler.DeepLinkAction.PaymentBillByType -> {
                val type = data.getQueryParameter("billType")
                if (type != null) {
                    val id = data.getQueryParameter("companyId")
                    if (id != null) {
                        // Both billType and companyId must be present; as with statementNo, a
                        // non-numeric value throws during parsing and no screen opens.
                        val billType = Integer.parseInt(type)
                        val companyId = java.lang.Long.parseLong(id)
                        view?.startActivity(PaymentBillActivity.createIntentForCompany(billType, companyId), PaymentBillActivity::class.java)
                    }
                }
            }

            // Each assistant deep link fixes both the menu to load and the category to pick from
            // it.
            XTURLHandler.DeepLinkAction.OrangeAssistantSmartActionsAccount -> getOrangeAssistantCategory(OaMenuEnum.SmartActions, OaCategoryEnum.SA_ACCOUNT)
            XTURLHandler.DeepLinkAction.OrangeAssistantNotifyPersonal -> getOrangeAssistantCategory(OaMenuEnum.Notify, OaCategoryEnum.NT_AGENDA)

            // All three loan actions need referenceNumber and differ only in the LoanOperation
            // they pass.
            XTURLHandler.DeepLinkAction.PaymentLoanSelected -> data.getQueryParameter("referenceNumber")?.let { getLoanOperations(it, LoanOperation.DETAIL) }
            XTURLHandler.DeepLinkAction.PaymentLoanSelectedToPlan -> data.getQueryParameter("referenceNumber")?.let { getLoanOperations(it, LoanOperation.PLAN) }
            XTURLHandler.DeepLinkAction.PaymentLoanSelectedToPayment -> data.getQueryParameter("referenceNumber")?.let { getLoanOperations(it, LoanOperation.PAYMENT) }

            XTURLHandler.DeepLinkAction.CardPostPoneSelected -> {
                val cardNumber = data.getQueryParameter("cardNumber")
                if (cardNumber != null) uiScope.launch {
                    getCardStatementPostpone(cardNumber, CardListTransactionType.Undefined)
                }
            }

            XTURLHandler.DeepLinkAction.VirtualCard -> {
                val cardNumber = data.getQueryParameter("cardNumber")
                if (cardNumber != null) uiScope.launch {
                    getVirtualCard(cardNumber)
                }
            }

            XTURLHandler.DeepLinkAction.OrangeExtraSettings -> uiScope.callService(view, OrangeExtraResponseHandler(this)) { OrangeExtraSettingsCoroutine(this).invokeSuspend() }

            else -> {
            }
        }
    }

    /**
     * Instance wrappers that pass this to the companion lookups of the same name.
     */
    fun getRelatedAccount(iban: String?, list: List<AccountListItem>?): AccountListItem? = getRelatedAccount(this, iban, list)
    fun getRelatedCard(cardNumber: String?, list: List<CardModel>?): CardModel? = getRelatedCard(this, cardNumber, list)
    fun getRelatedStatementPeriod(statementNo: Int, list: List<StatementPeriod>?): StatementPeriod? = getRelatedStatementPeriod(this, statementNo, list)
    fun getRelatedRecord(id: Long, list: List<RecordedTransactionModel>?): RecordedTransactionModel? = getRelatedRecord(this, id, list)
    suspend fun loadRelatedAccounts(): List<AccountListItem>? = getAccounts(TransactionType.Undefined)
    suspend fun getCardPaymentList(): List<CardModel>? = getCards(CardListTransactionType.Payment)

    /**
     * getLoanOperations compares these constants by name.
     */
    enum class LoanOperation {
        DETAIL,
        PLAN,
        PAYMENT
    }

    companion object {
        /**
         * Each companion lookup returns the first element that matches, or null for a null list or
         * no match.
         */
        fun getRelatedAccount(presenter: ChatBotDeeplinkPresenter, iban: String?, list: List<AccountListItem>?): AccountListItem? {
            return list?.firstOrNull { it.account.iban?.value == iban }
        }

        fun getRelatedCard(presenter: ChatBotDeeplinkPresenter, cardNumber: String?, list: List<CardModel>?): CardModel? {
            // The stored card number is first formatted through AmountFormatter2 with the
            // application's crypt instance. The deep link's cardNumber must equal that formatted
            // value to match.
            return list?.firstOrNull { AmountFormatter2.formatViaConverter(it.card.cardNumber, INGApplication.getInstance().crypt) == cardNumber }
        }

        fun getRelatedStatementPeriod(presenter: ChatBotDeeplinkPresenter, statementNo: Int, list: List<StatementPeriod>?): StatementPeriod? {
            return list?.firstOrNull { it.statementNo == statementNo }
        }

        fun getRelatedRecord(presenter: ChatBotDeeplinkPresenter, id: Long, list: List<RecordedTransactionModel>?): RecordedTransactionModel? {
            return list?.firstOrNull { it.id == id }
        }

        fun getRelatedCategoryModel(presenter: ChatBotDeeplinkPresenter, category: OaCategoryEnum, list: List<OaCategoryModel>?): OaCategoryModel? {
            // Compares the oaCategoryEnum values, the same way the NT_AGENDA check does.
            return list?.firstOrNull { it.categoryId.oaCategoryEnum == category.oaCategoryEnum }
        }

        fun getRelatedLoan(presenter: ChatBotDeeplinkPresenter, reference: String?, list: List<LoanSummary>?): LoanSummary? {
            return list?.firstOrNull { it.loan.referenceNumber == reference }
        }

        fun getRelatedPaymentPlan(presenter: ChatBotDeeplinkPresenter, list: List<PaymentPlan>?): PaymentPlan? {
            // Picks the first entry with no paymentDate, in list order.
            return list?.firstOrNull { it.paymentDate == null }
        }
    }
}
