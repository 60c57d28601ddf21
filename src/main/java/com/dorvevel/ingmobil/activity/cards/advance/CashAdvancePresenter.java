/*
 * Runs a card cash advance in two flavors, a single payment and one paid in installments, each as
 * a confirm call followed by an execute call posted as JSON to the composition service. The
 * CashAdvanceData repository carries state between the steps; each confirm stores its own request
 * and response and clears the other flavor's, so executeCashAdvance picks the flavor by which
 * confirm response is non-null. Confirm responses pass authentication details to the base
 * presenter, and execute either authenticates first or posts directly. Amount-range and
 * installment-count lookups feed the amount screen. Every call wraps the network work in the
 * view's waiting dialog.
 */
package com.dorvevel.ingmobil.activity.cards.advance;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.activity.hybrid.AuthenticationInvokerObject;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.request.card.ConfirmCashAdvanceRequest;
import com.dorvevel.networking.model.request.card.ConfirmCashAdvanceWithInstallmentRequest;
import com.dorvevel.networking.model.request.card.ExecuteCashAdvanceRequest;
import com.dorvevel.networking.model.request.card.ExecuteCashAdvanceWithInstallmentRequest;
import com.dorvevel.networking.model.request.card.GetCashAdvanceAmountItemsRequest;
import com.dorvevel.networking.model.request.card.GetCashAdvanceInstallmentItemsRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ConfirmCashAdvanceResponse;
import com.dorvevel.networking.model.response.card.ConfirmCashAdvanceWithInstallmentResponse;
import com.dorvevel.networking.model.response.card.ExecuteCashAdvanceResponse;
import com.dorvevel.networking.model.response.card.ExecuteCashAdvanceWithInstallmentResponse;

import unnamed.AmountRangeListener;
import unnamed.AmountRangeErrorListener;
import unnamed.AmountRangeSuccessListener;
import unnamed.BaseView;
import unnamed.BasePresenter;
import unnamed.CashAdvanceAmountView;
import unnamed.CashAdvanceConfirmRepository;
import unnamed.CashAdvanceData;
import unnamed.CashAdvanceInstallmentRepository;
import unnamed.ConfirmCashAdvanceListener;
import unnamed.ConfirmCashAdvanceView;
import unnamed.ConfirmCashAdvanceWithInstallmentListener;
import unnamed.ConfirmErrorListener;
import unnamed.ConfirmSuccessListener;
import unnamed.ConfirmInstallmentErrorListener;
import unnamed.ConfirmInstallmentSuccessListener;
import unnamed.ExecuteCashAdvanceListener;
import unnamed.ExecuteCashAdvanceWithInstallmentListener;
import unnamed.ExecuteErrorListener;
import unnamed.ExecuteSuccessListener;
import unnamed.ExecuteInstallmentErrorListener;
import unnamed.ExecuteInstallmentSuccessListener;
import unnamed.InstallmentsListener;
import unnamed.ReceiptView;
import unnamed.ApiService;
import unnamed.ErrorLogger;

public class CashAdvancePresenter extends BasePresenter {

    /**
     * Shared between confirm and execute; executeCashAdvance replaces it when given a non-null
     * argument.
     */
    private CashAdvanceData repository;
    /**
     * Supplies the header and service for the single-payment confirm and execute endpoints.
     */
    private CashAdvanceConfirmRepository cashAdvanceRemote;
    /**
     * Supplies the header and service for the installment endpoints, the amount-range lookup and
     * the installment-count lookup.
     */
    private CashAdvanceInstallmentRepository installmentRemote;
    /**
     * Typed as ReceiptView; callbacks further cast it to ConfirmCashAdvanceView or
     * CashAdvanceAmountView, so the screen must implement whichever interfaces its flows reach.
     */
    ReceiptView view;

    public CashAdvancePresenter(BaseView baseView) {
        super(baseView);
        // Throws ClassCastException at construction if the view is not a ReceiptView.
        this.view = (ReceiptView) baseView;
        repository = new CashAdvanceData();
        cashAdvanceRemote = new CashAdvanceConfirmRepository();
        installmentRemote = new CashAdvanceInstallmentRepository();
    }

