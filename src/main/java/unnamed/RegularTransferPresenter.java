/*
 * Drives the regular-transfer screen: it loads lists and details of regular transfers, cancels
 * one, fetches the user's e-mail and runs standing orders in two steps. Each order method builds a
 * confirm request and a matching execute request from the same inputs, parks the execute in
 * pendingExecute and sends the confirm through the manager. The manager's confirm answer supplies
 * the transaction id, and for EFT also the fee, which is put on the parked execute before it is
 * sent. The execute answer goes straight to the view. Waiting dialogs and errors pass through the
 * view and the inherited handleError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.common.IBAN;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.MailAddress;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.BaseApprovalExecuteRequest;
import com.dorvevel.networking.model.request.eft.ConfirmEftToIbanRequest;
import com.dorvevel.networking.model.request.eft.ExecuteEftToIbanRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmInternalMoneyTransferToIbanRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmMoneyOrderToAccountRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ExecuteInternalMoneyTransferToIbanRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ExecuteMoneyOrderToAccountRequest;
import com.dorvevel.networking.model.request.regular_transfer.ConfirmEftToIbanResponseRegular;
import com.dorvevel.networking.model.response.eft.ExecuteEftToIbanResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmInternalMoneyTransferToIbanResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmMoneyOrderToAccountResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteInternalMoneyTransferToIbanResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteMoneyOrderToAccountResponse;
import com.dorvevel.networking.model.common.RegularTransactionType;
import com.dorvevel.networking.model.mbr.RegularTransfer;
import com.dorvevel.networking.model.request.regular_transfer.GetRegularTransferDetailResponse;

import java.util.ArrayList;
import java.util.Date;

public final class RegularTransferPresenter extends BasePresenter implements RegularTransferManager.InternalMoneyTransferListener,
        RegularTransferManager.ConfirmEftToIbanListener, RegularTransferManager.ExecuteEftToIbanListener {

    /**
     * Runs the confirm, execute and detail calls, and reports to listeners such as this presenter.
     */
    RegularTransferManager loader;
    /**
     * May be null here: some onBeforeRequest methods check it, but the other callbacks call it
     * directly.
     */
    RegularTransferListener view;
    /**
     * Created through Instantiator from the RegularTransferApi class; the executors read it to
     * build their listeners.
     */
    public RegularTransferApi transferService;
    /**
     * The execute step of the order being confirmed, filled from the confirm's inputs; the
     * confirm's answer adds its transaction id before it is sent.
     */
    private BaseApprovalExecuteRequest pendingExecute;

    public RegularTransferPresenter(RegularTransferListener view) {

        super(view);

        getDataFactory();
        transferService = (RegularTransferApi) Instantiator.createInstance(RegularTransferApi.class);
        loader = new RegularTransferManager();
        this.view = view;
    }

    /**
     * The waiting dialog brackets the load, and the list of transfers of the given type reaches
     * the view through onRegularTransfersLoaded.
     */
    public void loadTransfers(RegularTransactionType type) {

        transferService.loadRegularTransfers(type, new RegularTransferListCallback() {

            @Override
            public void onBeforeRequest() {
                if (view != null) {
                    view.showWaitingDialog();
                }
            }

            @Override
            public void onAfterRequest() {
                // Unlike onBeforeRequest, this does not check the view for null.
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object errorResponse) {
                handleError((VolleyError) errorResponse);
            }

            @Override
            public void onRegularTransfers(ArrayList<RegularTransfer> regularTransfers) {

                view.onRegularTransfersLoaded(regularTransfers);
            }
        });

    }

    /**
     * Goes through the manager instead of the service, and the detail response is handed to the
     * view unchanged.
     */
    public void loadTransferDetails(RegularTransactionType transferType, String messageId) {

        loader.fetchRegularTransferDetail(transferType, messageId, new RegularTransferManager.RegularTransferDetailListener() {

            @Override
            public void onRegularTransferDetail(GetRegularTransferDetailResponse response) {

                view.onRegularTransferDetailLoaded(response);
            }

            @Override
            public void onBeforeRequest() {
                if (view != null) {
                    view.showWaitingDialog();
                }
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object errorResponse) {

                // Errors from this fetch can be INGError or VolleyError, and each goes to its own
                // handleError overload; any other type fails the VolleyError cast.
                if (errorResponse instanceof INGError) {
                    handleError((INGError) errorResponse);
                } else {
                    handleError((VolleyError) errorResponse);
                }
            }
        });
    }


    /**
     * Sends a cancel for the transfer with the given message and encrypted ids; the long the
     * service returns goes to the view's onRegularTransferDeleted.
     */
    public void requestTransactionId(String messageId, String encryptedId) {

        transferService.cancelRegularTransfer(messageId, encryptedId, new LongValueCallback() {


            @Override
            public void onBeforeRequest() {

                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object errorResponse) {
                handleError((VolleyError) errorResponse);
            }

            @Override
            public void onLongValue(long transactionId) {

                view.onRegularTransferDeleted(transactionId);
            }
        });

    }

    /** Loads the user's saved e-mail addresses and offers the first one to the view. */
    public void fetchEmailList() {
        ((OperationService) Instantiator.createInstance(OperationService.class)).fetchEmailList(new EmailListCallback() {
            @Override
            public void onEmails(ArrayList<Email> emails) {
                // A null or empty list gives null, so the view has to accept a missing e-mail;
                // when there are several e-mails, only the first is used.
                view.onEmailSelected(emails != null && !emails.isEmpty() ? emails.get(0) : null);
            }

            // This request shows no waiting dialog, since before and after do nothing.
            @Override
            public void onBeforeRequest() {
            }

            @Override
            public void onAfterRequest() {
            }

            @Override
            public void onResponseError(Object error) {
                // Errors go to the presenter's onResponseError, not to handleError as in the other
                // callbacks.
                RegularTransferPresenter.this.onResponseError(error);
            }
        });
    }

    /**
     * A standing order to an account of the bank: the order is confirmed and, with the confirm's
     * transaction id, executed; the view hears of the executed order.
     */
    public void confirmMoneyOrderToAccount(boolean sendEmail, MailAddress mailAddress, String approvalResources, Account fromAccount, Account toAccount, Amount amount, Date date, String explanation, PaymentType paymentType, TransferSourceTypesEnum sourceType, boolean recorded, Date startDate, Date endDate) {
        // The confirm carries every input. The execute below carries only what its step needs,
        // plus approvalResources, which the confirm never gets.
        ConfirmMoneyOrderToAccountRequest request = new ConfirmMoneyOrderToAccountRequest();
        request.setFromAccount(fromAccount);
        request.setToAccount(toAccount);
        request.setAmount(amount);
        request.setDate(date);
        request.setExplanation(explanation);
        request.setPaymentType(paymentType);
        request.setTransferSourceTypes(sourceType);
        request.setIsRecordedTransfer(recorded);
        request.setIsNotificationEmailWanted(sendEmail);
        request.setMailAddress(mailAddress);
        request.setStartingDate(startDate);
        request.setEndingDate(endDate);
        ExecuteMoneyOrderToAccountRequest execute = new ExecuteMoneyOrderToAccountRequest();
        execute.setIsNotificationEmailWanted(sendEmail);
        execute.setMailAddress(mailAddress);
        execute.setStartingDate(startDate);
        execute.setEndingDate(endDate);
        execute.setPaymentType(paymentType);
        execute.setTransferSourceTypes(sourceType);
        execute.setIsRecordedTransfer(recorded);
        execute.setApprovalResources(approvalResources);
        // Replaces any earlier pending execute, so confirms must not overlap: only the latest
        // order's answer finds its matching request.
        pendingExecute = execute;
        // This presenter is the listener, so the answer returns through
        // onConfirmMoneyOrderToAccount.
        loader.confirmInternalMoneyTransferToAccountOrder(request, this);
    }

    /** A standing order to an IBAN of the bank, confirmed and executed as above. */
    public void confirmInternalTransferToIban(boolean sendEmail, MailAddress mailAddress, String approvalResources, Account fromAccount, IBAN iban, Amount amount, Date date, String explanation, PaymentType paymentType, TransferSourceTypesEnum sourceType, boolean recorded, Date startDate, Date endDate) {
        ConfirmInternalMoneyTransferToIbanRequest request = new ConfirmInternalMoneyTransferToIbanRequest();
        request.setFromAccount(fromAccount);
        request.setIban(iban);
        request.setAmount(amount);
        request.setDate(date);
        request.setExplanation(explanation);
        request.setPaymentType(paymentType);
        request.setTransferSourceTypes(sourceType);
        request.setIsRecordedTransfer(recorded);
        request.setIsNotificationEmailWanted(sendEmail);
        request.setMailAddress(mailAddress);
        request.setStartingDate(startDate);
        request.setEndingDate(endDate);
        ExecuteInternalMoneyTransferToIbanRequest execute = new ExecuteInternalMoneyTransferToIbanRequest();
        execute.setIsNotificationEmailWanted(sendEmail);
        execute.setMailAddress(mailAddress);
        execute.setStartingDate(startDate);
        execute.setEndingDate(endDate);
        execute.setPaymentType(paymentType);
        execute.setTransferSourceTypes(sourceType);
        execute.setIsRecordedTransfer(recorded);
        execute.setApprovalResources(approvalResources);
        pendingExecute = execute;
        // The answer returns through onConfirmInternalMoneyTransferToIban, which sends the parked
        // execute.
        loader.confirmInternalMoneyTransferToIbanOrder(request, this);
    }

    /** A standing EFT order to an IBAN of another bank, confirmed and executed as above. */
    public void confirmEftToIban(boolean sendEmail, MailAddress mailAddress, String approvalResources, Account fromAccount, IBAN iban, Amount amount, Date date, String explanation, PaymentType paymentType, TransferSourceTypesEnum sourceType, boolean recorded, Date startDate, Date endDate, Identification beneficiaryIdentification) {
        ConfirmEftToIbanRequest request = new ConfirmEftToIbanRequest();
        request.setFromAccount(fromAccount);
        request.setToIban(iban);
        request.setAmount(amount);
        request.setDate(date);
        request.setExplanation(explanation);
        request.setPaymentType(paymentType);
        request.setTransferSourceTypes(sourceType);
        request.setIsRecordedTransfer(recorded);
        request.setIsNotificationEmailWanted(sendEmail);
        request.setMailAddress(mailAddress);
        request.setStartingDate(startDate);
        request.setEndingDate(endDate);
        // The beneficiary identification goes only on the confirm, not on the execute.
        request.setBeneficiaryIdentification(beneficiaryIdentification);
        // Only the e-mail choice, the address and the approval resources go on the EFT execute
        // here; the id and fee come from the confirm answer.
        ExecuteEftToIbanRequest execute = new ExecuteEftToIbanRequest();
        execute.setIsNotificationEmailWanted(sendEmail);
        execute.setMailAddress(mailAddress);
        execute.setApprovalResources(approvalResources);
        pendingExecute = execute;
        // The answer returns through onConfirmEftToIbanRegular.
        loader.confirmEftToIbanOrder(request, this);
    }

    @Override
    public void onConfirmMoneyOrderToAccount(ConfirmMoneyOrderToAccountResponse response) {
        // The cast assumes pendingExecute still holds the money-order execute from
        // confirmMoneyOrderToAccount; if another order replaced it, this throws
        // ClassCastException.
        ExecuteMoneyOrderToAccountRequest execute = (ExecuteMoneyOrderToAccountRequest) pendingExecute;
        execute.setTransactionId(response.getTransactionId());
        loader.executeInternalMoneyTransferToAccountOrder(execute, this);
    }

    @Override
    public void onConfirmInternalMoneyTransferToIban(ConfirmInternalMoneyTransferToIbanResponse response) {
        // The confirm's transaction id completes the parked execute, and then the execute step is
        // sent.
        ExecuteInternalMoneyTransferToIbanRequest execute = (ExecuteInternalMoneyTransferToIbanRequest) pendingExecute;
        execute.setTransactionId(response.getTransactionId());
        loader.executeInternalMoneyTransferToIbanOrder(execute, this);
    }

    @Override
    public void onConfirmEftToIbanRegular(ConfirmEftToIbanResponseRegular response) {
        ExecuteEftToIbanRequest execute = (ExecuteEftToIbanRequest) pendingExecute;
        // The confirm's transaction id is cast to long, and its fee is copied so the execute
        // carries the fee the confirm quoted.
        execute.setTransactionId((long) response.getTransactionId());
        execute.setFee(response.getFee());
        loader.executeEftToIbanOrder(execute, this);
    }

    @Override
    public void onExecuteMoneyOrderToAccount(ExecuteMoneyOrderToAccountResponse response) {
        // Execute answers go straight to the view with no further step.
        view.onMoneyOrderExecuted(response);
    }

    @Override
    public void onExecuteInternalMoneyTransferToIban(ExecuteInternalMoneyTransferToIbanResponse response) {
        view.onInternalTransferExecuted(response);
    }

    @Override
    public void onExecuteEftToIban(ExecuteEftToIbanResponse response) {
        view.onEftToIbanExecuted(response);
    }
}
