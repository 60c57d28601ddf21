/*
 * Drives credit-card money transfers in two phases. A confirm call for one of three transfer kinds
 * (EFT to IBAN, money order to IBAN, EFT to another card) stores the request and the server's
 * response in a shared CreditCardTransferState. executeCardTransfer later turns whichever
 * request/response pair is complete into an execute call. The selected card must be set first,
 * because each confirm method reads its card and limit currency and otherwise returns silently.
 * Execution may be routed through transaction authentication, and on success the receipt is shown
 * and, when a record name is given, the transfer is saved as a recorded transaction.
 */
package com.dorvevel.ingmobil.activity.cards.transfers;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.activity.cards.advance.CashAdvancePresenter;
import com.dorvevel.ingmobil.activity.hybrid.AuthenticationInvokerObject;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.card.ConfirmEftFromCreditCardToCreditCardRequest;
import com.dorvevel.networking.model.request.card.ConfirmEftFromCreditCardToIbanRequest;
import com.dorvevel.networking.model.request.card.ConfirmMoneyOrderFromCreditCardToIbanRequest;
import com.dorvevel.networking.model.request.card.ExecuteEftFromCreditCardToCreditCardRequest;
import com.dorvevel.networking.model.request.card.ExecuteEftFromCreditCardToIbanRequest;
import com.dorvevel.networking.model.request.card.ExecuteMoneyOrderFromCreditCardToIbanRequest;
import com.dorvevel.networking.model.request.card.GetMoneyTransferFromCreditCardInstallmentItemsRequest;
import com.dorvevel.networking.model.request.recorded_transactions.InsertEFTToCreditCardRecordRequest;
import com.dorvevel.networking.model.request.recorded_transactions.InsertEFTToIBANRecordRequest;
import com.dorvevel.networking.model.request.recorded_transactions.InsertIntTrxToIBANRecordRequest;
import com.dorvevel.networking.model.response.card.ConfirmEftFromCreditCardToCreditCardResponse;
import com.dorvevel.networking.model.response.card.ConfirmEftFromCreditCardToIbanResponse;
import com.dorvevel.networking.model.response.card.ConfirmMoneyOrderFromCreditCardToIbanResponse;
import com.dorvevel.networking.model.response.card.ExecuteEftFromCreditCardToCreditCardResponse;
import com.dorvevel.networking.model.response.card.ExecuteEftFromCreditCardToIbanResponse;
import com.dorvevel.networking.model.response.card.ExecuteMoneyOrderFromCreditCardToIbanResponse;

import unnamed.BaseView;
import unnamed.CashAdvanceAmountView;
import unnamed.CashAdvanceInstallmentRepository;
import unnamed.InstallmentsListener;
import unnamed.CashAdvanceRequest;
import unnamed.CardTransactionRequests;
import unnamed.CreditCardTransferState;
import unnamed.SectionSubmitListener;
import unnamed.ReceiptConfirmListener;
import unnamed.ReceiptCancelListener;
import unnamed.ReceiptListener;
import unnamed.ConfirmEftToCardListener;
import unnamed.ConfirmEftToIbanListener;
import unnamed.ConfirmMoneyOrderListener;
import unnamed.ExecuteEftToCardListener;
import unnamed.ExecuteEftToIbanListener;
import unnamed.ExecuteMoneyOrderListener;
import unnamed.BasePresenter;
import unnamed.RecordedTransactionRecorder;

/**
 * Every network callback here shows the waiting dialog before its request, dismisses it
 * afterwards, and passes errors to handleError cast to VolleyError, so an error object of any
 * other type would throw ClassCastException.
 */
public class CardTransferPresenter extends BasePresenter {

    /**
     * The constructor's view, cast once there, so construction throws ClassCastException unless it
     * implements ReceiptListener; callbacks cast it further to ReceiptCancelListener,
     * ReceiptConfirmListener, SectionSubmitListener or CashAdvanceAmountView, so the view must
     * implement whichever of these its flows reach.
     */
    private ReceiptListener view;

    private CardTransactionRequests requests;
    /**
     * Holds the selected card plus the confirm request and response for each transfer kind;
     * executeCardTransfer and getTransactionType read it to decide which transfer is pending.
     */
    private CreditCardTransferState state;
    /**
     * Saves executed transfers under a record name; it is called with a null listener, so the save
     * result is not reported back here.
     */
    private RecordedTransactionRecorder recorder;

    /**
     * Used only by getInstallments; the transfer state plays no part in that path.
     */
    private CashAdvanceInstallmentRepository installmentRepository;

