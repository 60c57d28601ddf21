/*
 * Fetches recorded transactions of one transfer type through the application's API client and
 * reports to a listener. The request carries the session header and the type. The listener gets
 * onBeforeRequest before sending, and onAfterRequest before either the beneficiary list or the
 * error is delivered.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum;
import com.dorvevel.networking.model.request.recorded_transactions.GetRecordedTransactionListRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.recorded_transactions.GetRecordedTransactionListResponse;

import java.util.ArrayList;
import java.util.List;

public final class RecordedTransactionFetcher {
   public static void fetchRecordedTransactions(RecordedTransferTypeEnum transferType, final RecordedTransactionListener listener) {
      GetRecordedTransactionListRequest request = new GetRecordedTransactionListRequest();
      INGApplication application = INGApplication.getInstance();
      UserSession session = application.getAppSession();
      // The header is taken from the application's current session.
      request.setHeader(session.getRequestHeader());
      request.setTransferType(transferType);
      listener.onBeforeRequest();
      application = INGApplication.getInstance();
      try {
      application.getApiClient().send(request, (JsonResponseHandler)(new JsonResponseHandler() {
         @Override
         public final void handleResponse(Object object) {
            CompositionResponse response = (CompositionResponse)object;
            GetRecordedTransactionListResponse serviceResponse = (GetRecordedTransactionListResponse)response.getResponse();
            // onAfterRequest is called before the list is handed over, in the same order as the
            // error path.
            listener.onAfterRequest();
            ArrayList<RecordedTransactionModel> beneficiaryList = serviceResponse.getBeneficiaryList();
            listener.onTransactionsLoaded((List)beneficiaryList);
         }
      }), (RequestErrorListener)(new RequestErrorListener() {
         @Override
         public final void onErrorResponse(VolleyError e) {
            listener.onAfterRequest();
            // The Volley error is passed through unchanged.
            listener.onResponseError(e);
         }
      }));
      } catch (Exception e) {
         // A request that cannot be sent ends the waiting like the services do.
         listener.onAfterRequest();
         listener.onResponseError(new VolleyError(e));
      }
   }

   /**
    * Listener that adds a transactions callback to the common request callbacks.
    */
   public interface RecordedTransactionListener extends RequestListener {
      void onTransactionsLoaded(List<? extends RecordedTransactionModel> transactions);
   }
}
