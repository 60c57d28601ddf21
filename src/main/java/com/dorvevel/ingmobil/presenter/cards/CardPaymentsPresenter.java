/*
 * Drives the card payment screens: a balance lookup, a confirm and execute pair for the "my"
 * endpoints, and a confirm and execute pair for the "any" endpoints. Each operation builds an
 * anonymous callback around the shared view and fills a request with the session's request header
 * and its own fields. It then shows the waiting dialog and posts the request as JSON to its
 * endpoint under the API client's base URL. Success and error listeners are built from the shared
 * CardPaymentService and the callback. Results reach the screen only when the view implements the
 * matching view interface, and errors go to the inherited handleError.
 */
package com.dorvevel.ingmobil.presenter.cards;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.activity.hybrid.AuthenticationInvokerObject;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.card.CardPaymentBalanceRequest;
import com.dorvevel.networking.model.request.card.CardPaymentMineExecuteRequest;
import com.dorvevel.networking.model.request.card.CardPaymentsMineConfirmExecuteRequest;
import com.dorvevel.networking.model.request.card.CardPaymentsOtherIngConfirmRequest;
import com.dorvevel.networking.model.request.card.CardPaymentsOtherIngExecuteRequest;
import com.dorvevel.networking.model.response.card.CardPaymentBalanceResponse;
import com.dorvevel.networking.model.response.card.CardPaymentMineConfirmExecuteResponse;
import com.dorvevel.networking.model.response.card.CardPaymentOtherIngConfirmResponse;
import com.dorvevel.networking.model.response.card.CardPaymentOtherIngExecuteResponse;

import unnamed.AdobeTracker;
import unnamed.ApiService;
import unnamed.BalanceErrorListener;
import unnamed.BalanceSuccessListener;
import unnamed.BasePresenter;
import unnamed.BaseView;
import unnamed.CardPaymentBalanceCallback;
import unnamed.CardPaymentBalanceView;
import unnamed.CardPaymentService;
import unnamed.MineConfirmErrorListener;
import unnamed.MineConfirmSuccessListener;
import unnamed.MineExecuteErrorListener;
import unnamed.MineExecuteSuccessListener;
import unnamed.OtherIngCardPaymentConfirmCallback;
import unnamed.OtherIngCardPaymentConfirmView;
import unnamed.OtherIngCardPaymentExecuteCallback;
import unnamed.OtherIngCardPaymentExecuteView;
import unnamed.OtherIngConfirmErrorListener;
import unnamed.OtherIngConfirmSuccessListener;
import unnamed.OtherIngExecuteErrorListener;
import unnamed.OtherIngExecuteSuccessListener;
import unnamed.OwnCardPaymentConfirmView;
import unnamed.OwnCardPaymentExecuteCallback;
import unnamed.OwnCardPaymentExecuteView;

/**
 * Presenter for Card Payment
 */
public class CardPaymentsPresenter extends BasePresenter {
    /**
     * Held for the callbacks, which use it for the waiting dialog and cast it to the specific view
     * interface a result needs; the same view is also passed to BasePresenter.
     */
    private final BaseView view;
    /**
     * One CardPaymentService is created per presenter and passed into every success and error
     * listener of every request.
     */
    private final CardPaymentService listenerFactory;

    public CardPaymentsPresenter(BaseView view) {
        super(view);
        this.view = view;
        listenerFactory = new CardPaymentService();
    }

