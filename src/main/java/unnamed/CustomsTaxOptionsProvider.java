/*
 * Supplies drop-down options for customs tax payment types. fetchOptions requests the list through
 * CustomsDutyService with Retrofit, and the response handler reports back through this object's
 * PaymentTypeListCallback methods. fetchOptions must run before any callback, because it stores
 * the drop side that every callback uses.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.vrg.CustomsTaxPaymentTypeListItemModel;

import java.util.List;

import retrofit2.Callback;

/**
 * Gümrük Vergisi için options provider
 *
 * @see ComponentDropSide.DataProvider
 */
public final class CustomsTaxOptionsProvider implements ComponentDropSide.DataProvider,
        CustomsDutyService.PaymentTypeListCallback {

    private ComponentDropSide dropSide;


    @Override
    public final void fetchOptions(ComponentDropSide dropSide) {
        // Stored before the request so the callbacks have a target.
        this.dropSide = dropSide;
        CustomsDutyService customsDutyService = new CustomsDutyService();
        // This object is passed twice, once as the list receiver and once as the request listener.
        PaymentTypeListResponseHandler callback =
                new PaymentTypeListResponseHandler(this, this);
        // The waiting dialog is shown before enqueueing, so it is already visible when a response
        // arrives.
        onBeforeRequest();
        customsDutyService.paymentService.getCustomsDutyPaymentTypeList().enqueue((Callback) callback);
    }

    @Override
    public final void showTaxPaymentTypes(List<? extends CustomsTaxPaymentTypeListItemModel> items) {
        dropSide.onFetchOptions(items);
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
        // Errors reaching here are expected to be INGError instances.
        dropSide.onError((INGError) error);
    }
}
