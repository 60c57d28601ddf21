/*
 * Wraps up to three confirm requests for an internal transfer: to an IBAN, to an account, or to a
 * debit card. The constructor copies the shared properties from the first non-null request, in the
 * order IBAN, account, card, into public fields. executeRequest later sends that same request
 * through the service with the current date. If all three requests are null, the fields keep their
 * defaults and executeRequest does nothing.
 */
package unnamed;

import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.IBAN;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmIntTrxToDebitCardRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmInternalMoneyTransferToIbanRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmMoneyOrderToAccountRequest;

import java.util.Date;

/**
 * Holds the internal transfer requests and the common properties of the first non-null one
 * (IBAN, then account, then debit card).
 */
public final class InternalTransferRequestHolder {

    /**
     * Service used by executeRequest to send whichever request is held.
     */
    private final TransferOrderService interactor;
    public final ConfirmInternalMoneyTransferToIbanRequest ibanRequest;
    public final ConfirmMoneyOrderToAccountRequest accountRequest;
    public final ConfirmIntTrxToDebitCardRequest cardRequest;

    // generic properties of request
    public Account fromAccount, toAccount;
    public IBAN iban;
    public Card debitCard;
    /**
     * These defaults stay in place only when every request is null. Otherwise each branch below
     * overwrites them.
     */
    public TransactionType transactionType = TransactionType.IntraBankToAccount;
    public PaymentType paymentType = PaymentType.OtherPayments;
    public Amount amount;
    public String explanation = "";

    public InternalTransferRequestHolder(TransferOrderService interactor,
                                         ConfirmInternalMoneyTransferToIbanRequest ibanRequest,
                                         ConfirmMoneyOrderToAccountRequest accountRequest,
                                         ConfirmIntTrxToDebitCardRequest cardRequest) {
        this.interactor = interactor;
        this.ibanRequest = ibanRequest;
        this.accountRequest = accountRequest;
        this.cardRequest = cardRequest;

        // The checks run in order, so if several requests are given, only the first non-null one
        // is used and the rest are ignored. For example, with both an IBAN and an account request,
        // toAccount stays null and transactionType is IntraBankToIBAN.
        if (ibanRequest != null) {
            fromAccount = ibanRequest.getFromAccount();
            iban = ibanRequest.getIban();
            transactionType = TransactionType.IntraBankToIBAN;
            paymentType = ibanRequest.getPaymentType();
            amount = ibanRequest.getAmount();
            explanation = ibanRequest.getExplanation();

        } else if (accountRequest != null) {
            fromAccount = accountRequest.getFromAccount();
            toAccount = accountRequest.getToAccount();
            transactionType = TransactionType.IntraBankToAccount;
            paymentType = accountRequest.getPaymentType();
            amount = accountRequest.getAmount();
            explanation = accountRequest.getExplanation();

        } else if (cardRequest != null) {
            fromAccount = cardRequest.getFromAccount();
            debitCard = cardRequest.getDebitCard();
            transactionType = TransactionType.IntraBankToDebitCard;
            paymentType = cardRequest.getPaymentType();
            amount = cardRequest.getAmount();
            explanation = cardRequest.getExplanation();
        }
    }

    /**
     * Sends the request object carried by this holder class with the current date. The listener is
     * passed to the related interactor method.
     *
     * @param ibanListener    the listener for account to IBAN type transfer.
     * @param accountListener the listener for account to account type transfer.
     * @param cardListener    the listener for account to debit card type transfer.
     */
    public void executeRequest(final InternalIbanTransferConfirmCallback ibanListener,
                               final MoneyOrderToAccountConfirmCallback accountListener,
                               final IntTrxDebitCardConfirmCallback cardListener) {

        // Uses the same priority as the constructor, so the request sent is the one whose fields
        // were copied. Only the listener for that type is used. The date is written into the held
        // request just before sending, so each call stamps it anew.
        if (ibanRequest != null) {
            ibanRequest.setDate(new Date());
            interactor.sendConfirmInternalTransferToIban(ibanRequest, ibanListener, true);

        } else if (accountRequest != null) {
            accountRequest.setDate(new Date());
            interactor.sendConfirmMoneyOrderToAccount(accountRequest, accountListener, true);

        } else if (cardRequest != null) {
            cardRequest.setDate(new Date());
            interactor.sendConfirmIntTrxToDebitCard(cardRequest, cardListener, true);
        }
    }
}
