/*
 * Builds and sends internal money-transfer requests to another account, to an IBAN and to a debit
 * card, each in two stages: a confirm call, then an execute call that carries a transaction id.
 * Every method picks a relative URL, switches to its /recorded variant when the recorded flag is
 * true, calls the listener's onBeforeRequest and enqueues the call on the transfer service from
 * NetworkManager with a matching callback class. The static helpers delegate with recorded false
 * and beneficiary 0, and the send methods accept a prebuilt confirm request. The IBAN and
 * debit-card paths stamp the session request header.
 */
package unnamed;

import com.dorvevel.ingmobil.api.service.TransferService;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.IBAN;
import com.dorvevel.networking.model.common.MailAddress;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmIntTrxToDebitCardRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmInternalMoneyTransferToIbanRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmMoneyOrderToAccountRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ExecuteIntTrxToDebitCardRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ExecuteInternalMoneyTransferToIbanRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ExecuteMoneyOrderToAccountRequest;

import java.util.Date;

public class TransferOrderService {
    /**
     * Shared by all instance methods; the static helpers need an instance passed in to reach it.
     */
    private final TransferService transferService;

    public TransferOrderService() {
        this.transferService = NetworkManager.getInstance().getTransferService();
    }

    /**
     * Delegates with isRecorded false, so the plain confirm URL is used and the beneficiaryId 0 is
     * never put on the request.
     */
    public static void confirmMoneyOrderToAccount(TransferOrderService service, final Account fromAccount,
            final Account toAccount, final Amount amount,
            final Date date, final String explanation, final PaymentType paymentType,
            final TransferSourceTypesEnum transferSourceType,
            final MoneyOrderToAccountConfirmCallback listener) {
        service.confirmMoneyOrderToAccount(fromAccount, toAccount, amount, date, explanation, paymentType,
                transferSourceType, listener, false, 0L);
    }

    /**
     * The listener must also implement RequestListener, or the cast while building the callback
     * throws ClassCastException after onBeforeRequest has already fired.
     */
    public void confirmMoneyOrderToAccount(final Account fromAccount,  final Account toAccount, final Amount amount,
            final Date date, final String explanation, final PaymentType paymentType,
            final TransferSourceTypesEnum transferSourceTypes,
            final MoneyOrderToAccountConfirmCallback listener, boolean isRecorded, long beneficiaryId) {
        ConfirmMoneyOrderToAccountRequest request = new ConfirmMoneyOrderToAccountRequest();
        request.setFromAccount(fromAccount);
        request.setToAccount(toAccount);
        request.setAmount(amount);
        request.setDate(date);
        request.setExplanation(explanation);
        request.setPaymentType(paymentType);
        request.setTransferSourceTypes(transferSourceTypes);

        // With isRecorded true, the beneficiary id is set and the URL gains /recorded; with false,
        // no beneficiary id is sent. For example, true with beneficiaryId 42 sends 42 to
        // moneytransfer/internal/account/other/confirm/recorded.
        String url = "moneytransfer/internal/account/other/confirm";
        if (isRecorded) {
            request.setBeneficiaryId(beneficiaryId);
            url = "moneytransfer/internal/account/other/confirm/recorded";
        }

        listener.onBeforeRequest();
        transferService.confirmMoneyOrderToAccount(url, request)
                .enqueue(new ConfirmMoneyOrderAccountCallback(listener, request, (RequestListener) listener));
    }

    /**
     * Sends a request the caller already filled in and sets no fields itself. It writes no
     * beneficiary id even when isRecorded is true, so any id must already be on the request.
     */
    public void sendConfirmMoneyOrderToAccount(ConfirmMoneyOrderToAccountRequest request,
            final MoneyOrderToAccountConfirmCallback listener, boolean isRecorded) {
        String url = "moneytransfer/internal/account/other/confirm";
        if (isRecorded)
            url = "moneytransfer/internal/account/other/confirm/recorded";
        listener.onBeforeRequest();
        transferService.confirmMoneyOrderToAccount(url,request).enqueue(new ConfirmMoneyOrderAccountRequestCallback(listener, request, (RequestListener) listener));
    }

    /**
     * Builds the execute request from a caller-supplied transaction id; unlike the IBAN and
     * debit-card paths, it sets no session header.
     */
    public void executeMoneyOrderToAccount(Long transactionId, MailAddress mailAddress,
            PaymentType paymentType,
            TransferSourceTypesEnum transferSourceTypes,
            final MoneyOrderToAccountExecuteCallback listener, boolean recorded,
            String approvalResources, String recordName) {

        ExecuteMoneyOrderToAccountRequest request = new ExecuteMoneyOrderToAccountRequest();
        request.setTransferSourceTypes(transferSourceTypes);
        request.setPaymentType(paymentType);
        request.setTransactionId(transactionId);
        request.setMailAddress(mailAddress);
        request.setApprovalResources(approvalResources);
        request.setRecordName(recordName);

        // recorded changes only the URL here; no recorded flag or beneficiary id is written into
        // the request.
        String url = "moneytransfer/internal/account/other/execute";
        if (recorded) {
            url = "moneytransfer/internal/account/other/execute/recorded";
        }
        listener.onBeforeRequest();
        transferService.executeMoneyOrderToAccount(url,request).enqueue(new ExecuteMoneyOrderAccountCallback(listener, (RequestListener) listener));
    }

