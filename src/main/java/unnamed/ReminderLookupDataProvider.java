/*
 * Loads reminder lookup entries of one LookupType for a drop-side component by posting a
 * ListReminderLookupRequest to "/reminder/list/lookup" on the shared ApiService. The type is fixed
 * at construction and copied into each request. The anonymous callback connects the waiting
 * dialog, the returned lookup list, and ErrorParser-converted Volley errors to the component. The
 * response handler and error listener built around the callback are registered with postJson, and
 * a catch reports failures raised before any response can arrive.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.LookupType;
import com.dorvevel.networking.model.request.bill_minder.ListReminderLookupRequest;
import com.dorvevel.networking.model.request.bill_minder.ListReminderLookupResponse;

import java.io.Serializable;

public final class ReminderLookupDataProvider implements ComponentDropSide.DataProvider, Serializable {
    /**
     * Kept in the serialized state and read on every fetchOptions call to set the request's lookup
     * type.
     */
    private LookupType lookupType;

    public ReminderLookupDataProvider(LookupType lookupType2) {
        this.lookupType = lookupType2;
    }

    @Override
    public final void fetchOptions(final ComponentDropSide component) {
        ReminderService reminderService = new ReminderService();
        LookupType requestedLookupType = this.lookupType;
        ReminderService.LookupCallback callback = new ReminderService.LookupCallback() {
            @Override
            public final void onLookupLoaded(ListReminderLookupResponse response) {
                component.onFetchOptions(response.getLookupList());
            }

            @Override
            public final void onBeforeRequest() {
                component.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                component.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object error) {
                component.onError(ErrorParser.parseError((VolleyError) error));
            }
        };
        ListReminderLookupRequest request = new ListReminderLookupRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setLookupType(requestedLookupType);
        // Here onBeforeRequest is called outside the try, so an exception thrown by it is not
        // caught below.
        callback.onBeforeRequest();
        try {
            // the listeners forward the response or the error to the callback
            ApiService networkClient = INGApplication.getInstance().apiClient;
            LookupResponseHandler responseListener = new LookupResponseHandler(reminderService, callback);
            LookupErrorListener errorListener = new LookupErrorListener(reminderService, callback);
            networkClient.client.postJson(networkClient.baseUrl + "/reminder/list/lookup",
                    networkClient.toJsonObject(request), networkClient.headerToMap(request.getHeader()), responseListener,
                    errorListener, request.getResponseType());
        } catch (Exception e) {
            // Neither listener runs for an exception here, so the dialog is dismissed and the
            // error is forwarded to the callback directly.
            e.printStackTrace();
            callback.onAfterRequest();
            // Wrapping the exception in a VolleyError lets the callback's cast and ErrorParser
            // handle the setup failure like a network error.
            callback.onResponseError(new VolleyError(e));
        }
    }
}
