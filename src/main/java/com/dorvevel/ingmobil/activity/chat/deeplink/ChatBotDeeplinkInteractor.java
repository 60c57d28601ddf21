/*
 * A gateway the deep-link flow uses to fetch account, card, payment, transfer, loan and assistant
 * data. The constructor takes nine service objects from the NetworkManager singleton. Each fetch
 * method builds one retrofit Call from a service, sometimes after filling a request object, and
 * hands it to awaitCall together with the caller's continuation. Every method has the Kotlin
 * suspend-function shape: it takes a Continuation and returns Object, and the awaited result is a
 * CompositionResponse of the matching response type. No method writes any field, so calls share
 * nothing but the service references.
 */
package com.dorvevel.ingmobil.activity.chat.deeplink;

import com.dorvevel.ingmobil.api.service.AccountService;
import com.dorvevel.ingmobil.api.service.CardService;
import com.dorvevel.ingmobil.api.service.LoanService;
import com.dorvevel.ingmobil.api.service.OrangeAssistantService;
import com.dorvevel.ingmobil.api.service.OrangeExtraService;
import com.dorvevel.ingmobil.api.service.PaymentService;
import com.dorvevel.ingmobil.api.service.ProductService;
import com.dorvevel.ingmobil.api.service.RecordedTransactionsService;
import com.dorvevel.ingmobil.api.service.TransferService;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.GetCorporatePaymentsListResponse;
import com.dorvevel.networking.model.common.OaMenuEnum;
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.card.GetAvailableStatementPeriodsRequest;
import com.dorvevel.networking.model.request.eft.GetFirstAvailableEftDateRequest;
import com.dorvevel.networking.model.request.turuncu_extra.CheckOrangeExtraActivationResponse;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.GetAccountListResponse;
import com.dorvevel.networking.model.response.card.GetAllCardListResponse;
import com.dorvevel.networking.model.response.card.GetAvailableStatementPeriodsResponse;
import com.dorvevel.networking.model.response.eft.GetFirstAvailableEftDateResponse;
import com.dorvevel.networking.model.response.loan.GetLoanPaymentPlanResponse;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantCategoryListResponse;
import com.dorvevel.networking.model.response.payment.GetAllCompaniesResponse;
import com.dorvevel.networking.model.response.product.GetLoanListResponse;
import com.dorvevel.networking.model.response.recorded_transactions.GetRecordedTransactionListResponse;

import java.util.Date;

import retrofit2.Call;

import unnamed.CoroutineExtensionsKt;
import unnamed.NetworkManager;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"unused"})
public final class ChatBotDeeplinkInteractor {
    // These references are read once in the constructor and never reassigned, so the interactor
    // keeps the services it was built with.
    private final CardService cardService;
    private final PaymentService paymentService;
    private final AccountService accountService;
    private final RecordedTransactionsService recordedTransactionsService;
    private final TransferService transferService;
    private final OrangeAssistantService orangeAssistantService;
    private final ProductService productService;
    private final LoanService loanService;
    private final OrangeExtraService orangeExtraService;

    public final Object getCorporatePaymentList(Continuation<? super CompositionResponse<GetCorporatePaymentsListResponse>> continuation) throws Throwable {
        // No input is passed on, so every call makes the same corporate payment list request.
        return CoroutineExtensionsKt.awaitCall(this.paymentService.getCorporatePaymentList(), continuation);
    }

    public final Object getAllCompanies(Continuation<? super CompositionResponse<GetAllCompaniesResponse>> continuation) throws Throwable {
        return CoroutineExtensionsKt.awaitCall(this.paymentService.getAllCompanies(), continuation);
    }

    // The enum is turned into its transaction name before the call. A null transactionType
    // therefore fails with a NullPointerException before any request is made.
    public final Object getAccounts(TransactionType transactionType, Continuation<? super CompositionResponse<GetAccountListResponse>> continuation) throws Throwable {
        Call call = this.accountService.getAccountList(transactionType.getTransactionName());
        // A null Call from the service throws an IllegalStateException here, so awaitCall never
        // receives null.
        Intrinsics.checkExpressionValueIsNotNull(call, "accountService.getAccoun…tionType.transactionName)");
        return CoroutineExtensionsKt.awaitCall(call, continuation);
    }

    // Only the enum's getTransactionType value reaches the service, not the enum itself.
    public final Object getCards(CardListTransactionType transactionType, Continuation<? super CompositionResponse<GetAllCardListResponse>> continuation) throws Throwable {
        return CoroutineExtensionsKt.awaitCall(this.cardService.getCards(transactionType.getTransactionType()), continuation);
    }

