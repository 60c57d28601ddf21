/*
 * Turns a saved favourite transaction into a prefilled transfer or payment screen. A caller
 * invokes loadFavouriteTransaction with an id, and the favourite presenter reports back through
 * showTransactionDetail. That method picks a request type and a presenter class from the transfer
 * record type, fills a Bundle and starts the stepped form activity. Bill payments without an order
 * take a second step: the detail is kept in trxDetail, the bill presenter is asked for the bill
 * list, and onBillListLoaded either opens the bill screen or shows a toast. After any screen is
 * launched, the host activity is finished unless keepActivityOpen is true.
 */
package unnamed

import com.dorvevel.ingmobil.activity.payment.topup.TopUpPaymentPresenter
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.transfers.eft_new.EftTransferPresenterKotlin
import com.dorvevel.ingmobil.activity.payment.bill.PaymentBillActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.activity.transfers.internal_new.TransferToOtherIngPresenterKotlin
import com.dorvevel.ingmobil.activity.transfers.internal_new.TransferToOwnPresenterKotlin
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.Identification
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.common.TransactionDetail
import com.dorvevel.networking.model.mbr.FavouriteTransactionModel
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum
import com.dorvevel.networking.model.request.eft.ConfirmEftToAccountRequest
import com.dorvevel.networking.model.request.eft.ConfirmEftToCreditCardRequest
import com.dorvevel.networking.model.request.eft.ConfirmEftToIbanRequest
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmIntTrxToDebitCardRequest
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmInternalMoneyTransferToIbanRequest
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmMoneyOrderToAccountRequest
import com.dorvevel.networking.model.request.payment.ConfirmMobileTopUpRequest
import com.dorvevel.networking.model.response.payment.ConfirmBillPaymentResponse
import com.dorvevel.networking.model.response.payment.ExecuteBillPaymentResponse
import com.dorvevel.networking.model.response.payment.GetAllCompaniesResponse
import com.dorvevel.networking.model.response.payment.GetBillListResponse
import com.dorvevel.networking.model.response.payment.GetCompanyDetailResponse
import com.dorvevel.networking.model.response.payment.GetRegularPaymentOrderListResponse
import com.dorvevel.networking.model.response.recorded_transactions.GetRecordedTransactionListResponse

/**
 * activity hosts the dialogs and errors and starts every intent, while keepActivityOpen decides
 * whether that host is finished after a screen is launched or after an empty bill list.
 */