    /**
     * Same shape as the account helper: delegates with recorded false and beneficiaryId 0 to the
     * instance method.
     */
    public static void confirmInternalTransferToIban(TransferOrderService service, final Account fromAccount,
            final IBAN toIban,
            final Amount amount, final Date date, final String description,
            final PaymentType paymentType, final TransferSourceTypesEnum transferSourceTypes,
            final InternalIbanTransferConfirmCallback listener) {
        service.confirmInternalTransferToIban(fromAccount, toIban, amount, date, description, paymentType,
                transferSourceTypes, listener, false, 0L);
    }

    public void confirmInternalTransferToIban(final Account fromAccount, final IBAN toIban,
            final Amount amount, final Date date, final String description,
            final PaymentType paymentType, final TransferSourceTypesEnum transferSourceTypes,
            final InternalIbanTransferConfirmCallback listener,
            boolean recorded, long beneficiaryId) {
        ConfirmInternalMoneyTransferToIbanRequest request = new ConfirmInternalMoneyTransferToIbanRequest();
        // The header is read from the application session when this method runs, so it reflects
        // the session at build time.
        request.setHeader(INGApplication.getInstance().getAppSession().getRequestHeader());
        request.setFromAccount(fromAccount);
        request.setIban(toIban);
        request.setAmount(amount);
        request.setDate(date);
        request.setExplanation(description);
        request.setPaymentType(paymentType);
        request.setTransferSourceTypes(transferSourceTypes);

        // recorded true adds the beneficiary id and selects
        // moneytransfer/internal/iban/confirm/recorded; false leaves both out.
        String url = "moneytransfer/internal/iban/confirm";
        if (recorded) {
            request.setBeneficiaryId(beneficiaryId);
            url = "moneytransfer/internal/iban/confirm/recorded";
        }

        listener.onBeforeRequest();
        transferService.confirmInternalMoneyTransferToIban(url, request)
                .enqueue(new ConfirmIbanCallback(listener, request, (RequestListener) listener));
    }

    /**
     * Restamps the session header on the caller's request, replacing any header it carried, and
     * sets nothing else before sending.
     */
    public void sendConfirmInternalTransferToIban(ConfirmInternalMoneyTransferToIbanRequest request,
            final InternalIbanTransferConfirmCallback listener, boolean recorded) {
        request.setHeader(INGApplication.getInstance().getAppSession().getRequestHeader());
        String url = "moneytransfer/internal/iban/confirm";
        if (recorded)
            url = "moneytransfer/internal/iban/confirm/recorded";
        listener.onBeforeRequest();
        transferService.confirmInternalMoneyTransferToIban(url,request).enqueue(new ConfirmIbanRequestCallback(listener, request, (RequestListener) listener));
    }

    /**
     * isRecordedTransfer is used twice: it goes into the request body and also chooses the
     * iban/execute/recorded URL.
     */
    public void executeInternalTransferToIban(boolean isNotificationEmailWanted,
            MailAddress mailAddress, Long transactionId, PaymentType paymentType,
            TransferSourceTypesEnum transferSourceTypes,
            final InternalIbanTransferExecuteCallback listener, boolean isRecordedTransfer,
            String approvalResources, String recordName) {
        ExecuteInternalMoneyTransferToIbanRequest request = new ExecuteInternalMoneyTransferToIbanRequest();
        request.setHeader(INGApplication.getInstance().getAppSession().getRequestHeader());
        request.setIsNotificationEmailWanted(isNotificationEmailWanted);
        request.setMailAddress(mailAddress);
        request.setTransactionId(transactionId);
        request.setPaymentType(paymentType);
        request.setTransferSourceTypes(transferSourceTypes);
        request.setIsRecordedTransfer(isRecordedTransfer);
        request.setApprovalResources(approvalResources);
        request.setRecordName(recordName);

        String url = "moneytransfer/internal/iban/execute";
        if (isRecordedTransfer)
            url = "moneytransfer/internal/iban/execute/recorded";
        listener.onBeforeRequest();
        // The transaction id also goes to ExecuteIbanCallback, which writes it onto the response
        // payload before the listener sees it.
        transferService.executeInternalMoneyTransferToIban(url,request).enqueue(new ExecuteIbanCallback(transactionId, listener, (RequestListener) listener));
    }

    /**
     * Delegates with recorded false and beneficiaryId 0, so the plain debit-card confirm URL is
     * used.
     */
    public static void confirmIntTrxToDebitCard(TransferOrderService service, final Account fromAccount,
            final Card cardFromSdkScanner,
            final Amount amount, final Date date, final String explanation,
            final TransferSourceTypesEnum transferSourceTypes,
            final IntTrxDebitCardConfirmCallback listener) {
        service.confirmIntTrxToDebitCard(fromAccount, cardFromSdkScanner, amount, date, explanation,
                transferSourceTypes, listener, false, 0L);
    }