    // The string form of the transfer type is checked before the request. A type with no string
    // value throws an IllegalStateException instead of sending null.
    public final Object getRecordedTransactionsList(RecordedTransferTypeEnum recordedTransferTypeEnum, Continuation<? super CompositionResponse<GetRecordedTransactionListResponse>> continuation) throws Throwable {
        RecordedTransactionsService service = this.recordedTransactionsService;
        String recordedTransferType = recordedTransferTypeEnum.getStringRecordedTransferType();
        Intrinsics.checkExpressionValueIsNotNull(recordedTransferType, "recordedTransferTypeEnum…tringRecordedTransferType");
        return CoroutineExtensionsKt.awaitCall(service.getRecordedList(recordedTransferType), continuation);
    }

    // A new request object is built for each call, and only its transaction date is set; every
    // other field keeps the request class's own default.
    public final Object getFirstAvailableEftDate(Date transactionDate, Continuation<? super CompositionResponse<GetFirstAvailableEftDateResponse>> continuation) throws Throwable {
        TransferService service = this.transferService;
        GetFirstAvailableEftDateRequest request = new GetFirstAvailableEftDateRequest();
        request.setTransactionDate(transactionDate);
        return CoroutineExtensionsKt.awaitCall(service.getFirstAvailableDate(request), continuation);
    }

    // Unlike most methods here, this one passes the enum to the service unchanged.
    public final Object getOrangeAssistantCategories(OaMenuEnum oaMenuEnum, Continuation<? super CompositionResponse<GetOrangeAssistantCategoryListResponse>> continuation) throws Throwable {
        Call call = this.orangeAssistantService.getOrangeAssistantCategories(oaMenuEnum);
        Intrinsics.checkExpressionValueIsNotNull(call, "orangeAssistantService.g…antCategories(oaMenuEnum)");
        return CoroutineExtensionsKt.awaitCall(call, continuation);
    }

    // Both the service field and the returned Call are checked. A missing product service fails
    // here with an IllegalStateException naming the expression, not later inside awaitCall.
    public final Object getCredits(Continuation<? super CompositionResponse<GetLoanListResponse>> continuation) throws Throwable {
        ProductService service = this.productService;
        Intrinsics.checkExpressionValueIsNotNull(service, "productService");
        Call loanList = service.getLoanList();
        Intrinsics.checkExpressionValueIsNotNull(loanList, "productService.loanList");
        return CoroutineExtensionsKt.awaitCall(loanList, continuation);
    }

    // The whole Card object is placed into the request as the credit card, not just an identifier.
    public final Object getCardStatementPeriods(Card selectedCard, Continuation<? super CompositionResponse<GetAvailableStatementPeriodsResponse>> continuation) throws Throwable {
        CardService service = this.cardService;
        GetAvailableStatementPeriodsRequest request = new GetAvailableStatementPeriodsRequest();
        request.setCreditCard(selectedCard);
        return CoroutineExtensionsKt.awaitCall(service.getCardStatementPeriods(request), continuation);
    }

    // productId goes to the service as given, with no null check here.
    public final Object getLoanPaymentPlan(String productId, Continuation<? super CompositionResponse<GetLoanPaymentPlanResponse>> continuation) throws Throwable {
        return CoroutineExtensionsKt.awaitCall(this.loanService.getPaymentPlan(productId), continuation);
    }

    public final Object getOrangeExtraActivation(Continuation<? super CompositionResponse<CheckOrangeExtraActivationResponse>> continuation) throws Throwable {
        // Takes no input beyond the continuation, so each call makes the same activation check
        // request.
        return CoroutineExtensionsKt.awaitCall(this.orangeExtraService.checkOrangeExtraActivation(), continuation);
    }

    public ChatBotDeeplinkInteractor() {
        // Every service is read from NetworkManager.getInstance() during construction, so
        // NetworkManager must be ready before an interactor is created. A null instance throws an
        // IllegalStateException.
        NetworkManager networkManager = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(networkManager, "NetworkManager.getInstance()");
        this.cardService = networkManager.getCardService();
        NetworkManager instance = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "NetworkManager.getInstance()");
        this.paymentService = instance.getPaymentService();
        instance = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "NetworkManager.getInstance()");
        this.accountService = instance.getAccountService();
        instance = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "NetworkManager.getInstance()");
        this.recordedTransactionsService = instance.getRecordedTransactionsService();
        instance = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "NetworkManager.getInstance()");
        this.transferService = instance.getTransferService();
        instance = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "NetworkManager.getInstance()");
        this.orangeAssistantService = instance.getOrangeAssistantService();
        instance = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "NetworkManager.getInstance()");
        this.productService = instance.getProductService();
        instance = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "NetworkManager.getInstance()");
        this.loanService = instance.getLoanService();
        instance = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "NetworkManager.getInstance()");
        this.orangeExtraService = instance.getOrangeExtraService();
    }
}
