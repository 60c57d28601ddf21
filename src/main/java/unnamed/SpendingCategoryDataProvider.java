/*
 * Loads credit-card spending categories for a drop-side component by posting a request to the
 * spending-category endpoint on the shared ApiService. The request carries only the session
 * header. The anonymous callback shows and dismisses the waiting dialog, passes the response's
 * getCreditCardSpendingMapCategoryModel value to the component as options, and reports Volley
 * errors after ErrorParser converts them. Success and error listeners built from the callback are
 * registered with postJson, and exceptions thrown while building or posting are caught locally.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.orange_assistant.GetOrangeAssistantCreditCardSpendingCategoryListRequest;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantCreditCardSpendingCategoryListResponse;

public final class SpendingCategoryDataProvider implements ComponentDropSide.DataProvider {
    @Override
    public final void fetchOptions(final ComponentDropSide component) {
        // This instance is only handed to the two listeners; the callback does not use it.
        AssistantCallbacks assistantCallbacks = new AssistantCallbacks();
        AssistantCallbacks.SpendingCategoryListCallback callback = new AssistantCallbacks.SpendingCategoryListCallback() {
            @Override
            public final void onSpendingCategoriesLoaded(GetOrangeAssistantCreditCardSpendingCategoryListResponse response) {
                component.onFetchOptions(response.getCreditCardSpendingMapCategoryModel());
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
            public final void onResponseError(final Object volleyError) {
                component.onError(ErrorParser.parseError((VolleyError) volleyError));
            }
        };
        GetOrangeAssistantCreditCardSpendingCategoryListRequest request = new GetOrangeAssistantCreditCardSpendingCategoryListRequest();
        // The header is read from the app session before the try, so a failure here is not caught
        // below.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        callback.onBeforeRequest();
        try {
            // the listeners forward the response or the error to the callback
            ApiService networkClient = INGApplication.getInstance().apiClient;
            SpendingCategoriesSuccessListener responseListener = new SpendingCategoriesSuccessListener(assistantCallbacks, callback);
            SpendingCategoriesErrorListener errorListener = new SpendingCategoriesErrorListener(assistantCallbacks, callback);
            networkClient.client.postJson(networkClient.baseUrl + "/orangeassistant/categories/creditcard/spending",
                    networkClient.toJsonObject(request), networkClient.headerToMap(request.getHeader()), responseListener,
                    errorListener, request.getResponseType());
        } catch (Exception e) {
            // Neither listener runs for an exception here, so the dialog is dismissed and the
            // error is passed to the component.
            e.getMessage();
            callback.onAfterRequest();
            // The exception is wrapped in a VolleyError so that onResponseError's cast and
            // ErrorParser treat it the same way as a network failure.
            callback.onResponseError(new VolleyError(e));
        }
    }
}
