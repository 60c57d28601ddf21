/*
 * Request body for fetching exchange cheques filtered by cheque type, status, a start and end date
 * and a chosen cheque book. Gson writes each field under the JSON key named in its annotation.
 * getResponseType tells the base request to parse the reply as a CompositionResponse that wraps an
 * ExchangeChequeListResponse.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.cheque.ChequeBook;
import com.dorvevel.networking.model.cheque.ChequeTypeEnum;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;
import java.util.Date;

public final class ChequeListRequest extends CompositionRequest {

    @SerializedName("Type")
    private ChequeTypeEnum chequeType;

    @SerializedName("Status")
    private ChequeStatus chequeStatus;

    @SerializedName("StartingDate")
    private Date startingDate;

    @SerializedName("EndingDate")
    private Date endingDate;

    @SerializedName("SelectedChequeBook")
    private ChequeBook selectedChequeBook;

    /**
     * Every filter is stored exactly as passed; the constructor does no checks, so null filters
     * are kept as null.
     */
    public ChequeListRequest(ChequeTypeEnum chequeType, ChequeStatus chequeStatus, Date startingDate, Date endingDate, ChequeBook selectedChequeBook) {
        super();
        this.chequeType = chequeType;
        this.chequeStatus = chequeStatus;
        this.startingDate = startingDate;
        this.endingDate = endingDate;
        this.selectedChequeBook = selectedChequeBook;
    }

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic type arguments at runtime, which a
        // plain class literal would lose to erasure.
        return new TypeToken<CompositionResponse<ExchangeChequeListResponse>>() {}.getType();
    }

}
