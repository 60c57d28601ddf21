package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.omniture.OmnitureCustomerNoRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.omniture.OmnitureCustomerNoResponse;

/**
 * Loads the customer's CRM segment (the Segment of the customer-number service) that the
 * dashboard adds to its analytics states. The listener always hears back: with null when the
 * call fails, so the state is still sent without a segment.
 */
public final class CrmSegmentLoader {

    public interface SegmentListener {
        void onSegment(String segment);
    }

    public CrmSegmentLoader(Context context) {
    }

    public void loadCrmSegment(final SegmentListener listener) {
        OmnitureCustomerNoRequest request = new OmnitureCustomerNoRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            ApiService apiService = INGApplication.getInstance().apiClient;
            apiService.client.postJson(apiService.baseUrl + "/omniture/customerno", apiService.toJsonObject(request),
                    apiService.headerToMap(request.getHeader()), new JsonResponseHandler() {
                        @Override
                        public void handleResponse(Object result) {
                            listener.onSegment(((OmnitureCustomerNoResponse) ((CompositionResponse) result).getResponse()).getSegment());
                        }
                    }, new RequestErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            listener.onSegment(null);
                        }
                    }, request.getResponseType());
        } catch (Exception e) {
            listener.onSegment(null);
        }
    }
}
