/*
 * Gson model of one exchange cheque from the cheque list response; each field is filled from the
 * JSON key named in its annotation. The getters return the fields unchanged, and getId, getDate
 * and getState expose chequeNo, chequeDate and statusValue under other names.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Bank;

import java.util.Date;

public final class ExchangeCheque {

    @SerializedName("Account")
    public Account account;

    @SerializedName("Amount")
    public Amount amount;

    @SerializedName("Bank")
    public Bank bank;

    @SerializedName("ChequeCustomer")
    public String chequeCustomer;

    @SerializedName("Drawer")
    public String drawer;

    @SerializedName("ChequeDate")
    public Date chequeDate;

    /**
     * The status arrives as server text, not as a ChequeStatus constant.
     */
    @SerializedName("StatusValue")
    public String statusValue;

    /**
     * Cheque number; if the key is missing, Gson leaves it at 0.
     */
    @SerializedName("ChequeNo")
    public int chequeNo;

    @SerializedName("TransactionDate")
    public Date transactionDate;

    // Read by the cheque detail table (ChequeDetailActivity): the cheque's own fields above under
    // the names the table reads, and the ones it reads that the fields above do not carry.
    @SerializedName("Endorser")
    public String endorser;

    @SerializedName("ExchangeAmount")
    public Amount exchangeAmount;

    /**
     * The transaction id is parsed as a double, so whole-number ids are exact only up to 2^53.
     */
    @SerializedName("TrxId")
    public double trxId;

    @SerializedName("Beneficiary")
    public Beneficiary beneficiary;

    @SerializedName("Description")
    public String description;

    /**
     * The cheque number serves as the identifier.
     */
    public int getId() {
        return chequeNo;
    }

    public Amount getAmount() {
        return amount;
    }

    public Date getDate() {
        return chequeDate;
    }

    /**
     * Returns the raw status text from the server, without mapping it.
     */
    public String getState() {
        return statusValue;
    }

    public String getEndorser() {
        return endorser;
    }

    public Amount getExchangeAmount() {
        return exchangeAmount;
    }

    public double getTrxId() {
        return trxId;
    }

    public Beneficiary getBeneficiary() {
        return beneficiary;
    }

    public String getDescription() {
        return description;
    }

    /** Whom the cheque is made out to. */
    public static final class Beneficiary {
        /**
         * Only the name is read from the beneficiary object; Gson ignores any other keys in it.
         */
        @SerializedName("Name")
        public String name;

        public String getName() {
            return name;
        }
    }
}
