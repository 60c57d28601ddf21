/*
 * Runs transfers to another account, to an IBAN or to a debit card in two phases, confirm and then
 * execute, through TransferOrderService and anonymous callbacks. Each confirm callback passes the
 * response's authentication flag, phone number list and comm transaction id to
 * setAuthenticationValues. Each execute method checks getIsAuthenticationRequired and then does
 * one of two things: it wraps a call to itself in an AuthenticationInvokerObject for
 * authenticateTransaction, or it sends the execute request. Every callback shows the waiting
 * dialog before its request and dismisses it afterwards. Errors go to handleError, and each
 * success logs an AdobeTracker event whose name is chosen by a boolean flag.
 */
package com.dorvevel.ingmobil.presenter.transfers;

import com.dorvevel.ingmobil.activity.hybrid.AuthenticationInvokerObject;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.IBAN;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.MailAddress;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmIntTrxToDebitCardRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmInternalMoneyTransferToIbanRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmMoneyOrderToAccountRequest;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmIntTrxToDebitCardResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmInternalMoneyTransferToIbanResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmMoneyOrderToAccountResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteIntTrxToDebitCardResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteInternalMoneyTransferToIbanResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteMoneyOrderToAccountResponse;

import java.util.Date;

import unnamed.AdobeTracker;
import unnamed.BasePresenter;
import unnamed.BaseView;
import unnamed.InternalIbanTransferConfirmCallback;
import unnamed.InternalIbanTransferExecuteCallback;
import unnamed.IntTrxDebitCardConfirmCallback;
import unnamed.IntTrxDebitCardExecuteCallback;
import unnamed.MoneyOrderToAccountConfirmCallback;
import unnamed.MoneyOrderToAccountExecuteCallback;
import unnamed.TransferToOtherIngView;
import unnamed.TransferOrderService;

public class TransferToOtherIngPresenter extends BasePresenter {
    /**
     * This is the same object as the BaseView handed to the constructor, seen through the transfer
     * view interface. The dialogs and the authentication invokers all use it.
     */
    private TransferToOtherIngView formView;
    /**
     * One service instance is created with the presenter and serves every confirm and execute call
     * made here.
     */
    private TransferOrderService transferService = new TransferOrderService();

    public TransferToOtherIngPresenter(BaseView baseView) {
        super(baseView);
        // baseView must also implement TransferToOtherIngView. If it does not, this cast throws
        // ClassCastException and the presenter is never built.
        this.formView = (TransferToOtherIngView) baseView;
    }

    /**
     * Confirms a transfer to another account from separate fields. The callback receives the
     * request the service sent. isRecorded goes to the service and also picks the tracking event,
     * and the final argument is always 0L.
     */
    public void confirmMoneyTransferToIngAccount(Account sourceAccount,
                                                 Account targetAccount,
                                                 Amount amount,
                                                 Date executionDate,
                                                 String description,
                                                 PaymentType paymentType,
                                                 TransferSourceTypesEnum sourceType,
                                                 boolean isRecorded) {

        transferService.confirmMoneyOrderToAccount(sourceAccount, targetAccount, amount, executionDate, description, paymentType, sourceType, new MoneyOrderToAccountConfirmCallback() {
            @Override
            public void onBeforeRequest() {
                // The dialog shown here is closed in onAfterRequest of the same callback.
                formView.showWaitingDialog();
            }

            @Override
            public void onMoneyOrderToAccountConfirmed(ConfirmMoneyOrderToAccountResponse response, ConfirmMoneyOrderToAccountRequest request) {
                // These three values are stored through the base presenter. The execute methods
                // below branch on getIsAuthenticationRequired, so a confirm response is what
                // decides whether the following execute goes through authentication first.
                setAuthenticationValues(response.isAuthenticationRequired(), response.getPhoneNumberList(), response.getCommTransactionId());

                // isRecorded comes from the enclosing method. It can be read inside the anonymous
                // class because it is never reassigned. For example, true logs
                // "transfer_havale_recorded_account_confirm".
                if(isRecorded){
                    AdobeTracker.trackEvent("transfer_havale_recorded_account_confirm");
                }else{
                    AdobeTracker.trackEvent("transfer_havale_to_account_confirm");
                }
            }

            @Override
            public void onAfterRequest() {
                formView.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                // The error arrives typed as Object and is cast to INGError. Any other type would
                // throw ClassCastException inside the callback.
                handleError((INGError) error);
            }
        }, isRecorded, 0L);

    }