    public void confirmCashAdvance(ConfirmCashAdvanceRequest request) {
        repository.cashAdvanceRequest = request;
        // Clearing the installment fields stops executeCashAdvance from taking the installment
        // branch with stale data.
        repository.installmentRequest = null;
        repository.installmentResponse = null;
        ConfirmCashAdvanceListener listener = new ConfirmCashAdvanceListener() {
            @Override
            public void onConfirmCashAdvanceResponse(CompositionResponse<ConfirmCashAdvanceResponse> response) {
                repository.cashAdvanceResponse = response.getResponse();
                // Cleared again on response so that, even if an installment confirm was started
                // meanwhile, execute follows this single-payment confirmation.
                repository.installmentRequest = null;
                repository.installmentResponse = null;
                ((ConfirmCashAdvanceView) view).showConfirmCashAdvance(response.getResponse());
                // Hands the authentication flag, phone numbers and communication transaction id to
                // the base presenter; executeCashAdvance reads the flag back through
                // getIsAuthenticationRequired.
                setAuthenticationValues(response.getResponse().isAuthenticationRequired(), response.getResponse().getPhoneNumberList(), response.getResponse().getCommTransactionId());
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
            public void onResponseError(Object o) {
                handleError((VolleyError) o);
            }
        };
        // The header must be set first because headerToMap reads it from the request when the call
        // is built.
        request.setHeader(cashAdvanceRemote.header);
        try {
            // If building or sending the call throws, the catch only logs and closes the dialog;
            // onResponseError is not called, so no error is shown.
            listener.onBeforeRequest();
            ApiService apiService = cashAdvanceRemote.compositionService;
            apiService.client.postJson(apiService.baseUrl + "/card/cashadvance/confirm", apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()),
                    new ConfirmSuccessListener(cashAdvanceRemote, listener), new ConfirmErrorListener(cashAdvanceRemote, listener), request.getResponseType());
        } catch (Exception e) {
            e.getMessage();
            ErrorLogger.logInfo();
            listener.onAfterRequest();
        }
    }

    public void confirmCashAdvanceWithInstallment(ConfirmCashAdvanceWithInstallmentRequest request) {
        // Mirrors confirmCashAdvance: keeping only installment state makes execute choose the
        // installment endpoint.
        repository.installmentRequest = request;
        repository.cashAdvanceRequest = null;
        repository.cashAdvanceResponse = null;
        ConfirmCashAdvanceWithInstallmentListener listener = new ConfirmCashAdvanceWithInstallmentListener() {
            @Override
            public void onConfirmCashAdvanceWithInstallmentResponse(ConfirmCashAdvanceWithInstallmentResponse response) {
                repository.installmentResponse = response;
                repository.cashAdvanceRequest = null;
                repository.cashAdvanceResponse = null;
                ((CashAdvanceAmountView) view).showInstallmentConfirm();
                setAuthenticationValues(response.isAuthenticationRequired(), response.getPhoneNumberList(), response.getCommTransactionId());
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
            public void onResponseError(Object o) {
                handleError((VolleyError) o);
            }
        };
        request.setHeader(installmentRemote.header);
        try {
            listener.onBeforeRequest();
            ApiService apiService = installmentRemote.compositionService;
            apiService.client.postJson(apiService.baseUrl + "/card/cashadvance/installment/confirm", apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()),
                    new ConfirmInstallmentSuccessListener(installmentRemote, listener), new ConfirmInstallmentErrorListener(installmentRemote, listener), request.getResponseType());
        } catch (Exception e) {
            e.getMessage();
            ErrorLogger.logInfo();
            listener.onAfterRequest();
        }
    }

