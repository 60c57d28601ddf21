/*
 * Fetches the available interest types from the assistant service and shows them as options in a
 * drop-down component. fetchOptions builds a callback that maps request events onto the
 * component's waiting dialog, option list and error display. It then posts an empty request, typed
 * by InterestTypeListTypeToken, with success and error listeners built around that callback.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.GeneralEmptyRequest;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantOrangeAccountInterestTypeListResponse;

public final class InterestTypeOptionsProvider implements ComponentDropSide.DataProvider {
    @Override
    public final void fetchOptions(final ComponentDropSide dropSide) {
        AssistantCallbacks assistantCallbacks;
        AssistantCallbacks.InterestTypeListCallback interestTypeListCallback;
        GeneralEmptyRequest request;
        assistantCallbacks = new AssistantCallbacks();
        interestTypeListCallback = new AssistantCallbacks.InterestTypeListCallback() {

            @Override
            public final void onInterestTypesLoaded(
                    GetOrangeAssistantOrangeAccountInterestTypeListResponse response) {
                dropSide.onFetchOptions(response.getInterestTypes());
            }

            @Override
            public final void onBeforeRequest() {
                dropSide.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                dropSide.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object object) {
                dropSide.onError(ErrorParser.parseError((VolleyError) object));
            }
        };
        // The type token supplies the response type that is later passed to postJson along with
        // the request.
        request = new GeneralEmptyRequest(new InterestTypeListTypeToken(assistantCallbacks).getType());
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        // This call sits outside the try block, so the waiting dialog is shown even if building
        // the listeners or posting fails.
        interestTypeListCallback.onBeforeRequest();
        try {
            ApiService apiService = INGApplication.getInstance().apiClient;
            InterestTypesSuccessListener successListener = new InterestTypesSuccessListener(assistantCallbacks, interestTypeListCallback);
            InterestTypesErrorListener errorListener = new InterestTypesErrorListener(assistantCallbacks, interestTypeListCallback);
            apiService.client.postJson(apiService.baseUrl + "/orangeassistant/orangeaccount/interesttypes", apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()), successListener, errorListener, request.getResponseType());
        } catch (Exception e) {
            e.getMessage();
            // On any exception the dialog is dismissed first. The exception is then wrapped in a
            // VolleyError, so it goes through ErrorParser and reaches the component's onError the
            // same way a network failure would.
            interestTypeListCallback.onAfterRequest();
            interestTypeListCallback.onResponseError(new VolleyError(e));
        }
    }
}