    /**
     * This overload sends a request the caller has already built. isScheduled goes only to the
     * service. The event name comes from request.isRecordedTransfer(), so a scheduled request that
     * is not marked recorded logs the plain confirm event.
     */
    public void confirmMoneyTransferToIngAccount(ConfirmMoneyOrderToAccountRequest request, final boolean isScheduled) {

        transferService.sendConfirmMoneyOrderToAccount(request, new MoneyOrderToAccountConfirmCallback() {
            @Override
            public void onBeforeRequest() {
                formView.showWaitingDialog();
            }

            @Override
            public void onMoneyOrderToAccountConfirmed(ConfirmMoneyOrderToAccountResponse response, ConfirmMoneyOrderToAccountRequest request) {
                // This request is the callback's own parameter, which shadows the method's request
                // argument.
                setAuthenticationValues(response.isAuthenticationRequired(), response.getPhoneNumberList(), response.getCommTransactionId());

                if (request.isRecordedTransfer()) {
                    AdobeTracker.trackEvent("transfer_havale_recorded_account_confirm");
                } else {
                    AdobeTracker.trackEvent("transfer_havale_to_account_confirm");
                }
            }

            @Override
            public void onAfterRequest() {
                formView.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                handleError((INGError) error);
            }
        }, isScheduled);

    }

    /**
     * Executes the account transfer identified by executionTransactionId. The argument list here
     * must stay in step with the reflective description built in the authentication branch.
     */
    public void executeMoneyTransferToIngAccount(Date executionDate,
                                                 Long executionTransactionId,
                                                 MailAddress mailAddress,
                                                 PaymentType paymentType,
                                                 TransferSourceTypesEnum sourceTypesEnum,
                                                 boolean isRecorded,
                                                 String prevExecutionDates,
                                                 final String mailAddressStr) {

        // When the stored flag asks for authentication, nothing is sent yet. The invoker records
        // this method's name, its parameter types and the same argument values, and
        // authenticateTransaction receives it together with the transaction id. Otherwise the
        // execute request goes straight to the service.
        if(getIsAuthenticationRequired()){
            // The class list must mirror this method's signature in order, using boolean.class for
            // the primitive flag. Adding, removing or reordering a parameter means changing this
            // list and the setObjectArgs call below together.
            AuthenticationInvokerObject invoker = new AuthenticationInvokerObject(formView, TransferToOtherIngPresenter.class, "executeMoneyTransferToIngAccount", Date.class, Long.class, MailAddress.class, PaymentType.class, TransferSourceTypesEnum.class, boolean.class, String.class, String.class);
            invoker.setObjectArgs(executionDate, executionTransactionId, mailAddress, paymentType, sourceTypesEnum, isRecorded, prevExecutionDates, mailAddressStr);
            authenticateTransaction(executionTransactionId, invoker);
        }else{
            transferService.executeMoneyOrderToAccount(executionTransactionId, mailAddress, paymentType, sourceTypesEnum, new MoneyOrderToAccountExecuteCallback() {
                @Override
                public void onBeforeRequest() {
                    formView.showWaitingDialog();
                }

                @Override
                public void onMoneyOrderToAccountExecuted(ExecuteMoneyOrderToAccountResponse response) {
                    // Of the three execute paths, only the account path asks the session to
                    // refresh account data on success, here with true and false.
                    INGApplication.getInstance().appSession.refreshAccountData(true, false);
                    // Writes onto the response the transaction id that this execute call was made
                    // for.
                    response.setTransactionId(executionTransactionId);

                    if(isRecorded){
                        AdobeTracker.trackEvent("transfer_havale_recorded_account_success");
                    }else{
                        AdobeTracker.trackEvent("transfer_havale_to_account_success");
                    }
                }

                @Override
                public void onAfterRequest() {
                    formView.dismissWaitingDialog();
                }

                @Override
                public void onResponseError(Object error) {
                    handleError((INGError) error);
                }
            }, isRecorded, prevExecutionDates, mailAddressStr);
        }
    }

    /**
     * Confirms a transfer to an IBAN from separate fields. It mirrors the account version, with
     * the IBAN in place of the target account and 0L again as the last argument. isRecorded
     * chooses between the recorded and the plain IBAN confirm events.
     */
    public void confirmMoneyTransferToIngIban(Account sourceAccount,
                                              IBAN ibanNumber,
                                              Amount amount,
                                              Date executionDate,
                                              String description,
                                              PaymentType paymentType,
                                              TransferSourceTypesEnum sourceType,
                                              boolean isRecorded) {

        transferService.confirmInternalTransferToIban(sourceAccount, ibanNumber, amount, executionDate, description, paymentType, sourceType, new InternalIbanTransferConfirmCallback() {
            @Override
            public void onBeforeRequest() {
                formView.showWaitingDialog();
            }

            @Override
            public void onInternalIbanTransferConfirmed(ConfirmInternalMoneyTransferToIbanResponse response, ConfirmInternalMoneyTransferToIbanRequest request) {
                setAuthenticationValues(response.isAuthenticationRequired(), response.getPhoneNumberList(), response.getCommTransactionId());

                if(isRecorded){
                    AdobeTracker.trackEvent("transfer_havale_recorded_iban_confirm");
                }else{
                    AdobeTracker.trackEvent("transfer_havale_to_iban_confirm");
                }
            }

            @Override
            public void onAfterRequest() {
                formView.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                handleError((INGError) error);
            }
        }, isRecorded, 0L);

    }


