/*
 * Loads fund purchase types for a drop-side component by posting a GetFundPurchaseTypeRequest to
 * "/investment/fund/purchase/type" on the shared ApiService. The anonymous callback is the one
 * place where request events reach the component. It shows the dialog before the request, turns
 * the purchase types into options, and reports Volley errors after ErrorParser converts them.
 * Response and error handlers built around the callback are registered with postJson, and a local
 * catch covers failures during setup or posting.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.fon.FundPurchaseType;
import com.dorvevel.networking.model.request.investment.GetFundPurchaseTypeRequest;

import java.io.Serializable;
import java.util.List;

public final class FundPurchaseTypeDataProvider implements ComponentDropSide.DataProvider, Serializable {
    @Override
    public final void fetchOptions(final ComponentDropSide component) {
        // The fetcher is only handed to the two handlers; the callback itself never uses it.
        FundPurchaseTypeFetcher investmentRepository = new FundPurchaseTypeFetcher();
        FundPurchaseTypesCallback callback = new FundPurchaseTypesCallback() {
            @Override
            public final void onFundPurchaseTypes(List<FundPurchaseType> purchaseTypes) {
                component.onFetchOptions(purchaseTypes);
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
        GetFundPurchaseTypeRequest request = new GetFundPurchaseTypeRequest();
        // Read before the try, so a failure to get the session header throws out of fetchOptions
        // instead of reaching the catch.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            callback.onBeforeRequest();
            // the listeners forward the response or the error to the callback
            ApiService networkClient = INGApplication.getInstance().apiClient;
            FundPurchaseTypesResponseHandler responseListener = new FundPurchaseTypesResponseHandler(investmentRepository, callback);
            FundPurchaseTypesErrorHandler errorListener = new FundPurchaseTypesErrorHandler(investmentRepository, callback);
            networkClient.client.postJson(networkClient.baseUrl + "/investment/fund/purchase/type",
                    networkClient.toJsonObject(request), networkClient.headerToMap(request.getHeader()), responseListener,
                    errorListener, request.getResponseType());
        } catch (Exception e) {
            // Neither listener fires for an exception from setup or posting, so the dialog is
            // dismissed and the error is passed to the component.
            e.printStackTrace();
            callback.onAfterRequest();
            // Wrapping the exception in a VolleyError lets onResponseError apply the same cast and
            // ErrorParser path used for network failures.
            callback.onResponseError(new VolleyError(e));
        }
    }
}
