/*
 * Loads the SSI payment types for a drop-side component and acts as that request's callback.
 * fetchOptions stores the component and then posts the request. The waiting, success and error
 * callbacks all report to the stored component, so fetchOptions must run before any of them.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.payment.GetSSIPaymentTypeListRequest;
import com.dorvevel.networking.model.vrg.SSITaxPaymentTypeListItemModel;

import java.util.List;

public final class SsiTaxTypeFetcher implements ComponentDropSide.DataProvider, SsiDebtPaymentService.PaymentTypeListCallback {
    /**
     * Shared between fetchOptions and the callbacks, and replaced on each fetch.
     */
    private ComponentDropSide dropSide;

    @Override
    public final void fetchOptions(ComponentDropSide dropSide) {
        this.dropSide = dropSide;
        SsiDebtPaymentService service = new SsiDebtPaymentService();
        GetSSIPaymentTypeListRequest request = new GetSSIPaymentTypeListRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            // Shows the waiting dialog before the asynchronous post is sent.
            onBeforeRequest();
            ApiService api = INGApplication.getInstance().apiClient;
            SsiPaymentTypeListResponseHandler onSuccess = new SsiPaymentTypeListResponseHandler(service, this);
            SsiPaymentTypeListErrorHandler onError = new SsiPaymentTypeListErrorHandler(service, this);
            // The success and error handlers wrap this object, which then receives the typed
            // callbacks below.
            api.client.postJson(api.baseUrl + "/payment/ssi/type", api.toJsonObject(request),
                    api.headerToMap(request.getHeader()), onSuccess, onError, request.getResponseType());
        } catch (Exception e) {
            // If the request cannot be built or sent, the dialog that was just shown is dismissed.
            onAfterRequest();
        }
    }

    @Override
    public final void onPaymentTypeList(List<SSITaxPaymentTypeListItemModel> types) {
        // Passes the loaded types to the component as its options.
        dropSide.onFetchOptions(types);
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
    public final void onResponseError(Object error) {
        // The error is expected to be a Volley error. It is parsed into the form the component
        // shows.
        dropSide.onError(ErrorParser.parseError((VolleyError) error));
    }
}
