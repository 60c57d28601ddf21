/*
 * Builds and sends product requests through the application's shared API client and turns the
 * replies into callback calls. Each fetch method creates a request object, copies the session's
 * request header into it, calls onBeforeRequest, then posts the request as JSON to a path under
 * the client's base URL. A success handler unwraps the typed response from its composition
 * wrapper, and a failure handler forwards the raw Volley error. Both handlers call onAfterRequest
 * before delivering. The nested interfaces declare the result methods for repo, policy and cheque
 * lists, which separate handler classes drive.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.product.GetCardListRequest;
import com.dorvevel.networking.model.request.product.GetProductAccountsListRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.cheque.GetChequeListResponse;
import com.dorvevel.networking.model.response.product.GetCardListResponse;
import com.dorvevel.networking.model.response.product.GetCustomerPolicyInformationResponse;
import com.dorvevel.networking.model.response.product.GetProductAccountsListResponse;
import com.dorvevel.networking.model.response.product.GetRepoListResponse;

/**
 * Product related requests here
 */
public final class ProductRequests {
    /**
     * Fetches the list of product accounts associated with the authenticated user.
     *
     * @param callback AccountsListCallback
     */
    public final void fetchAccounts(final AccountsListCallback callback) {
        GetProductAccountsListRequest request = new GetProductAccountsListRequest();
        // The header comes from the current application session, so it reflects the session state
        // at the moment the fetch starts.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);

        try {
            // Runs inside the try, so if building or posting the request throws afterwards, the
            // catch still calls onAfterRequest and pairs the two hooks.
            callback.onBeforeRequest();

            ApiService apiService = INGApplication.getInstance().apiClient;
            // The request object is serialized to JSON and its header converted to a map.
            // request.getResponseType() tells the client which type to parse the reply into, and
            // the handler then casts to that type.
            apiService.client.postJson(apiService.baseUrl + "/products/accounts", apiService.toJsonObject(request),
                    apiService.headerToMap(request.getHeader()), new JsonResponseHandler() {
                @Override
                public void handleResponse(Object responseObject) {
                    // The cast relies on getResponseType() having produced a
                    // GetProductAccountsListResponse inside the wrapper.
                    GetProductAccountsListResponse accounts = (GetProductAccountsListResponse)
                            ((CompositionResponse) responseObject).getResponse();
                    callback.onAfterRequest();
                    callback.onAccountsReceived(accounts);
                }
            }, new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            }, request.getResponseType());
        } catch (Exception e) {
            // Only onAfterRequest is called here. The exception is not passed to onResponseError,
            // so the caller receives no error callback.
            callback.onAfterRequest();
        }
    }

    /**
     * Fetches the list of all cards associated with the authenticated user.
     *
     * @param callback CardListCallback implementor
     */
    public final void fetchCards(final CardListCallback callback) {
        GetCardListRequest request = new GetCardListRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);

        try {
            callback.onBeforeRequest();

            ApiService apiService = INGApplication.getInstance().apiClient;
            apiService.client.postJson(apiService.baseUrl + "/products/cards", apiService.toJsonObject(request),
                    apiService.headerToMap(request.getHeader()), new JsonResponseHandler() {
                @Override
                public void handleResponse(Object responseObject) {
                    // Same unwrapping as in fetchAccounts, with the card list type chosen by
                    // GetCardListRequest's response type.
                    GetCardListResponse cards = (GetCardListResponse)
                            ((CompositionResponse) responseObject).getResponse();
                    callback.onAfterRequest();
                    callback.onCardListReceived(cards);
                }
            }, new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            }, request.getResponseType());
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }

    /**
     * Callback interface to be implemented by the classes receiving the list of REPOs, associated
     * with the authenticated user.
     */
    public interface RepoListCallback extends RequestListener {
        void onRepoListReceived(GetRepoListResponse repos);
    }

    /**
     * Callback interface to be implemented by classes receiving the customer's policies.
     */
    public interface PolicyInfoCallback extends RequestListener {
        void onPolicyInfoReceived(GetCustomerPolicyInformationResponse policies);
    }

    /**
     * Callback interface to be implemented by the classes receiving the cheque list accosicated
     * with the authenticated user.
     */
    public interface ChequeListCallback extends RequestListener {
        void onChequeListReceived(GetChequeListResponse cheques);
    }
}
