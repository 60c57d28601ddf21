/*
 * Sends favourite-transaction and recommended-transaction requests as JSON POSTs through the
 * application's shared ApiService, stamping each request with the current session's request header
 * first. Every call begins with onBeforeRequest on the caller's listener. It ends with
 * onAfterRequest in whichever of the success handler, error listener or catch block finishes it.
 * The first three methods build their handlers inline. The recommended-transaction methods reuse
 * named handler classes through the private send helper, whose catch sends synchronous failures to
 * the same error listener used for network errors.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.mbr.FavouriteTransactionModel;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.request.favourite_transactions.DeleteFavouriteTransactionRequest;
import com.dorvevel.networking.model.request.favourite_transactions.GetFavouriteTransactionDetailRequest;
import com.dorvevel.networking.model.request.favourite_transactions.GetFavouriteTransactionRecommendedListRequest;
import com.dorvevel.networking.model.request.favourite_transactions.MakeRecommendedTransactionFavouriteRequest;
import com.dorvevel.networking.model.request.favourite_transactions.GetFavouriteTransactionListRequest;
import com.dorvevel.networking.model.request.favourite_transactions.UpdateFavouriteTransactionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.favourite_transactions.GetFavouriteTransactionDetailResponse;
import com.dorvevel.networking.model.response.favourite_transactions.GetFavouriteTransactionListResponse;

import java.util.ArrayList;

public class FavouriteTransactionApi {

    /**
     * Posts a list request to /favourite/transaction and, on success, delivers the response's
     * transaction models to onFavouritesLoaded.
     */
    public final void fetchFavouriteTransactions(final FavouriteListCallback callback) {
        final GetFavouriteTransactionListRequest request = new GetFavouriteTransactionListRequest();
        // The header is read from the application-wide session on each call, so every request
        // carries the header that is current when it is sent.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);


        try {
            // onBeforeRequest sits inside the try, so if it throws, the catch still calls
            // onAfterRequest and reports the exception.
            callback.onBeforeRequest();
            ApiService apiClient = INGApplication.getInstance().apiClient;
            apiClient.client.postJson(apiClient.baseUrl + "/favourite/transaction", apiClient.toJsonObject(request), apiClient.headerToMap(request.getHeader()), new JsonResponseHandler() {
                @Override
                public void handleResponse(Object response) {
                    final CompositionResponse<GetFavouriteTransactionListResponse> dto = (CompositionResponse<GetFavouriteTransactionListResponse>) response;
                    // The request state ends before the list is read, so onAfterRequest has
                    // already run if unpacking a null payload throws.
                    callback.onAfterRequest();
                    ArrayList<FavouriteTransactionModel> transactionModels = dto.getResponse().getTransactionModels();
                    callback.onFavouritesLoaded(transactionModels);
                }
            }, new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            }, request.getResponseType());
        } catch (Exception e) {
            // If sending throws synchronously, the request state ends and the failure is passed on
            // as a response error.
            callback.onAfterRequest();
            callback.onResponseError(new VolleyError(e));
        }
    }

    /**
     * Posts the caller-built update request to /favourite/transaction/update; success carries no
     * data and only triggers onUpdateFavourite.
     */
    public final void updateFavouriteTransaction(UpdateFavouriteTransactionRequest request, final UpdateFavouriteListener callback) {
        // The caller's request object is changed in place: its header is overwritten with the
        // session header.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);


        try {
            callback.onBeforeRequest();
            ApiService apiClient = INGApplication.getInstance().apiClient;
            apiClient.client.postJson(apiClient.baseUrl + "/favourite/transaction/update", apiClient.toJsonObject(request), apiClient.headerToMap(request.getHeader()), new JsonResponseHandler() {
                @Override
                public void handleResponse(Object response) {
                    callback.onAfterRequest();

                    callback.onUpdateFavourite();
                }
            }, new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            }, request.getResponseType());
        } catch (Exception e) {
            // Unlike fetchFavouriteTransactions, this catch does not forward the exception to
            // onResponseError.
            callback.onAfterRequest();
        }
    }

    /**
     * Posts a detail request for one favourite id to /favourite/transaction/detail and hands the
     * transaction detail from the response to the callback.
     */
    public final void fetchFavouriteTransactionDetail(long favouriteId, final TransactionDetailCallback callback) {
        final GetFavouriteTransactionDetailRequest request = new GetFavouriteTransactionDetailRequest();
        request.setmFavouriteId(favouriteId);
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);


        try {
            callback.onBeforeRequest();
            ApiService apiClient = INGApplication.getInstance().apiClient;
            apiClient.client.postJson(apiClient.baseUrl + "/favourite/transaction/detail", apiClient.toJsonObject(request), apiClient.headerToMap(request.getHeader()), new JsonResponseHandler() {
                @Override
                public void handleResponse(Object response) {
                    final CompositionResponse<GetFavouriteTransactionDetailResponse> dto = (CompositionResponse<GetFavouriteTransactionDetailResponse>) response;
                    // onAfterRequest runs before the detail is extracted, as in the list call.
                    callback.onAfterRequest();

                    callback.onTransactionDetailReceived(dto.getResponse().getmTransactionDetail());
                }
            }, new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            }, request.getResponseType());
        } catch (Exception e) {
            // A synchronous failure here only ends the request state.
            callback.onAfterRequest();
        }
    }

    /** The recommended transactions: RecommendedTransactionResponseHandler hands their list on. */
    public final void fetchRecommendedTransactions(RecommendedTransactionCallback callback) {
        // No fields are set on this request beyond the header that send adds.
        GetFavouriteTransactionRecommendedListRequest request = new GetFavouriteTransactionRecommendedListRequest();
        send("/favourite/transaction/recommended", request, callback, new RecommendedTransactionResponseHandler(this, callback), new RecommendedTransactionErrorCallback(this, callback));
    }

    /** Saves a recommended transaction as a favourite under the request's name. */
    public final void makeRecommendedTransactionFavourite(MakeRecommendedTransactionFavouriteRequest request, RecommendedRefreshCallback callback) {
        // The caller's request goes out unchanged apart from the header; success only calls
        // onRecommendationsCleared and passes no response data.
        send("/favourite/recommended", request, callback, new RecommendedRefreshResponseHandler(this, callback), new RecommendedRefreshErrorCallback(this, callback));
    }

    /** Drops a recommended transaction from the list by its id. */
    public final void removeRecommendedTransaction(long id, RecommendedRefreshCallback callback) {
        DeleteFavouriteTransactionRequest request = new DeleteFavouriteTransactionRequest();
        // The id is set through setmRecordedTransferId on a delete request; success and failure
        // are handled exactly as in makeRecommendedTransactionFavourite.
        request.setmRecordedTransferId(id);
        send("/favourite/recommended/delete", request, callback, new RecommendedRefreshResponseHandler(this, callback), new RecommendedRefreshErrorCallback(this, callback));
    }

    /** Sends with the session header; a synchronous failure is passed to the error callback. */
    private void send(String path, CompositionRequest request, RequestListener listener, JsonResponseHandler handler, RequestErrorListener errorCallback) {
        // Because the header is set here, none of the three callers set it themselves.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            listener.onBeforeRequest();
            ApiService apiClient = INGApplication.getInstance().apiClient;
            // Success and network failure go to the handler and error listener passed in, which
            // end the request state themselves; send only calls onBeforeRequest.
            apiClient.client.postJson(apiClient.baseUrl + path, apiClient.toJsonObject(request), apiClient.headerToMap(request.getHeader()), handler, errorCallback, request.getResponseType());
        } catch (Exception e) {
            // A synchronous failure reuses the error listener, so its
            // onAfterRequest-then-onResponseError sequence applies here too.
            errorCallback.onErrorResponse(new VolleyError(e));
        }
    }
}
