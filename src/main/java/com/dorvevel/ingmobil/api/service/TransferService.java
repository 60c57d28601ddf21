/*
 * Declares the Retrofit endpoints for moving money: EFT to an IBAN, account or credit card,
 * internal transfers to an account, IBAN or debit card, and the order and order-update variants of
 * several of these. Every execute method has a confirm counterpart that takes the matching confirm
 * request type, and each method returns a Call wrapping a CompositionResponse of its own response
 * model. The first six pairs have no fixed path and take the target as an @Url argument, so the
 * caller chooses the endpoint at run time; the rest use fixed relative paths resolved against the
 * Retrofit base URL. Nothing is sent until the returned Call is executed or enqueued.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.request.eft.ConfirmEftToAccountRequest;
import com.dorvevel.networking.model.request.eft.ConfirmEftToCreditCardRequest;
import com.dorvevel.networking.model.request.eft.ConfirmEftToIbanRequest;
import com.dorvevel.networking.model.request.eft.ExecuteEftToAccountRequest;
import com.dorvevel.networking.model.request.eft.ExecuteEftToCreditCardRequest;
import com.dorvevel.networking.model.request.eft.ExecuteEftToIbanRequest;
import com.dorvevel.networking.model.request.eft.GetFirstAvailableEftDateRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmIntTrxToDebitCardRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmInternalMoneyTransferToIbanRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmMoneyOrderToAccountRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ExecuteIntTrxToDebitCardRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ExecuteInternalMoneyTransferToIbanRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ExecuteMoneyOrderToAccountRequest;
import com.dorvevel.networking.model.request.regular_transfer.ConfirmEftToIbanResponseRegular;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ConfirmEftToAccountResponse;
import com.dorvevel.networking.model.response.eft.ConfirmEftToCreditCardResponse;
import com.dorvevel.networking.model.response.eft.ConfirmEftToIbanResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToAccountResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToCreditCardResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToIbanResponse;
import com.dorvevel.networking.model.response.eft.GetFirstAvailableEftDateResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmIntTrxToDebitCardResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmInternalMoneyTransferToIbanResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmMoneyOrderToAccountResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteIntTrxToDebitCardResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteInternalMoneyTransferToIbanResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteMoneyOrderToAccountResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at run time from these annotations; each returned Call can be
 * executed only once, so a retry needs clone().
 */
public interface TransferService {

    @POST
    Call<CompositionResponse<ExecuteEftToIbanResponse>> executeEftToIBAN(@Url String url, @Body ExecuteEftToIbanRequest request);

    /**
     * Confirm counterpart of executeEftToIBAN; it also takes its URL from the caller and sends its
     * own confirm request model.
     */
    @POST
    Call<CompositionResponse<ConfirmEftToIbanResponse>> confirmEftToIBAN(@Url String url, @Body ConfirmEftToIbanRequest request);

    @POST
    Call<CompositionResponse<ExecuteEftToAccountResponse>> executeEftToAccount(@Url String url, @Body ExecuteEftToAccountRequest request);

    @POST
    Call<CompositionResponse<ConfirmEftToAccountResponse>> confirmEftToAccount(@Url String url,@Body ConfirmEftToAccountRequest request);

    @POST
    Call<CompositionResponse<ExecuteEftToCreditCardResponse>> executeEftToCreditCard(@Url String url, @Body ExecuteEftToCreditCardRequest request);

    @POST
    Call<CompositionResponse<ConfirmEftToCreditCardResponse>> confirmEftToCreditCard(@Url String url,@Body ConfirmEftToCreditCardRequest request);

    /**
     * The same request and response models also serve the fixed-path internal IBAN order and
     * order-update endpoints further down.
     */
    @POST
    Call<CompositionResponse<ExecuteInternalMoneyTransferToIbanResponse>> executeInternalMoneyTransferToIban(@Url String url, @Body ExecuteInternalMoneyTransferToIbanRequest request);

    @POST
    Call<CompositionResponse<ConfirmInternalMoneyTransferToIbanResponse>> confirmInternalMoneyTransferToIban(@Url String url, @Body ConfirmInternalMoneyTransferToIbanRequest request);

    /**
     * ExecuteMoneyOrderToAccountRequest is shared with the own-account, own-account order and
     * other-account order and order-update endpoints; only the path tells these calls apart, so a
     * change to the model affects all of them.
     */
    @POST
    Call<CompositionResponse<ExecuteMoneyOrderToAccountResponse>> executeMoneyOrderToAccount(@Url String url, @Body ExecuteMoneyOrderToAccountRequest request);

    @POST
    Call<CompositionResponse<ConfirmMoneyOrderToAccountResponse>> confirmMoneyOrderToAccount(@Url String url,@Body ConfirmMoneyOrderToAccountRequest request);

    /**
     * The debit-card target is the only pair here that uses the IntTrx request and response
     * models.
     */
    @POST
    Call<CompositionResponse<ExecuteIntTrxToDebitCardResponse>> executeMoneyOrderToDbtCard(@Url String url, @Body ExecuteIntTrxToDebitCardRequest request);

    @POST
    Call<CompositionResponse<ConfirmIntTrxToDebitCardResponse>> confirmMoneyOrderToDbtCard(@Url String url,@Body ConfirmIntTrxToDebitCardRequest request);


