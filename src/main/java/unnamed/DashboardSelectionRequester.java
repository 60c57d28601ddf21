/*
 * Posts the chosen dashboard option to the user dashboard-option endpoint with the session's
 * request header. The callback hears onBeforeRequest first, then onAfterRequest, then
 * onDashboardSelected on success or onResponseError on failure.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.RequestHeader;
import com.dorvevel.networking.model.request.user_operations.UpdateDashboardSelectionRequest;

public final class DashboardSelectionRequester {

  private ApiService service;
  private RequestHeader header;

  public DashboardSelectionRequester() {
    INGApplication application = INGApplication.getInstance();
    service = application.apiClient;
    // Service and header are read once here, so a requester keeps the values present when it was
    // built.
    header = application.appSession.requestHeader;
  }

  public void updateDashboardSelection(final int option, final DashboardSelectionCallback callback) {
    callback.onBeforeRequest();

    final UpdateDashboardSelectionRequest serviceRequest = new UpdateDashboardSelectionRequest(option);
    serviceRequest.setHeader(header);

    try {
      ApiService api = service;
      JsonResponseHandler responseListener = new JsonResponseHandler() {
        @Override
        public void handleResponse(Object serviceResponse) {
          callback.onAfterRequest();
          // Success reports the option that was sent, not a value taken from the response.
          callback.onDashboardSelected(option);
        }
      };
      RequestErrorListener errorListener = new RequestErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          callback.onAfterRequest();
          callback.onResponseError(error);
        }
      };
      api.client.postJson(api.baseUrl + "/user/dashboardoption", api.toJsonObject(serviceRequest),
          api.headerToMap(serviceRequest.getHeader()), responseListener, errorListener,
          serviceRequest.getResponseType());
    } catch (Exception e) {
      // If building or sending the request throws, the waiting state ends but neither success nor
      // error is reported.
      e.printStackTrace();
      callback.onAfterRequest();
    }
  }

  public interface DashboardSelectionCallback extends RequestListener {
    void onDashboardSelected(int option);
  }
}
