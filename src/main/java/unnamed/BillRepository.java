/*
 * Checks whether a bill order already exists for the given bill info. It builds the request with
 * the current session header, sends it through the application's API client, and routes the reply
 * to the listener through two inline handlers. Both handlers call onAfterRequest before the result
 * or error method.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.fat.BillInfoModel;
import com.dorvevel.networking.model.request.payment.GetBillOrderExistsRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.GetBillOrderExistsResponse;

public final class BillRepository {
    public final void checkBillOrderExists(BillInfoModel billOrder, final BillOrderExistsCallback listener) {
        GetBillOrderExistsRequest request = new GetBillOrderExistsRequest();

        // Reads the session header fields directly, without the Intrinsics null checks that
        // attachHeader in the companies repository uses.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setBillInfo(billOrder);

        try {
            listener.onBeforeRequest();

            INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler(){
                @Override
                public void handleResponse(Object object){
                    CompositionResponse clientResponse = (CompositionResponse)object;
                    GetBillOrderExistsResponse response = (GetBillOrderExistsResponse)clientResponse.getResponse();
                    listener.onAfterRequest();
                    listener.onBillOrderExists(response);
                }
            }, (RequestErrorListener)new RequestErrorListener(){
                @Override
                public void onErrorResponse(VolleyError volleyError){
                    listener.onAfterRequest();
                    listener.onResponseError(volleyError);
                }
            });
        }
        catch(Exception e){
            listener.onAfterRequest();
        }
    }

}
