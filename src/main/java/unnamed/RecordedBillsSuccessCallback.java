/*
 * Success handler for the recorded transaction list. It unwraps the list payload, ends the
 * request, then delivers the payload through onRecordedTransactions. A null reply throws
 * NullPointerException; a null payload is passed on.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.recorded_transactions.GetRecordedTransactionListResponse;

import kotlin.jvm.internal.Intrinsics;

public final class RecordedBillsSuccessCallback extends JsonResponseHandler {
    RecordedTransactionListCallback listener;

    public RecordedBillsSuccessCallback(RecordedTransactionListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(Object object){
        CompositionResponse clientResponse = (CompositionResponse)object;
        Intrinsics.checkNotNullParameter(clientResponse, "response");
        GetRecordedTransactionListResponse response = (GetRecordedTransactionListResponse)clientResponse.getResponse();
        this.listener.onAfterRequest();
        this.listener.onRecordedTransactions(response);
    }

}
