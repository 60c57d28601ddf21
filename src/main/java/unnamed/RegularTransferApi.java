package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.RegularTransactionType;
import com.dorvevel.networking.model.mbr.RegularTransfer;
import com.dorvevel.networking.model.request.regular_transfer.ExecuteRegularTransferCancelRequest;
import com.dorvevel.networking.model.request.regular_transfer.GetRegularTransferListRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.regular_transfer.ExecuteRegularTransferCancelResponse;
import com.dorvevel.networking.model.response.regular_transfer.GetRegularTransferListResponse;

import java.util.ArrayList;

/**
 * Calls go straight through api.client with an explicit path rather than through ApiService.send.
 * Progress hooks bracket each call as in OperationService.
 */
public class RegularTransferApi {
    /**
     * This lists regular transfers of the given type. onBeforeRequest runs before the request is
     * built, so a failure while building it still ends in onAfterRequest.
     */
    public final void loadRegularTransfers(RegularTransactionType regularTransactionType,
    RegularTransferListCallback callback) {
        try {
            callback.onBeforeRequest();
            GetRegularTransferListRequest request = new GetRegularTransferListRequest();
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            request.setRegularTransactionType(regularTransactionType);

            ApiService api = INGApplication.getInstance().apiClient;
            JsonResponseHandler successListener = new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    CompositionResponse compositionCompositionResponse = (CompositionResponse) response;
                    // The waiting state ends before the cast, so a response of another type throws
                    // after onAfterRequest.
                    callback.onAfterRequest();
                    GetRegularTransferListResponse getRegularTransferListResponse = (GetRegularTransferListResponse) compositionCompositionResponse.getResponse();
                    ArrayList<RegularTransfer> regularTransferList = getRegularTransferListResponse.getRegularTransferList();
                    callback.onRegularTransfers(regularTransferList);
                }
            };
            RequestErrorListener errorListener = error -> {
                callback.onAfterRequest();
                callback.onResponseError(error);
            };
            // The URL is baseUrl plus a fixed path. Headers come from the session header set on
            // the request above, so setHeader must precede this call.
            api.client.postJson(api.baseUrl + "/regulartransfer/list", api.toJsonObject(request),
                    api.headerToMap(request.getHeader()), successListener, errorListener,
                    request.getResponseType());
        } catch (Exception e) {
            // A serialization or dispatch failure only ends the waiting state. No error reaches
            // onResponseError.
            callback.onAfterRequest();
        }
    }

    /**
     * This cancels the order named by orderNumber, sends approvalResources with it, and reports
     * the approval id taken from the response.
     */
    public final void cancelRegularTransfer(String orderNumber, String approvalResources, LongValueCallback callback) {
        try {
            callback.onBeforeRequest();

            ExecuteRegularTransferCancelRequest request = new ExecuteRegularTransferCancelRequest();
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            request.setOrderNumber(orderNumber);
            request.setApprovalResources(approvalResources);
            ApiService api = INGApplication.getInstance().apiClient;
            JsonResponseHandler successListener = new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    CompositionResponse compositionCompositionResponse = (CompositionResponse) response;
                    callback.onAfterRequest();
                    ExecuteRegularTransferCancelResponse executeRegularTransferCancelResponse = (ExecuteRegularTransferCancelResponse) compositionCompositionResponse.getResponse();
                    callback.onLongValue(executeRegularTransferCancelResponse.getApprovalId());
                }
            };
            // Error handling is identical to the list call: the waiting state ends first, then the
            // Volley error is forwarded.
            RequestErrorListener errorListener = error -> {
                callback.onAfterRequest();
                callback.onResponseError(error);
            };
            api.client.postJson(api.baseUrl + "/regulartransfer/cancel", api.toJsonObject(request),
                    api.headerToMap(request.getHeader()), successListener, errorListener,
                    request.getResponseType());
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }
}