class FavouriteTransactionRouter(
    private val activity: BaseActivity,
    private val keepActivityOpen: Boolean
)  : FavouriteTransactionView, BillPaymentListener {

    /**
     * Both presenters get this router as their view or listener, so their callbacks land in the
     * overrides below.
     */
    private val favouritePresenter: FavouriteTransactionPresenter = FavouriteTransactionPresenter(this)
    private val billPaymentPresenter: BillPaymentPresenter = BillPaymentPresenter(this)

    /**
     * Set at the start of showTransactionDetail and read only in onBillListLoaded, so a bill list
     * that arrived before any detail was shown would make Kotlin throw
     * UninitializedPropertyAccessException on the first read.
     */
    private lateinit var trxDetail: TransactionDetail

    /**
     * Only starts the load, and navigation happens later in showTransactionDetail when the
     * presenter delivers the detail.
     */
    fun loadFavouriteTransaction(transactionId: Long) {
        favouritePresenter.loadTransactionDetail(transactionId)
    }

    /**
     * Each supported branch converts the detail into its confirm request and marks it as a
     * favourite. It then copies the fields it needs from the detail and records the request, the
     * presenter class and, when present, the source account item in args. Every branch sets
     * targetActivity except the bill payment branch, which hands off to the bill presenter
     * instead. Unsupported types return at once, so nothing is launched and the host is not
     * finished.
     */
    override fun showTransactionDetail(transactionDetail: TransactionDetail) {
        this.trxDetail = transactionDetail
        val args = Bundle()
        // The receiving screen can tell that this start came from a favourite, and the bill path
        // sets the same flag in onBillListLoaded.
        args.putBoolean("fromFavourite", true)

        var targetActivity: Class<*>? = null

        when (transactionDetail.transferRecordType) {
            TransactionType.EFTToAccount, TransactionType.FutureDatedEFTToName -> {
                val model =
                    TransactionConverter.convert(
                        transactionDetail,
                        ConfirmEftToAccountRequest::class.java
                    ) as ConfirmEftToAccountRequest
                model.isFavouriteTransaction = true
                // Explanation and payment type are copied from the detail by hand after
                // conversion, and the transfer source type is always set to New.
                model.explanation = transactionDetail.explanation
                model.setTransferSourceTypes(TransferSourceTypesEnum.New)
                model.paymentType = transactionDetail.paymentType

                // Source account, bank, branch, destination account, currency and beneficiary are
                // filled only when the detail has a source account. Otherwise the request keeps
                // only what the converter produced, and no accountListItem is passed.
                transactionDetail.fromAccountDetail?.let { fromAccountDetail ->
                    model.fromAccount = fromAccountDetail.account
                    model.bank = transactionDetail.toEFTBranch.bank
                    model.branch = transactionDetail.toEFTBranch
                    // The amount takes the currency of the source account, not a currency stored
                    // with the saved transaction.
                    model.amount.currency = model.fromAccount.currency
                    model.toAccount = transactionDetail.toEFTAccount
                    model.setBrokeragePage(true)
                    val identification = Identification()
                    identification.name = transactionDetail.toName
                    model.beneficiaryIdentification = identification

                    args.putSerializable(
                        "accountListItem",
                        transactionDetail.fromAccountDetail
                    )
                }

                // The future-dated variant is stored under the same key as the immediate one,
                // EFTToAccount, so each transfer family uses a single Bundle key.
                args.putSerializable(TransactionType.EFTToAccount.name, model)
                args.putSerializable(
                    "presenterClass",
                    EftTransferPresenterKotlin::class.java
                )
                targetActivity = NSteppedFormActivity::class.java
            }
            TransactionType.EFTToCreditCard, TransactionType.FutureDatedEFTToCreditCard ->
            {
                // Unlike the account and IBAN branches, this branch does not call
                // setBrokeragePage.
                val model = TransactionConverter.convert(transactionDetail,ConfirmEftToCreditCardRequest::class.java) as ConfirmEftToCreditCardRequest
                model.isFavouriteTransaction = true
                model.explanation = transactionDetail.explanation
                model.setTransferSourceTypes(TransferSourceTypesEnum.New)

                model.paymentType = transactionDetail.paymentType
                transactionDetail.fromAccountDetail?.let { fromAccountDetail ->
                    model.fromAccount = fromAccountDetail.account
                    // The card number on the detail's toCard object is rewritten in place through
                    // AmountFormatter2 with the application's crypt object, and then that same
                    // card object is assigned to the request.
                    transactionDetail.toCard.let { toCard ->
                        toCard.cardNumber = AmountFormatter2.convertViaConverter(
                            toCard.cardNumber,
                            INGApplication.getInstance().crypt  )
                        model.toCreditCard = toCard }
                    model.amount.currency = model.fromAccount.currency
                    val identification = Identification()
                    identification.name = transactionDetail.toName
                    model.beneficiaryIdentification = identification

                    args.putSerializable(
                        "accountListItem",
                        transactionDetail.fromAccountDetail
                    )
                }

                args.putSerializable(
                    TransactionType.EFTToCreditCard.name,
                    model
                )
                args.putSerializable(
                    "presenterClass",
                    EftTransferPresenterKotlin::class.java
                )
                targetActivity = NSteppedFormActivity::class.java
            }
            TransactionType.EFTToIBAN, TransactionType.FutureDatedEFTToIBAN
            ->{
                val model =
                    TransactionConverter.convert(
                        transactionDetail,
                        ConfirmEftToIbanRequest::class.java
                    ) as ConfirmEftToIbanRequest
                model.isFavouriteTransaction = true
                model.explanation = transactionDetail.explanation
                model.setTransferSourceTypes(TransferSourceTypesEnum.New)

                model.paymentType = transactionDetail.paymentType
                // Here the brokerage flag is set even when there is no source account, while the
                // account branch sets it only inside the source account block.
                model.setBrokeragePage(true)

                transactionDetail.fromAccountDetail?.let { fromAccountDetail ->
                    model.fromAccount = fromAccountDetail.account
                    model.toIban = transactionDetail.toIBAN
                    model.amount.currency = model.fromAccount.currency
                    val identification = Identification()
                    identification.name = transactionDetail.toName
                    model.beneficiaryIdentification = identification

                    args.putSerializable(
                        "accountListItem",
                        transactionDetail.fromAccountDetail
                    )
                }

                args.putSerializable(
                    TransactionType.EFTToIBAN.name,
                    model
                )
                args.putSerializable(
                    "presenterClass",
                    EftTransferPresenterKotlin::class.java
                )

                targetActivity = NSteppedFormActivity::class.java
            }
            TransactionType.InstantGsmPayment -> {
                // The top-up request is only converted and marked as a favourite. No explanation,
                // transfer source type or currency is copied into it.
                val request = TransactionConverter.convert(
                    transactionDetail,
                    ConfirmMobileTopUpRequest::class.java
                ) as ConfirmMobileTopUpRequest
                request.isFavouriteTransaction = true
                args.putSerializable("presenterClass", TopUpPaymentPresenter::class.java)
                // Use the source card when it has a number, otherwise fall back to the source account.
                transactionDetail.fromCard?.let { fromCard ->
                    fromCard.cardNumber?.let {
                        request.fromCard = transactionDetail.fromCard
                    }
                } ?: transactionDetail.fromAccountDetail?.let { fromAccountDetail ->
                    request.fromAccount = fromAccountDetail.account
                    // accountListItem is supplied only when the account is the source, so a top-up
                    // paid from a card with a number passes none.
                    args.putSerializable("accountListItem", transactionDetail.fromAccountDetail)
                }
                args.putSerializable(
                    TransactionType.InstantGsmPayment.name,
                    request
                )
                // Only the top-up branch also passes the whole detail object to the form.
                args.putSerializable(
                    "transactionDetail",
                    transactionDetail
                )
                targetActivity = NSteppedFormActivity::class.java
            }
            TransactionType.IntraBankToIBAN, TransactionType.FutureDatedIntraBankToIBAN
            ->{
                val request = TransactionConverter.convert(
                    transactionDetail,
                    ConfirmInternalMoneyTransferToIbanRequest::class.java
                ) as ConfirmInternalMoneyTransferToIbanRequest
                request.isFavouriteTransaction = true
                // The IBAN is taken from the detail and not left to the converter, and the
                // currency follows the source account when one is present.
                request.iban = transactionDetail.toIBAN
                request.explanation = transactionDetail.explanation
                request.setTransferSourceTypes(TransferSourceTypesEnum.New)
                request.paymentType = transactionDetail.paymentType
                args.putSerializable(
                    "presenterClass",
                    TransferToOtherIngPresenterKotlin::class.java
                )
                transactionDetail.fromAccountDetail?.let { fromAccountDetail ->
                    request.fromAccount = fromAccountDetail.account
                    request.amount.currency = request.fromAccount.currency

                    args.putSerializable(
                        "accountListItem",
                        transactionDetail.fromAccountDetail
                    )
                }
                args.putSerializable(
                    TransactionType.IntraBankToIBAN.name,
                    request
                )

                targetActivity = NSteppedFormActivity::class.java
            }
            TransactionType.IntraBankToDebitCard, TransactionType.FutureDatedIntraBankToDebitCard-> {
                val request = TransactionConverter.convert(
                    transactionDetail,
                    ConfirmIntTrxToDebitCardRequest::class.java
                ) as ConfirmIntTrxToDebitCardRequest
                request.isFavouriteTransaction = true
                // The detail's toCard becomes the debit card without the card number conversion
                // used in the credit card branch, and this branch sets neither a transfer source
                // type nor a payment type.
                request.debitCard = transactionDetail.toCard
                request.explanation = transactionDetail.explanation
                args.putSerializable(
                    "presenterClass",
                    TransferToOtherIngPresenterKotlin::class.java
                )
                transactionDetail.fromAccountDetail?.let { fromAccountDetail ->
                    request.fromAccount = fromAccountDetail.account
                    request.amount.currency = request.fromAccount.currency

                    args.putSerializable(
                        "accountListItem",
                        transactionDetail.fromAccountDetail
                    )
                }
                args.putSerializable(
                    TransactionType.IntraBankToDebitCard.name,
                    request
                )

                targetActivity = NSteppedFormActivity::class.java
            }

            // Own-account and other-account transfers share one request type, and the record type
            // then chooses both the presenter and the Bundle key.
            TransactionType.IntraBankToOwnAccount, TransactionType.FutureDatedIntraBankToOwnAccount,
            TransactionType.IntraBankToAccount, TransactionType.FutureDatedIntraBankToAccount ->  {
                val request = TransactionConverter.convert(
                    transactionDetail,
                    ConfirmMoneyOrderToAccountRequest::class.java
                ) as ConfirmMoneyOrderToAccountRequest
                request.setFavouriteTransaction(true)
                request.explanation = transactionDetail.explanation
                request.setTransferSourceTypes(TransferSourceTypesEnum.New)
                // Any IBAN the converter copied into the request is cleared here.
                request.toIban = null
                // For example, IntraBankToAccount passes both tests and gets
                // TransferToOtherIngPresenterKotlin, while IntraBankToOwnAccount or
                // FutureDatedIntraBankToOwnAccount fails one test and gets
                // TransferToOwnPresenterKotlin.
                if (transactionDetail.transferRecordType !== TransactionType.IntraBankToOwnAccount
                    && transactionDetail.transferRecordType !== TransactionType.FutureDatedIntraBankToOwnAccount
                ) {
                    args.putSerializable(
                        "presenterClass",
                        TransferToOtherIngPresenterKotlin::class.java
                    )
                } else {
                    args.putSerializable(
                        "presenterClass",
                        TransferToOwnPresenterKotlin::class.java
                    )
                }
                transactionDetail.fromAccountDetail?.let { fromAccountDetail->
                    request.fromAccount = fromAccountDetail.account
                    request.amount.currency = request.fromAccount.currency

                    args.putSerializable(
                        "accountListItem",
                        transactionDetail.fromAccountDetail
                    )
                }
                // When the detail has a destination account, the request's toAccount and the
                // toAccountListItem extra both come from toAccountDetail.
                if (transactionDetail.toAccount != null) {
                    request.toAccount = transactionDetail.toAccountDetail.account

                    args.putSerializable(
                        "toAccountListItem",
                        transactionDetail.toAccountDetail
                    )
                }

                // Own-account types are stored under the IntraBankToOwnAccount key and
                // other-account types under IntraBankToAccount. For example,
                // FutureDatedIntraBankToAccount takes the else branch and uses IntraBankToAccount.
                // Within this branch the inner check always holds, because only own-account types
                // reach it.
                if (transactionDetail.transferRecordType !== TransactionType.IntraBankToAccount
                    && transactionDetail.transferRecordType !== TransactionType.FutureDatedIntraBankToAccount
                ) {
                    if (transactionDetail.transferRecordType === TransactionType.IntraBankToOwnAccount
                        || transactionDetail.transferRecordType === TransactionType.FutureDatedIntraBankToOwnAccount
                    ) {
                        args.putSerializable(
                            TransactionType.IntraBankToOwnAccount.name,
                            request
                        )
                    }
                } else {
                    args.putSerializable(
                        TransactionType.IntraBankToAccount.name,
                        request
                    )
                }
                targetActivity = NSteppedFormActivity::class.java
            }
            // No screen is chosen here, so targetActivity stays null and the launch block below is
            // skipped. If billInfo is null, nothing more happens and the host stays open.
            TransactionType.BillPaymentWithoutOrder ->{
                transactionDetail.billInfo?.let {
                    billPaymentPresenter.queryBillInfo(it)
                }
            }
            else -> return
        }
        // Only the bill payment branch can reach this point with a null target, because every
        // other branch that gets here assigns NSteppedFormActivity.
        if (targetActivity != null) {
            val intent = Intent(activity, targetActivity)
            intent.putExtras(args)
            // This runs before each startActivity in this class, both here and in
            // onBillListLoaded.
            TransactionNavigator.prepare(activity.applicationContext)
            activity.startActivity(intent)
            // When keepActivityOpen is false, the host is removed from the back stack, so pressing
            // back from the new screen does not return to it.
            if (!keepActivityOpen) {
                activity.finish()
            }
        }
    }

    /**
     * Relies on the trxDetail stored by showTransactionDetail, so it must follow a
     * BillPaymentWithoutOrder detail. A null response, null bills or an empty list all count as
     * zero bills. For example, a response with 0 bills shows the toast, while one with 2 bills
     * opens the bill screen.
     */
    override fun onBillListLoaded(response: GetBillListResponse?) {
        if ((response?.bills?.size ?: 0) > 0) {
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_BILL_LIST_RESPONSE", response)
            // Company name, bill info, source account, partial-payment flag and category all come
            // from the stored detail, and only the bill list itself comes from the response.
            bundle.putSerializable("EXTRA_COMPANY_NAME", trxDetail.subCompanyName)
            bundle.putSerializable(
                    "NEWS_FEED_BILL_INFO_MODEL",
                    trxDetail.billInfo
            )
            bundle.putSerializable("EXTRA_FROM_ACCOUNT", trxDetail.fromAccountDetail)
            bundle.putBoolean("fromFavourite", true)
            bundle.putBoolean(
                    "NEWS_FEED_BILL_PARTIAL_PAYMENT",
                    trxDetail.isPartialPaymentAvailable
            )
            bundle.putSerializable("extraBillCategory", trxDetail.category)

            val intent = Intent(activity, PaymentBillActivity::class.java)
            intent.putExtras(bundle)
            TransactionNavigator.prepare(activity.applicationContext)
            activity.startActivity(intent)
            if (!this.keepActivityOpen) {
                activity.finish()
            }
        } else {
            // When no bills are found, the user sees an error toast. The host is finished only
            // when keepActivityOpen is false and otherwise stays on screen.
            Toast.makeText(
                activity,
                activity.getString(R.string.news_feed_bill_list_not_found_error),
                Toast.LENGTH_LONG
            ).show()
            if (!keepActivityOpen) {
                activity.finish()
                return
            }
        }
    }

    /**
     * Waiting dialogs and errors from either presenter are passed straight to the host activity.
     */
    override fun showWaitingDialog() = activity.showWaitingDialog()

    override fun dismissWaitingDialog() = activity.dismissWaitingDialog()

    override fun onError(error: INGError?) = activity.onError(error)

    /**
     * The other callbacks of both interfaces are left empty, because this router only acts on a
     * transaction detail and a bill list.
     */
    override fun onBack() {}
    override fun onRetry() {}
    override fun onCancel() {}
    override fun onRefresh3() {}
    override fun onRecordedTransactionsLoaded(response: GetRecordedTransactionListResponse?) {}
    override fun onCompaniesLoaded(response: GetAllCompaniesResponse?) {}
    override fun onCompanyDetailLoaded(response: GetCompanyDetailResponse?) {}
    override fun onRegularPaymentOrdersLoaded(response: GetRegularPaymentOrderListResponse?) {}
    override fun onBillPaymentConfirmed(response: ConfirmBillPaymentResponse?) {}
    override fun onBillPaymentExecuted(response: ExecuteBillPaymentResponse?) {}
    override fun showFavourites(list: ArrayList<FavouriteTransactionModel>?) { }
    override fun showEmptyFavourites( ) {}
    override fun clearFavourites() {}
}
