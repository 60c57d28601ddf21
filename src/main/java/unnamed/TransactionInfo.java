/*
 * Transaction details that Gson fills from the capitalised JSON keys named in each annotation; it
 * is Serializable, so it can be stored in a Bundle or an Intent extra.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransactionInfo implements Serializable {

    @SerializedName("CardNo")
    public String cardNo;
    @SerializedName("CurrentNoPinLimit")
    public String currentNoPinLimit;
    /**
     * Amounts, limits, dates and codes are kept as raw strings; nothing here parses or checks
     * them.
     */
    @SerializedName("Amount")
    public String amount;
    @SerializedName("Currency")
    public String currency;
    @SerializedName("AuthCode")
    public String authCode;
    @SerializedName("MerchantName")
    public String merchantName;
    @SerializedName("AuthDate")
    public String authDate;
    @SerializedName("ResponseCode")
    public String responseCode;
    @SerializedName("ResponseDescription")
    public String responseDescription;
}