    @POST("moneytransfer/eft/availabledate")
    Call<CompositionResponse<GetFirstAvailableEftDateResponse>> getFirstAvailableDate(@Body GetFirstAvailableEftDateRequest request);

    //-- Hesaplar Arası/Kendi Hesapları Para Transferi
    @POST("moneytransfer/internal/account/own/execute")
    Call<CompositionResponse<ExecuteMoneyOrderToAccountResponse>> executeMoneyTransferOwnAccount(@Body ExecuteMoneyOrderToAccountRequest request);

    @POST("moneytransfer/internal/account/own/confirm")
    Call<CompositionResponse<ConfirmMoneyOrderToAccountResponse>> confirmMoneyTransferOwnAccount(@Body ConfirmMoneyOrderToAccountRequest request);

    //-- Hesaplar Arası/Kendi Hesapları Sipariş
    @POST("moneytransfer/internal/account/own/execute/Order")
    Call<CompositionResponse<ExecuteMoneyOrderToAccountResponse>> executeMoneyTransferOwnAccountOrder(@Body ExecuteMoneyOrderToAccountRequest request);

    /**
     * Path segments are sent exactly as written, including the capital O in Order, which the other
     * order paths spell in lowercase; changing the case changes the request path.
     */
    @POST("moneytransfer/internal/account/own/confirm/Order")
    Call<CompositionResponse<ConfirmMoneyOrderToAccountResponse>> confirmMoneyTransferOwnAccountOrder(@Body ConfirmMoneyOrderToAccountRequest request);

    //-- EFT
    @POST("moneytransfer/eft/iban/execute/order")
    Call<CompositionResponse<ExecuteEftToIbanResponse>> executeEftToIbanOrder(@Body ExecuteEftToIbanRequest request);

    /**
     * Returns ConfirmEftToIbanResponseRegular rather than the ConfirmEftToIbanResponse used by
     * confirmEftToIBAN, though both take ConfirmEftToIbanRequest; code handling both calls must
     * read the result through different models.
     */
    @POST("moneytransfer/eft/iban/confirm/order")
    Call<CompositionResponse<ConfirmEftToIbanResponseRegular>> confirmEftToIbanOrder(@Body ConfirmEftToIbanRequest request);

    /**
     * The update variant reuses the request model of the initial order call and differs only in
     * the trailing update segment of the path.
     */
    @POST("moneytransfer/eft/iban/execute/order/update")
    Call<CompositionResponse<ExecuteEftToIbanResponse>> executeEftToIbanOrderUpdate(@Body ExecuteEftToIbanRequest request);

    /**
     * As with confirmEftToIbanOrder, the result is read through the Regular response model.
     */
    @POST("moneytransfer/eft/iban/confirm/order/update")
    Call<CompositionResponse<ConfirmEftToIbanResponseRegular>> confirmEftToIbanOrderUpdate(@Body ConfirmEftToIbanRequest request);

    //-- Hesaplar Arası/Diğer Hesaplar
    @POST("moneytransfer/internal/account/other/execute/order")
    Call<CompositionResponse<ExecuteMoneyOrderToAccountResponse>> executeInternalMoneyTransferToAccountOrder(@Body ExecuteMoneyOrderToAccountRequest request);

    @POST("moneytransfer/internal/account/other/confirm/order")
    Call<CompositionResponse<ConfirmMoneyOrderToAccountResponse>> confirmInternalMoneyTransferToAccountOrder(@Body ConfirmMoneyOrderToAccountRequest request);

    @POST("moneytransfer/internal/account/other/execute/order/update")
    Call<CompositionResponse<ExecuteMoneyOrderToAccountResponse>> executeInternalMoneyTransferToAccountOrderUpdate(@Body ExecuteMoneyOrderToAccountRequest request);

    @POST("moneytransfer/internal/account/other/confirm/order/update")
    Call<CompositionResponse<ConfirmMoneyOrderToAccountResponse>> confirmInternalMoneyTransferToAccountOrderUpdate(@Body ConfirmMoneyOrderToAccountRequest request);

    //-- Hesaplar Arası IBAN İşlemleri
    @POST("moneytransfer/internal/iban/execute/order")
    Call<CompositionResponse<ExecuteInternalMoneyTransferToIbanResponse>> executeInternalMoneyTransferToIbanOrder(@Body ExecuteInternalMoneyTransferToIbanRequest request);

    /**
     * This order pair reuses the models of the URL-driven executeInternalMoneyTransferToIban and
     * confirmInternalMoneyTransferToIban.
     */
    @POST("moneytransfer/internal/iban/confirm/order")
    Call<CompositionResponse<ConfirmInternalMoneyTransferToIbanResponse>> confirmInternalMoneyTransferToIbanOrder(@Body ConfirmInternalMoneyTransferToIbanRequest request);

    @POST("moneytransfer/internal/iban/execute/order/update")
    Call<CompositionResponse<ExecuteInternalMoneyTransferToIbanResponse>> executeInternalMoneyTransferToIbanOrderUpdate(@Body ExecuteInternalMoneyTransferToIbanRequest request);

    @POST("moneytransfer/internal/iban/confirm/order/update")
    Call<CompositionResponse<ConfirmInternalMoneyTransferToIbanResponse>> confirmInternalMoneyTransferToIbanOrderUpdate(@Body ConfirmInternalMoneyTransferToIbanRequest request);
}