    /**
     * Sends a prebuilt IBAN confirm request. Unlike the account and card overloads, this one picks
     * the event name from isScheduled rather than from request.isRecordedTransfer().
     */
    public void confirmMoneyTransferToIngIban(ConfirmInternalMoneyTransferToIbanRequest request, final boolean isScheduled) {

        transferService.sendConfirmInternalTransferToIban(request, new InternalIbanTransferConfirmCallback() {
            @Override
            public void onBeforeRequest() {
                formView.showWaitingDialog();
            }

            @Override
            public void onInternalIbanTransferConfirmed(ConfirmInternalMoneyTransferToIbanResponse response, ConfirmInternalMoneyTransferToIbanRequest request) {
                setAuthenticationValues(response.isAuthenticationRequired(), response.getPhoneNumberList(), response.getCommTransactionId());

                if (isScheduled) {
                    AdobeTracker.trackEvent("transfer_havale_recorded_iban_confirm");
                } else {
                    AdobeTracker.trackEvent("transfer_havale_to_iban_confirm");
                }
            }

            @Override
            public void onAfterRequest() {
                formView.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                handleError((INGError) error);
            }
        }, isScheduled);

    }

    /**
     * Executes the IBAN transfer. Its parameter order differs from the other two execute methods:
     * isRecorded comes first and goes to the service as the first argument. nextExecutionDates,
     * IsBeforeLast and mailAddressStr are passed after the callback.
     */
    public void executeMoneyTransferToIngIban(boolean isRecorded,
                                              MailAddress mailAddress,
                                              Long executionTransactionId,
                                              PaymentType paymentType,
                                              TransferSourceTypesEnum sourceTypesEnum,
                                              Date executionDate,
                                              boolean nextExecutionDates,
                                              String IsBeforeLast,
                                              final String mailAddressStr) {

        if(getIsAuthenticationRequired()){
            // Nine parameter types, starting with boolean.class, matching the nine values in
            // setObjectArgs and this method's own parameter order.
            AuthenticationInvokerObject invoker = new AuthenticationInvokerObject(formView, TransferToOtherIngPresenter.class, "executeMoneyTransferToIngIban", boolean.class, MailAddress.class, Long.class, PaymentType.class, TransferSourceTypesEnum.class, Date.class, boolean.class, String.class, String.class);
            invoker.setObjectArgs(isRecorded, mailAddress, executionTransactionId, paymentType, sourceTypesEnum, executionDate, nextExecutionDates, IsBeforeLast, mailAddressStr);
            authenticateTransaction(executionTransactionId, invoker);
        }else{
            transferService.executeInternalTransferToIban(isRecorded, mailAddress, executionTransactionId, paymentType, sourceTypesEnum, new InternalIbanTransferExecuteCallback() {
                @Override
                public void onBeforeRequest() {
                    formView.showWaitingDialog();
                }

                @Override
                public void onInternalIbanTransferExecuted(ExecuteInternalMoneyTransferToIbanResponse response) {
                    // Writes the executed transaction id onto the response, as in the account
                    // path.
                    response.setTransactionId(executionTransactionId);

                    // Here the event depends on nextExecutionDates, not on isRecorded: true logs
                    // "transfer_havale_recorded_iban_success".
                    if(nextExecutionDates){
                        AdobeTracker.trackEvent("transfer_havale_recorded_iban_success");
                    }else{
                        AdobeTracker.trackEvent("transfer_havale_to_iban_success");
                    }
                }

                @Override
                public void onAfterRequest() {
                    formView.dismissWaitingDialog();
                }

                @Override
                public void onResponseError(Object error) {
                    handleError((INGError) error);
                }
            }, nextExecutionDates, IsBeforeLast, mailAddressStr);
        }
    }