    /**
     * A null argument keeps the current repository. Authentication is checked before the flavor:
     * when required, the transaction id comes from the single-payment response if present, else
     * from the installment response, and authenticateTransaction gets an invoker naming this
     * method and its CashAdvanceData argument. With no authentication and neither response set,
     * nothing happens.
     */
    public void executeCashAdvance(CashAdvanceData repository) {
        if (repository != null)
            this.repository = repository;
        if (super.getIsAuthenticationRequired()) {
            AuthenticationInvokerObject authenticationInvoker = new AuthenticationInvokerObject(view, CashAdvancePresenter.class, "executeCashAdvance", CashAdvanceData.class);
            authenticationInvoker.setObjectArgs(this.repository);
            authenticateTransaction(this.repository.cashAdvanceResponse != null ? this.repository.cashAdvanceResponse.getTransactionId() : this.repository.installmentResponse.getTransactionId(), authenticationInvoker);
        } else if (this.repository.cashAdvanceResponse != null) {
            ExecuteCashAdvanceRequest request = new ExecuteCashAdvanceRequest();
            request.setTransactionId(this.repository.cashAdvanceResponse.getTransactionId());
            // Card verification values come from the stored confirm request, which only the other
            // confirm method clears.
            request.setCardVerificationValues(this.repository.cashAdvanceRequest.getCardVerificationValues());
            ExecuteCashAdvanceListener listener = new ExecuteCashAdvanceListener() {
                @Override
                public void onExecuteCashAdvanceResponse(CompositionResponse<ExecuteCashAdvanceResponse> response) {
                    // Shows the receipt on success; the single-payment response arrives wrapped in
                    // CompositionResponse, while the installment one below is unwrapped.
                    view.showReceipt(response.getResponse().getReceipt());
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
                public void onResponseError(Object o) {
                    handleError((VolleyError) o);
                }
            };
            request.setHeader(cashAdvanceRemote.header);
            try {
                listener.onBeforeRequest();
                ApiService apiService = cashAdvanceRemote.compositionService;
                apiService.client.postJson(apiService.baseUrl + "/card/cashadvance/execute", apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()),
                        new ExecuteSuccessListener(cashAdvanceRemote, listener), new ExecuteErrorListener(cashAdvanceRemote, listener), request.getResponseType());
            } catch (Exception e) {
                e.getMessage();
                ErrorLogger.logInfo();
                listener.onAfterRequest();
            }
        } else if (this.repository.installmentResponse != null) {
            ExecuteCashAdvanceWithInstallmentRequest request = new ExecuteCashAdvanceWithInstallmentRequest();
            request.setTransactionId(this.repository.installmentResponse.getTransactionId());
            // Relies on installmentRequest kept by confirmCashAdvanceWithInstallment.
            request.setCardVerificationValues(this.repository.installmentRequest.getCardVerificationValues());
            ExecuteCashAdvanceWithInstallmentListener listener = new ExecuteCashAdvanceWithInstallmentListener() {
                @Override
                public void onExecuteCashAdvanceWithInstallmentResponse(ExecuteCashAdvanceWithInstallmentResponse response) {
                    view.showReceipt(response.getmReceipt());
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
                public void onResponseError(Object o) {
                    handleError((VolleyError) o);
                }
            };
            request.setHeader(installmentRemote.header);
            try {
                listener.onBeforeRequest();
                ApiService apiService = installmentRemote.compositionService;
                apiService.client.postJson(apiService.baseUrl + "/card/cashadvance/installment/execute", apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()),
                        new ExecuteInstallmentSuccessListener(installmentRemote, listener), new ExecuteInstallmentErrorListener(installmentRemote, listener), request.getResponseType());
            } catch (Exception e) {
                e.getMessage();
                ErrorLogger.logInfo();
                listener.onAfterRequest();
            }
        }
    }

    public void setCard(CardModel card) {
        // Also passes nulls to setAmountRange so a range fetched for the previous card is not
        // reused.
        repository.cardModel = card;
        repository.setAmountRange(null, null);
    }

    public void setSelectedAccount(AccountListItem account) {
        repository.account = account;
    }

    public CashAdvanceData getRepository() {
        return repository;
    }

    public void onCashAdvanceWithSelected() {
        // Fetches only when either bound is missing; otherwise the cached range is shown without a
        // network call.
        if (repository.minimumAmount == null || repository.maximumAmount == null) {
            GetCashAdvanceAmountItemsRequest request = new GetCashAdvanceAmountItemsRequest();
            AmountRangeListener listener = new AmountRangeListener() {
                @Override
                public void onAmountRangeLoaded(Amount minimumAmount, Amount maximumAmount) {
                    // Caches the range before showing it, so the next call skips the request until
                    // setCard resets it.
                    repository.setAmountRange(minimumAmount, maximumAmount);
                    ((CashAdvanceAmountView) view).showAmountRange(minimumAmount, maximumAmount);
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
                public void onResponseError(Object o) {
                    handleError((VolleyError) o);
                }
            };
            // Amount-range lookup goes through the installment repository's header and service.
            request.setHeader(installmentRemote.header);
            try {
                listener.onBeforeRequest();
                ApiService apiService = installmentRemote.compositionService;
                // Sent as a GET through getJson, with the request still converted to a JSON
                // object.
                apiService.client.getJson(apiService.baseUrl + "/card/cashadvance/amountrange", apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()),
                        new AmountRangeSuccessListener(installmentRemote, listener), new AmountRangeErrorListener(installmentRemote, listener), request.getResponseType());
            } catch (Exception e) {
                e.getMessage();
                ErrorLogger.logInfo();
                listener.onAfterRequest();
            }
        } else {
            ((CashAdvanceAmountView) view).showAmountRange(repository.minimumAmount, repository.maximumAmount);
        }
    }

    /**
     * Requires setCard to have been called, since repository.cardModel is dereferenced here.
     * Unlike the other calls, the repository's loadInstallmentCount builds and sends the request
     * itself.
     */
    public void onCashAdvanceWithInsAmountSelected(Amount amount) {
        GetCashAdvanceInstallmentItemsRequest request = new GetCashAdvanceInstallmentItemsRequest();
        request.setCreditCard(repository.cardModel.getCard());
        request.setCashAdvanceAmount(amount);
        installmentRemote.loadInstallmentCount(request, new InstallmentsListener() {
            @Override
            public void onInstallmentsLoaded(int[] choices) {
                // Choices are kept in the repository so the selected count can be used when the
                // installment confirm request is built.
                repository.choices = choices;
                ((CashAdvanceAmountView) view).showInstallmentOptions(choices);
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
            public void onResponseError(Object o) {
                handleError((VolleyError) o);
            }
        });
    }
}
