/*
 * Response payload that holds the exchange cheques under the ExchangeChequeList key; the list is
 * null if that key is absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ExchangeChequeListResponse {

    @SerializedName("ExchangeChequeList")
    public List<ExchangeCheque> exchangeCheques;

}
