/*
 * Holds one EFT confirmation built from exactly one of three requests: to IBAN, to account or to
 * credit card. The constructor copies that request's values into public fields that callers can
 * read for display. submit then sends the same request object to the EftTransferManager. Both
 * methods check the requests in the same order (IBAN, then account, then card), so the shown
 * values always match the request that is submitted. If all three requests are null, the fields
 * keep their defaults and submit does nothing.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.transfers.eft_new.BaseEftPresenter;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Bank;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.EFTBranch;
import com.dorvevel.networking.model.common.EftAccount;
import com.dorvevel.networking.model.common.IBAN;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.eft.ConfirmEftToAccountRequest;
import com.dorvevel.networking.model.request.eft.ConfirmEftToCreditCardRequest;
import com.dorvevel.networking.model.request.eft.ConfirmEftToIbanRequest;

import java.util.Date;

public final class EftTransferConfirmation {

    /**
     * Copied from the chosen request, and left null when no request is given.
     */
    public Account fromAccount;

    /**
     * Only one of toIban, toAccount and toCreditCard is set, matching the request that won. The
     * other two stay null.
     */
    public IBAN toIban;

    public EftAccount toAccount;

    public Card toCreditCard;

    /**
     * bank and branch are filled only on the account path. IBAN and card confirmations leave them
     * null.
     */
    public Bank bank;

    public EFTBranch branch;

    /**
     * Starts as EFTToIBAN, so a confirmation with no request still reports that type.
     */
    public TransactionType transactionType;

    public PaymentType paymentType;

    public Amount amount;

    public String explanation;

    public String beneficiaryName;

    /**
     * If more than one request is non-null, the IBAN request wins, then the account request. A
     * request that loses is never read or submitted.
     */
    public final ConfirmEftToIbanRequest ibanRequest;

    public final ConfirmEftToAccountRequest accountRequest;

    public final ConfirmEftToCreditCardRequest cardRequest;

    private final EftTransferManager interactor;

    /**
     * Filled only from IBAN and account requests. A card confirmation keeps a fresh, empty
     * BrokerageInfo.
     */
    public final BaseEftPresenter.BrokerageInfo brokerageInfo;

    public EftTransferConfirmation(EftTransferManager interactor, ConfirmEftToIbanRequest ibanRequest, ConfirmEftToAccountRequest accountRequest, ConfirmEftToCreditCardRequest cardRequest) {

        // These defaults last only when no request matches. A chosen request's getExplanation
        // result replaces the empty explanation as is.
        this.transactionType = TransactionType.EFTToIBAN;
        this.paymentType = PaymentType.OtherPayments;
        this.explanation = "";
        this.beneficiaryName = "";
        this.brokerageInfo = new BaseEftPresenter.BrokerageInfo();
        this.interactor = interactor;
        this.ibanRequest = ibanRequest;
        this.accountRequest = accountRequest;
        this.cardRequest = cardRequest;

        if (this.ibanRequest != null) {
            this.fromAccount = ibanRequest.getFromAccount();

            this.toIban = ibanRequest.getToIban();

            this.transactionType = TransactionType.EFTToIBAN;
            this.paymentType = ibanRequest.getPaymentType();
            this.amount = ibanRequest.getAmount();
            this.explanation = ibanRequest.getExplanation();
            Identification beneficiaryIdentification = ibanRequest.getBeneficiaryIdentification();
            // Falls back to "" when the identification is missing or its full name is null. For
            // example, an identification whose getFullName() returns null gives "".
            this.beneficiaryName = beneficiaryIdentification != null && beneficiaryIdentification.getFullName() != null ? beneficiaryIdentification.getFullName() : "";
            this.brokerageInfo.brokerageAccount = ibanRequest.getBrokerageCustomerAccount();
            this.brokerageInfo.brokerageIdentity = ibanRequest.getBrokerageCustomerIdentity();
            this.brokerageInfo.brokerageName = ibanRequest.getBrokerageCustomerName();

        } else if (this.accountRequest != null) {
            this.fromAccount = accountRequest.getFromAccount();

            this.toAccount = accountRequest.getToAccount();

            this.transactionType = TransactionType.EFTToAccount;
            this.paymentType = accountRequest.getPaymentType();
            this.amount = accountRequest.getAmount();
            this.explanation = accountRequest.getExplanation();
            this.bank = accountRequest.getBank();
            this.branch = accountRequest.getBranch();
            Identification beneficiaryIdentification = accountRequest.getBeneficiaryIdentification();
            this.beneficiaryName = beneficiaryIdentification != null && beneficiaryIdentification.getFullName() != null ? beneficiaryIdentification.getFullName() : "";
            this.brokerageInfo.brokerageAccount = accountRequest.getBrokerageCustomerAccount();
            this.brokerageInfo.brokerageIdentity = accountRequest.getBrokerageCustomerIdentity();
            this.brokerageInfo.brokerageName = accountRequest.getBrokerageCustomerName();


        } else if (this.cardRequest != null) {
            this.fromAccount = cardRequest.getFromAccount();

            this.toCreditCard = cardRequest.getToCreditCard();

            this.transactionType = TransactionType.EFTToCreditCard;
            this.paymentType = cardRequest.getPaymentType();
            this.amount = cardRequest.getAmount();
            this.explanation = cardRequest.getExplanation();
            Identification beneficiaryIdentification = cardRequest.getBeneficiaryIdentification();
            this.beneficiaryName = beneficiaryIdentification != null && beneficiaryIdentification.getFullName() != null ? beneficiaryIdentification.getFullName() : "";
        }
    }

    /**
     * The result goes to the listener through the interactor. When no request is held, nothing is
     * sent and the listener is never called.
     */
    public void submit(EftTransferListener listener) {
        if (this.ibanRequest != null) {
            // The date is taken at submit time, not in the constructor. Calling submit again
            // restamps the same request object before sending it.
            this.ibanRequest.setDate(new Date());
            this.ibanRequest.setTransferSourceTypes(TransferSourceTypesEnum.New);
            this.interactor.confirmEftToIban(this.ibanRequest, listener);
        } else if (this.accountRequest != null) {
            this.accountRequest.setDate(new Date());
            this.accountRequest.setTransferSourceTypes(TransferSourceTypesEnum.New);
            this.interactor.confirmEftToAccount(this.accountRequest, listener);
        } else if (this.cardRequest != null) {
            this.cardRequest.setDate(new Date());
            this.cardRequest.setTransferSourceTypes(TransferSourceTypesEnum.New);
            this.interactor.confirmEftToCreditCard(this.cardRequest, listener);
        }
    }
}