    /**
     * Asks for the balance of the given card and shows it only on a view implementing
     * CardPaymentBalanceView; on any other view the response is dropped.
     */
    public void cardPaymentBalance(Card card) {
        CardPaymentBalanceCallback callback = new CardPaymentBalanceCallback() {
            @Override
            public final void onCardPaymentBalance(CardPaymentBalanceResponse cardPaymentBalanceResponse) {
                if (view instanceof CardPaymentBalanceView) {
                    ((CardPaymentBalanceView)view).showCardPaymentBalance(cardPaymentBalanceResponse);
                }
            }

            @Override
            public final void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object error) {
                // The error object is cast to VolleyError, so any other type reaching this
                // callback would throw ClassCastException instead of reaching handleError.
                handleError((VolleyError) error);
            }
        };
        CardPaymentBalanceRequest request = new CardPaymentBalanceRequest();
        // Each request takes its header from the application's session as it stands when the
        // request is built.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setCard(card);
        try {
            // The dialog is shown before the API client is fetched and the request is serialized,
            // so a failure in either step still lands in the catch below.
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            BalanceSuccessListener successListener = new BalanceSuccessListener(listenerFactory, callback);
            BalanceErrorListener errorListener = new BalanceErrorListener(listenerFactory, callback);
            // Besides the JSON body, the client gets the header as a map from headerToMap and the
            // request's response type; the endpoint path is appended to baseUrl as it stands.
            apiService.client.postJson(apiService.baseUrl + "/card/payment/statement/balance", apiService.toJsonObject(request),
                    apiService.headerToMap(request.getHeader()), successListener, errorListener,
                    request.getResponseType());
        } catch (Exception e) {
            // Only a thrown exception reaches this point; it closes the waiting dialog shown by
            // onBeforeRequest, and onResponseError is not called for these exceptions.
            callback.onAfterRequest();
        }
    }

    /**
     * Confirm step for paying a card from the given account; the result is shown through
     * OwnCardPaymentExecuteView and tracked as cards_payment_confirm.
     */
    public void cardPaymentsMineConfirm(Account fromAccount, Card card, Amount amount) {
        OwnCardPaymentExecuteCallback callback = new OwnCardPaymentExecuteCallback()
        {
            @Override
            public final void onOwnCardPaymentExecuted(CardPaymentMineConfirmExecuteResponse response) {
                if (view instanceof OwnCardPaymentExecuteView) {
                    ((OwnCardPaymentExecuteView) view).showOwnCardPaymentExecuted(response);
                    // The tracking event is sent only when the view took the result, so a view
                    // without this interface records nothing.
                    AdobeTracker.trackEvent("cards_payment_confirm");
                }
            }

            @Override
            public final void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object error) {
                handleError((VolleyError) error);
            }
        };
        CardPaymentsMineConfirmExecuteRequest request = new CardPaymentsMineConfirmExecuteRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setFromAccount(fromAccount);
        request.setCard(card);
        request.setAmount(amount);
        try {
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            MineConfirmSuccessListener successListener = new MineConfirmSuccessListener(listenerFactory, callback);
            MineConfirmErrorListener errorListener = new MineConfirmErrorListener(listenerFactory, callback);
            // The confirm and execute calls of this flow post to separate paths, my/confirm and
            // my/execute, each with its own listener pair.
            apiService.client.postJson(apiService.baseUrl + "/card/payment/my/confirm", apiService.toJsonObject(request),
                    apiService.headerToMap(request.getHeader()), successListener, errorListener,
                    request.getResponseType());
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }

    /**
     * Execute step for the "my" flow, identified by a transaction id and approval resources
     * instead of account, card and amount; its result goes through OwnCardPaymentConfirmView.
     */
    public void cardPaymentsMineExecute(String transactionId, String approvalResources) {
        OwnCardPaymentExecuteCallback callback = new OwnCardPaymentExecuteCallback()
        {

            @Override
            public final void onOwnCardPaymentExecuted(CardPaymentMineConfirmExecuteResponse response) {
                if (view instanceof OwnCardPaymentConfirmView) {
                    ((OwnCardPaymentConfirmView) view).showOwnCardPaymentConfirm(response);
                    AdobeTracker.trackEvent("cards_payment_success");
                    // The success is recorded twice: once through the single-argument trackEvent
                    // and once with TrackingType.Adjust under a separate event name.
                    AdobeTracker.trackEvent("cards_payment_own_ing_success", AdobeTracker.TrackingType.Adjust);
                }
            }

            @Override
            public final void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object error) {
                handleError((VolleyError) error);
            }
        };
        CardPaymentMineExecuteRequest request = new CardPaymentMineExecuteRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setTransactionId(transactionId);
        request.setApprovalResources(approvalResources);
        try {
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            MineExecuteSuccessListener successListener = new MineExecuteSuccessListener(listenerFactory, callback);
            MineExecuteErrorListener errorListener = new MineExecuteErrorListener(listenerFactory, callback);
            apiService.client.postJson(apiService.baseUrl + "/card/payment/my/execute", apiService.toJsonObject(request),
                    apiService.headerToMap(request.getHeader()), successListener, errorListener,
                    request.getResponseType());
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }

    /**
     * Confirm step for the "any" endpoints. It takes the same account, card and amount as the "my"
     * confirm, but it renders through OtherIngCardPaymentConfirmView and sends no tracking event.
     */
    public void carPaymentsOtherIngConfirm(Account fromAccount, Card card, Amount amount) {
        OtherIngCardPaymentConfirmCallback callback = new OtherIngCardPaymentConfirmCallback()
        {
            @Override
            public final void onOtherIngConfirm(CardPaymentOtherIngConfirmResponse response) {
                if (view instanceof OtherIngCardPaymentConfirmView) {
                    ((OtherIngCardPaymentConfirmView) view).showOtherIngConfirm(response);
                }
            }

            @Override
            public final void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object error) {
                handleError((VolleyError) error);
            }
        };
        CardPaymentsOtherIngConfirmRequest request = new CardPaymentsOtherIngConfirmRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setFromAccount(fromAccount);
        request.setCard(card);
        request.setAmount(amount);
        try {
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            OtherIngConfirmSuccessListener successListener = new OtherIngConfirmSuccessListener(listenerFactory, callback);
            OtherIngConfirmErrorListener errorListener = new OtherIngConfirmErrorListener(listenerFactory, callback);
            apiService.client.postJson(apiService.baseUrl + "/card/payment/any/confirm", apiService.toJsonObject(request),
                    apiService.headerToMap(request.getHeader()), successListener, errorListener,
                    request.getResponseType());
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }

    /**
     * Execute step for the "any" endpoints; unlike the "my" execute, the transaction id is a long
     * and this call can first require authentication.
     */
    public void cardPaymentsOtherIngExecute(long transactionId, String approvalResources) {
        // getIsAuthenticationRequired comes from BasePresenter; when it is true, this method sends
        // no request and shows no waiting dialog.
        if (getIsAuthenticationRequired()) {
            // The invoker records the view, this class, the method name string and the parameter
            // types long and String; these must stay in step with this method's signature if it is
            // renamed or its parameters change.
            AuthenticationInvokerObject invokerObject = new AuthenticationInvokerObject(view, CardPaymentsPresenter.class, "cardPaymentsOtherIngExecute", long.class, String.class);
            invokerObject.setObjectArgs(transactionId, approvalResources);
            // The same transactionId goes to authenticateTransaction and is also stored among the
            // invoker's arguments, together with approvalResources.
            authenticateTransaction(transactionId, invokerObject);

            // Returning here means this call sends nothing; any later request depends on the
            // invoker passed to authenticateTransaction.
            return;
        }

        OtherIngCardPaymentExecuteCallback callback = new OtherIngCardPaymentExecuteCallback()
        {
            @Override
            public final void onOtherIngExecuted(CardPaymentOtherIngExecuteResponse response) {
                // The result is shown only on an OtherIngCardPaymentExecuteView; unlike the "my"
                // execute, this flow sends no tracking event.
                if (view instanceof OtherIngCardPaymentExecuteView) {
                    ((OtherIngCardPaymentExecuteView)view).showOtherIngExecuted(response);
                }
            }

            @Override
            public final void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object error) {
                handleError((VolleyError) error);
            }
        };
        CardPaymentsOtherIngExecuteRequest request = new CardPaymentsOtherIngExecuteRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setTransactionId(transactionId);
        request.setApprovalResources(approvalResources);
        try {
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            OtherIngExecuteSuccessListener successListener = new OtherIngExecuteSuccessListener(listenerFactory, callback);
            OtherIngExecuteErrorListener errorListener = new OtherIngExecuteErrorListener(listenerFactory, callback);
            apiService.client.postJson(apiService.baseUrl + "/card/payment/any/execute", apiService.toJsonObject(request),
                    apiService.headerToMap(request.getHeader()), successListener, errorListener,
                    request.getResponseType());
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }
}