    public CardTransferPresenter(BaseView view) {
        super(view);
        this.view = (ReceiptListener) view;
        this.state = new CreditCardTransferState();
        this.requests = new CardTransactionRequests();
        this.recorder = new RecordedTransactionRecorder();
        this.installmentRepository = new CashAdvanceInstallmentRepository();
    }

    /**
     * Must be called before any confirm method; until a card is set those methods return without
     * sending a request or notifying the view.
     */
    public void setSelectedCardModel(CardModel cardModel) {
        state.card = cardModel;
    }

    public void confirmEftFromCreditCardToIban(ConfirmEftFromCreditCardToIbanRequest confirmEftFromCreditCardToIbanRequest) {
        if (state.card == null) return;
        // Writes the card limit's currency and the card into the caller's own request object
        // before it is stored and sent, so the amount goes out in the card limit's currency.
        confirmEftFromCreditCardToIbanRequest.getmAmount().setCurrency(state.card.getCardLimit().getCurrency());
        confirmEftFromCreditCardToIbanRequest.setmCreditCard(state.card.getCard());
        // Stored through the state's setter; unlike the other two confirm methods, this one makes
        // no explicit clear calls for the other transfer kinds.
        state.setEftIbanRequest(confirmEftFromCreditCardToIbanRequest);

        requests.confirmEftToIban(confirmEftFromCreditCardToIbanRequest, new ConfirmEftToIbanListener() {
            @Override
            public void onResponse(ConfirmEftFromCreditCardToIbanResponse response) {
                // This response carries the transaction id that both the authentication path and
                // the execute request read later.
                state.eftIbanResponse = response;
                // onCancelled is the view's EFT-to-IBAN summary (its type and title).
                ((ReceiptCancelListener) view).onCancelled();
            }

            @Override
            public void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object e) {
                // The cast assumes the networking layer reports errors as VolleyError.
                handleError((VolleyError) e);
            }
        });

    }


    /**
     * Returns the presenter's own state object, which callers can hand back as
     * executeCardTransfer's fallbackState.
     */
    public CreditCardTransferState getRepository() {
        return state;
    }

    /**
     * Either starts authentication for the pending transaction or, when none is required, executes
     * it directly; the authentication path passes itself back in as a reflective call to this same
     * method.
     */
    public void executeCardTransfer(final String recordName, CreditCardTransferState fallbackState) {

        // fallbackState is used only when this presenter holds no state of its own.
        if (state == null) {
            state = fallbackState;
        }

        if (getIsAuthenticationRequired()) {
            // The invoker names this method and its parameter types by string and class, so
            // renaming executeCardTransfer or changing its parameters breaks re-invocation after
            // authentication; recordName and the current state are bound as its arguments.
            AuthenticationInvokerObject authenticationInvoker = new AuthenticationInvokerObject(view, CardTransferPresenter.class, "executeCardTransfer", String.class, CreditCardTransferState.class);
            authenticationInvoker.setObjectArgs(recordName, state);
            // Stays -1 when no confirm response exists. Responses are checked here in the order
            // EFT to IBAN, EFT to card, money order. Example: no EFT-to-IBAN response but an
            // EFT-to-card response with id 42 gives 42.
            long transactionId = -1;

            if (state.eftIbanResponse != null) {
                transactionId = state.eftIbanResponse.getTransactionId();
            } else if (state.eftCardResponse != null) {
                transactionId = state.eftCardResponse.getTransactionId();
            } else if (state.moneyOrderIbanResponse != null) {
                transactionId = state.moneyOrderIbanResponse.getTransactionId();
            }

            authenticateTransaction(transactionId, authenticationInvoker);
        } else {
            // Runs the first complete request/response pair in the order EFT to IBAN, money order,
            // EFT to card; if no pair is complete, nothing is sent and the view gets no callback.
            if (state.eftIbanRequest != null && state.eftIbanResponse != null) {
                final ExecuteEftFromCreditCardToIbanRequest request = new ExecuteEftFromCreditCardToIbanRequest();
                // Card verification values and payment type come from the stored confirm request,
                // the transaction id from the confirm response.
                request.setmCardVerificationValues(state.eftIbanRequest.getmCardVerificationValues());
                request.setmTransactionId(state.eftIbanResponse.getTransactionId());
                request.setPaymentType(state.eftIbanRequest.getPaymentType());
                request.setmRecordName(recordName);
                requests.executeEftToIban(request, new ExecuteEftToIbanListener() {
                    @Override
                    public void onResponse(ExecuteEftFromCreditCardToIbanResponse response) {
                        view.showReceipt(response.getmReceipt());

                        // TextUtils.isEmpty is true for null as well as "", so a transfer executed
                        // without a record name shows its receipt but is not saved.
                        if (TextUtils.isEmpty(recordName)) return;

                        InsertEFTToIBANRecordRequest insertRequest = new InsertEFTToIBANRecordRequest();
                        insertRequest.setPaymentType(state.eftIbanRequest.getPaymentType());
                        insertRequest.setIsNotificationEmailChecked(false);
                        insertRequest.setRecordName(recordName);
                        insertRequest.setTransactionId(state.eftIbanResponse.getTransactionId());
                        // The record reuses the confirmed transaction id and payment type, with
                        // notification email always off.
                        recorder.insertIbanRecord(insertRequest, null);
                    }

                    @Override
                    public void onBeforeRequest() {
                        view.showWaitingDialog();
                    }

                    @Override
                    public void onAfterRequest() {
                        view.dismissWaitingDialog();
                    }

                    @Override
                    public void onResponseError(Object e) {
                        handleError((VolleyError) e);
                    }
                });

            } else if (state.moneyOrderIbanRequest != null && state.moneyOrderIbanResponse != null) {
                final ExecuteMoneyOrderFromCreditCardToIbanRequest request = new ExecuteMoneyOrderFromCreditCardToIbanRequest();
                request.setCardVerificationValues(state.moneyOrderIbanRequest.getCardVerificationValues());
                // The transaction id comes from the money-order confirm response, not the EFT one.
                request.setTransactionId(state.moneyOrderIbanResponse.getTransactionId());
                request.setPaymentType(state.moneyOrderIbanRequest.getPaymentType());
                request.setmRecordName(recordName);
                requests.executeMoneyOrder(request, new ExecuteMoneyOrderListener() {
                    @Override
                    public void onResponse(ExecuteMoneyOrderFromCreditCardToIbanResponse response) {
                        view.showReceipt(response.getReceipt());

                        if (TextUtils.isEmpty(recordName)) return;

                        InsertIntTrxToIBANRecordRequest insertRequest = new InsertIntTrxToIBANRecordRequest();
                        insertRequest.setPaymentType(state.moneyOrderIbanRequest.getPaymentType());
                        insertRequest.setRecordName(recordName);
                        insertRequest.setTransactionId(state.moneyOrderIbanResponse.getTransactionId());
                        // Money orders are saved through the intra-bank record call, which sets no
                        // notification email flag.
                        recorder.insertIntraBankIbanRecord(insertRequest, null);
                    }

                    @Override
                    public void onBeforeRequest() {
                        view.showWaitingDialog();
                    }

                    @Override
                    public void onAfterRequest() {
                        view.dismissWaitingDialog();
                    }

                    @Override
                    public void onResponseError(Object e) {
                        handleError((VolleyError) e);
                    }
                });

            } else if (state.eftCardRequest != null && state.eftCardResponse != null) {
                // This branch sets neither payment type nor record name on the execute request;
                // recordName is used only for the saved record below.
                ExecuteEftFromCreditCardToCreditCardRequest request = new ExecuteEftFromCreditCardToCreditCardRequest();
                request.setCardVerificationValues(state.eftCardRequest.getCardVerificationValues());
                request.setTransactionId(state.eftCardResponse.getTransactionId());
                requests.executeEftToCard(request, new ExecuteEftToCardListener() {
                    @Override
                    public void onResponse(ExecuteEftFromCreditCardToCreditCardResponse response) {
                        view.showReceipt(response.getReceipt());

                        if (TextUtils.isEmpty(recordName)) return;

                        InsertEFTToCreditCardRecordRequest insertRequest = new InsertEFTToCreditCardRecordRequest();
                        insertRequest.setIsNotificationEmailChecked(false);
                        insertRequest.setRecordName(recordName);
                        insertRequest.setTransactionId(state.eftCardResponse.getTransactionId());
                        // Saved with notification email off and the confirmed transaction id.
                        recorder.insertCreditCardRecord(insertRequest, null);
                    }

                    @Override
                    public void onBeforeRequest() {
                        view.showWaitingDialog();
                    }

                    @Override
                    public void onAfterRequest() {
                        view.dismissWaitingDialog();
                    }

                    @Override
                    public void onResponseError(Object e) {
                        handleError((VolleyError) e);
                    }

                });
            }
        }
    }

    /**
     * Uses the same pair checks and branch order as executeCardTransfer, so it names the transfer
     * that method would run; returns null when no pair is complete.
     */
    public TransactionType getTransactionType() {
        TransactionType transactionType = null;

        if (state.eftIbanRequest != null && state.eftIbanResponse != null)
            transactionType = TransactionType.EFTFromCreditCardToIBAN;
        else if (state.moneyOrderIbanRequest != null && state.moneyOrderIbanResponse != null)
            transactionType = TransactionType.IntraBankFromCreditCardToIBAN;
        else if (state.eftCardRequest != null && state.eftCardResponse != null)
            transactionType = TransactionType.EFTFromCreditCardToCreditCard;

        return transactionType;
    }

    /**
     * Clears only the EFT-to-IBAN request and response; money-order and EFT-to-card data and the
     * selected card stay in the state.
     */
    public void resetData() {
        state.setEftIbanRequest(null);
        state.eftIbanResponse = null;
    }

    /**
     * Same card precondition and currency rewrite as the EFT-to-IBAN confirm, but the request is
     * stored by direct field write.
     */
    public void confirmMoneyOrderFromCreditCardToIban(ConfirmMoneyOrderFromCreditCardToIbanRequest confirmMoneyOrderFromCreditCardToIbanRequest) {
        if (state.card == null) return;
        confirmMoneyOrderFromCreditCardToIbanRequest.getAmount().setCurrency(state.card.getCardLimit().getCurrency());
        confirmMoneyOrderFromCreditCardToIbanRequest.setCreditCard(state.card.getCard());
        state.moneyOrderIbanRequest = confirmMoneyOrderFromCreditCardToIbanRequest;
        // Because executeCardTransfer checks EFT to IBAN before money order, leftover EFT-to-IBAN
        // data would take precedence; these clear calls target the other two kinds before sending.
        state.clearEftToIbanState();
        state.clearEftToCardState();

        requests.confirmMoneyOrder(confirmMoneyOrderFromCreditCardToIbanRequest, new ConfirmMoneyOrderListener() {
            @Override
            public void onResponse(ConfirmMoneyOrderFromCreditCardToIbanResponse response) {
                state.moneyOrderIbanResponse = response;
                // Repeated on response, after the request has been in flight, before the view is
                // told the money order is confirmed.
                state.clearEftToIbanState();
                state.clearEftToCardState();
                ((ReceiptConfirmListener) view).onConfirmed();
            }

            @Override
            public void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object e) {
                handleError((VolleyError) e);
            }
        });

    }

    /**
     * EFT to card is checked last by executeCardTransfer and getTransactionType, so any complete
     * pair of the other two kinds would win; both are cleared before sending and again on
     * response.
     */
    public void confirmEftFromCreditCardToCreditCard(ConfirmEftFromCreditCardToCreditCardRequest confirmEftFromCreditCardToCreditCardRequest) {
        if (state.card == null) return;
        confirmEftFromCreditCardToCreditCardRequest.getAmount().setCurrency(state.card.getCardLimit().getCurrency());
        confirmEftFromCreditCardToCreditCardRequest.setFromCreditCard(state.card.getCard());
        state.eftCardRequest = confirmEftFromCreditCardToCreditCardRequest;
        state.clearMoneyOrderState();
        state.clearEftToIbanState();

        requests.confirmEftToCard(confirmEftFromCreditCardToCreditCardRequest, new ConfirmEftToCardListener() {
            @Override
            public void onResponse(ConfirmEftFromCreditCardToCreditCardResponse response) {
                // Stored before the view switches to the EFT-to-card section, which may then read
                // it through getRepository.
                state.eftCardResponse = response;
                state.clearMoneyOrderState();
                state.clearEftToIbanState();
                ((SectionSubmitListener) view).showEftToCreditCard();
            }

            @Override
            public void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object e) {
                handleError((VolleyError) e);
            }
        });
    }

    /**
     * Works only from the given cash advance request's amount, process type and card, ignoring the
     * transfer state and selected card, and passes the returned installment counts to the view,
     * which must be a CashAdvanceAmountView.
     */
    public void getInstallments(CashAdvanceRequest cashAdvanceRequest) {
        GetMoneyTransferFromCreditCardInstallmentItemsRequest loadInstallmentsRequest = new GetMoneyTransferFromCreditCardInstallmentItemsRequest();
        loadInstallmentsRequest.setCashAdvanceAmount(cashAdvanceRequest.amount);
        loadInstallmentsRequest.setProcessType(cashAdvanceRequest.processType);
        loadInstallmentsRequest.setCreditCard(cashAdvanceRequest.card);

        installmentRepository.loadInstallmentCount(loadInstallmentsRequest, new InstallmentsListener() {
            @Override
            public void onInstallmentsLoaded(int[] installments) {
                ((CashAdvanceAmountView) view).showInstallmentOptions(installments);
            }

            @Override
            public void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object e) {
                handleError((VolleyError) e);
            }
        });
    }
}