    public void confirmIntTrxToDebitCard(final Account fromAccount, final Card cardFromSdkScanner,
            final Amount amount, final Date date, final String explanation,
            final TransferSourceTypesEnum transferSourceTypes,
            final IntTrxDebitCardConfirmCallback listener, boolean recorded, long beneficiaryId) {

        ConfirmIntTrxToDebitCardRequest request = new ConfirmIntTrxToDebitCardRequest();

        // Strips spaces from the number in place, so the caller's Card object is changed. For
        // example, "1111 2222 3333 4444" becomes "1111222233334444"; a null number stays null.
        if (cardFromSdkScanner != null) {
            String cardNumber = cardFromSdkScanner.getCardNumber();
            cardFromSdkScanner.setCardNumber(cardNumber != null ? cardNumber.replaceAll(" ", "") : null);
        }

        // The request gets a fresh Card holding only the encrypted number, never the caller's Card
        // object.
        request.setDebitCard(new Card());
        // If encryption throws, the exception is caught and logInfo is called. The request is
        // still built and sent, and this code does not set the fresh Card's number.
        try {
            request.getDebitCard()
                    .setCardNumber(INGApplication.getInstance().getCrypt()
                            .encrypt(cardFromSdkScanner != null ? cardFromSdkScanner.getCardNumber()
                                    : null));
        } catch (Exception e) {
            e.getMessage();
            ErrorLogger.logInfo();
        }

        request.setHeader(INGApplication.getInstance().getAppSession().getRequestHeader());
        request.setFromAccount(fromAccount);
        request.setAmount(amount);
        request.setDate(date);
        request.setExplanation(explanation);
        request.setTransferSourceTypes(transferSourceTypes);

        // recorded true adds the beneficiary id and selects
        // moneytransfer/internal/debitcard/confirm/recorded.
        String url = "moneytransfer/internal/debitcard/confirm";
        if (recorded) {
            request.setBeneficiaryId(beneficiaryId);
            url = "moneytransfer/internal/debitcard/confirm/recorded";
        }

        listener.onBeforeRequest();
        // ConfirmDebitCardCallback hands this same request, with its encrypted number, back to the
        // listener.
        transferService.confirmMoneyOrderToDbtCard(url,request)
                .enqueue(new ConfirmDebitCardCallback(listener, request, (RequestListener) listener));
    }

    /**
     * Encrypts, in place, whatever number the prebuilt request's debit card holds. Unlike
     * confirmIntTrxToDebitCard, it strips no spaces and reads the crypt field directly rather than
     * calling getCrypt.
     */
    public void sendConfirmIntTrxToDebitCard(ConfirmIntTrxToDebitCardRequest request,
            final IntTrxDebitCardConfirmCallback listener, boolean recorded) {

        request.setHeader(INGApplication.getInstance().getAppSession().getRequestHeader());
        // Any exception inside this block, including one from getDebitCard returning null, is
        // caught and logged, and the request is sent anyway.
        try {
            request.getDebitCard().setCardNumber(INGApplication.
                    getInstance().crypt.encrypt(request.getDebitCard().getCardNumber()));
        } catch (Exception e) {
            e.getMessage();
            ErrorLogger.logInfo();
        }

        String url = "moneytransfer/internal/debitcard/confirm";
        if (recorded)
            url = "moneytransfer/internal/debitcard/confirm/recorded";

        listener.onBeforeRequest();
        transferService.confirmMoneyOrderToDbtCard(url,request).enqueue(new ConfirmDebitCardRequestCallback(listener, request, (RequestListener) listener));
    }

    /**
     * transactionId feeds both the request body and ExecuteDebitCardCallback, which copies it onto
     * the response payload.
     */
    public void executeIntTrxToDebitCard(final Long transactionId, MailAddress mailAddress,
            TransferSourceTypesEnum transferSourceTypes,
            final IntTrxDebitCardExecuteCallback listener, boolean isRecorded,
            String approvalResources, String recordName) {

        ExecuteIntTrxToDebitCardRequest request = new ExecuteIntTrxToDebitCardRequest();

        request.setHeader(INGApplication.getInstance().getAppSession().getRequestHeader());
        request.setTransactionId(transactionId);
        request.setMailAddress(mailAddress);
        request.setTransferSourceTypes(transferSourceTypes);
        request.setApprovalResources(approvalResources);
        request.setRecordName(recordName);

        String url = "moneytransfer/internal/debitcard/execute";

        // isRecorded only selects the debitcard/execute/recorded URL; unlike the IBAN execute
        // request, the body carries no recorded flag.
        if (isRecorded)
            url = "moneytransfer/internal/debitcard/execute/recorded";

        listener.onBeforeRequest();
        transferService.executeMoneyOrderToDbtCard(url,request).enqueue(new ExecuteDebitCardCallback(transactionId, listener, (RequestListener) listener));
    }
}
