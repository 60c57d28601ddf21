/*
 * Reports a user's interaction with a push to the backend. The request is built from the current
 * app session header and the identifiers carried by the push.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.ralnevan.RalnevanInteractPushRequest;

public final class PushInteractionSender extends BasePresenter {

    public PushInteractionSender(BaseView view) {
        super(view);
    }

    /**
     * Posts to /push/ralnevan/interact with identifiers copied from pushParameters, which must be
     * non-null. The empty response and error handlers mean the outcome is ignored.
     */
    public final void sendInteraction(PushParameters pushParameters, String status, String responseCode, String subResponseCode) {
        RalnevanInteractPushRequest request = new RalnevanInteractPushRequest();
        // The header is read from the app session at call time, so the request carries whichever
        // session is active when this runs.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setResponseCode(responseCode);
        request.setSubResponseCode(subResponseCode);
        request.setCampaignCode(pushParameters.campaignCode);
        request.setCellCode(pushParameters.cellCode);
        request.setCustomerNumber(pushParameters.customerNumber);
        request.setId(pushParameters.id);
        request.setOfferCode(pushParameters.offerCode);
        request.setSource(pushParameters.source);
        // status becomes the status code. responseCode and subResponseCode come from the
        // arguments, not from the fields of the same names in pushParameters.
        request.setStatusCode(status);
        request.setxId(pushParameters.xid);

        ApiService apiService = INGApplication.getInstance().apiClient;
        // The URL is the API client's base URL plus a fixed path. The body is the request
        // converted to JSON, and the headers are the request header flattened into a map.
        apiService.client.postJson(apiService.baseUrl + "/push/ralnevan/interact", apiService.toJsonObject(request),
                apiService.headerToMap(request.getHeader()), new JsonResponseHandler() {
            @Override
            public void handleResponse(Object response) {

            }

        }, new RequestErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }, request.getResponseType());
    }
}
