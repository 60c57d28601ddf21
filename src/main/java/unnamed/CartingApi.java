package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.carting.CartingRequest;

/**
 * Sends the contact form (a carting request: the customer's issue for the call centre) to the
 * backend. Written from its callers: PaymentHandler's service and the answer handlers
 * CartingResponseHandler (issued) and CartingErrorHandler (error).
 */
public class CartingApi {

    public void sendCartingRequest(CartingRequest request, CartingCallback callback) {
        callback.onBeforeRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        ApiService api = INGApplication.getInstance().apiClient;
        api.client.postJson(api.baseUrl + "/carting", api.toJsonObject(request), api.headerToMap(request.getHeader()),
                new CartingResponseHandler(this, callback), new CartingErrorHandler(this, callback), request.getResponseType());
    }
}
