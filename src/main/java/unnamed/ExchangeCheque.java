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

    @SerializedName("StatusValue")
    public String statusValue;

    @SerializedName("ChequeNo")
    public int chequeNo;

    @SerializedName("TransactionDate")
    public Date transactionDate;

}