    /**
     * Confirms a transfer to a debit card. It takes no PaymentType, the Card takes the place of
     * the target account, and isRecorded chooses the card confirm event.
     */
    public void confirmMoneyTransferToIngDebitCard(Account sourceAccount,
                                                   Card debitCard,
                                                   Amount amount,
                                                   Date executionDate,
                                                   String description,
                                                   TransferSourceTypesEnum sourceType,
                                                   boolean isRecorded) {

        transferService.confirmIntTrxToDebitCard(sourceAccount, debitCard, amount, executionDate, description, sourceType, new IntTrxDebitCardConfirmCallback() {
            @Override
            public void onBeforeRequest() {
                formView.showWaitingDialog();
            }

            @Override
            public void onIntTrxDebitCardConfirmed(ConfirmIntTrxToDebitCardResponse response, ConfirmIntTrxToDebitCardRequest request) {
                setAuthenticationValues(response.isAuthenticationRequired(), response.getPhoneNumberList(), response.getCommTransactionId());

                if(isRecorded){
                    AdobeTracker.trackEvent("trnsfr_hvl_recorded_cardnumber_confirm");
                }else{
                    AdobeTracker.trackEvent("transfer_havale_to_cardnumber_confirm");
                }
            }

            @Override
            public void onAfterRequest() {
                formView.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                handleError((INGError) error);
            }
        }, isRecorded, 0L);

    }


    /**
     * Sends a prebuilt card confirm request. As in the account overload, the event follows
     * request.isRecordedTransfer(), while isScheduled goes only to the service.
     */
    public void confirmMoneyTransferToIngDebitCard(ConfirmIntTrxToDebitCardRequest request, final boolean isScheduled) {

        transferService.sendConfirmIntTrxToDebitCard(request, new IntTrxDebitCardConfirmCallback() {
            @Override
            public void onBeforeRequest() {
                formView.showWaitingDialog();
            }

            @Override
            public void onIntTrxDebitCardConfirmed(ConfirmIntTrxToDebitCardResponse response, ConfirmIntTrxToDebitCardRequest request) {
                setAuthenticationValues(response.isAuthenticationRequired(), response.getPhoneNumberList(), response.getCommTransactionId());

                if (request.isRecordedTransfer()) {
                    AdobeTracker.trackEvent("trnsfr_hvl_recorded_cardnumber_confirm");
                } else {
                    AdobeTracker.trackEvent("transfer_havale_to_cardnumber_confirm");
                }
            }

            @Override
            public void onAfterRequest() {
                formView.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                handleError((INGError) error);
            }
        }, isScheduled);

    }

    /**
     * Executes the card transfer. The service call takes the transaction id, the mail address and
     * the source type before the callback, then isRecorded, prevExecutionDates and mailAddressStr
     * after it.
     */
    public void executeMoneyTransferToIngDebitCard(Date executionDate,
                                                   Long executionTransactionId,
                                                   Card debitCard,
                                                   MailAddress mailAddress,
                                                   TransferSourceTypesEnum sourceTypesEnum,
                                                   boolean isRecorded,
                                                   String prevExecutionDates,
                                                   final String mailAddressStr) {

        if(getIsAuthenticationRequired()){
            // Eight parameter types in this method's order, including Card.class. They must match
            // the eight values in setObjectArgs.
            AuthenticationInvokerObject invoker = new AuthenticationInvokerObject(formView, TransferToOtherIngPresenter.class, "executeMoneyTransferToIngDebitCard", Date.class, Long.class, Card.class, MailAddress.class, TransferSourceTypesEnum.class, boolean.class, String.class, String.class);
            invoker.setObjectArgs(executionDate, executionTransactionId, debitCard, mailAddress, sourceTypesEnum, isRecorded, prevExecutionDates, mailAddressStr);
            authenticateTransaction(executionTransactionId, invoker);
        }else{
            transferService.executeIntTrxToDebitCard(executionTransactionId, mailAddress, sourceTypesEnum, new IntTrxDebitCardExecuteCallback() {
                @Override
                public void onBeforeRequest() {
                    formView.showWaitingDialog();
                }

                @Override
                public void onIntTrxDebitCardExecuted(ExecuteIntTrxToDebitCardResponse response) {
                    // Writes onto the response the transaction id that this card execute was made
                    // for.
                    response.setTransactionId(executionTransactionId);

                    // The recorded case logs the shortened name
                    // "trnsfr_hvl_rcrdd_crdnmbr_success", and the other case logs the full card
                    // success name. The tracked names are exactly the strings shown.
                    if(isRecorded){
                        AdobeTracker.trackEvent("trnsfr_hvl_rcrdd_crdnmbr_success");
                    }else{
                        AdobeTracker.trackEvent("transfer_havale_to_cardnumber_success");
                    }
                }

                @Override
                public void onAfterRequest() {
                    formView.dismissWaitingDialog();
                }

                @Override
                public void onResponseError(Object error) {
                    handleError((INGError) error);
                }
            }, isRecorded, prevExecutionDates, mailAddressStr);
        }
    }
}
