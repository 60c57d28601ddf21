/*
 * Fills a drop-down form component with options by requesting the SSI payment order types and
 * passing the returned list back to the component. fetchOptions stores the drop-down, shows its
 * waiting dialog and sends a JSON POST whose response and error handlers call back into this
 * object. Those callbacks then fill the options, or report a parsed Volley error, on the same
 * stored drop-down.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.payment.GetSSIPaymentOrderTypeListRequest;
import com.dorvevel.networking.model.vrg.SSITaxPaymentTypeListItemModel;

import java.util.List;

public final class SsiTaxDropSideProvider implements ComponentDropSide.DataProvider, SsiPaymentOrderService.SsiPaymentOrderTypeListCallback {

    private ComponentDropSide dropSide;

    @Override
    public void fetchOptions(ComponentDropSide dropSide) {
        // Kept for the asynchronous callbacks, which act on whichever drop-down called
        // fetchOptions last.
        this.dropSide = dropSide;

        final SsiPaymentOrderService service = new SsiPaymentOrderService();
        final GetSSIPaymentOrderTypeListRequest request = new GetSSIPaymentOrderTypeListRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            onBeforeRequest();
            ApiService apiClient = INGApplication.getInstance().apiClient;
            SsiPaymentOrderTypeListResponseHandler responseListener = new SsiPaymentOrderTypeListResponseHandler(service, this);
            SsiPaymentOrderTypeListErrorHandler errorListener = new SsiPaymentOrderTypeListErrorHandler(service, this);
            apiClient.client.postJson(apiClient.baseUrl + "/payment/ssi/order/type", apiClient.toJsonObject(request),
                    apiClient.headerToMap(request.getHeader()), responseListener, errorListener,
                    request.getResponseType());
        } catch (Exception e) {
            // If building or sending the request throws, the dialog is dismissed here and the
            // exception itself is dropped.
            onAfterRequest();
        }
    }

    @Override
    public void onPaymentOrderTypeList(List<SSITaxPaymentTypeListItemModel> orderTypeList) {
        dropSide.onFetchOptions(orderTypeList);
    }

    @Override
    public void onBeforeRequest() {
        dropSide.showWaitingDialog();
    }

    @Override
    public void onAfterRequest() {
        dropSide.dismissWaitingDialog();
    }

    @Override
    public void onResponseError(Object o) {
        dropSide.onError(ErrorParser.parseError((VolleyError) o));
    }
}
