/*
 * Supplies MTV installment options to a drop-down. fetchOptions stores the drop side and queries
 * installments through PaymentRequests, which reports back through the MtvInstallmentListCallback
 * methods. The installment list goes to the drop side, and Volley errors are parsed before being
 * shown.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.networking.model.response.payment.GetMtvInstallmentListResponse;

/**
 * MTV taksit seçenekleri provider
 *
 * @see MtvInstallmentListCallback
 * @see ComponentDropSide.DataProvider
 */
public final class MtvInstallmentOptionsProvider implements MtvInstallmentListCallback, ComponentDropSide.DataProvider {

    private ComponentDropSide dropSide;

    @Override
    public final void fetchOptions(ComponentDropSide dropSide) {
        // Must be stored before the query starts, since every callback dereferences it.
        this.dropSide = dropSide;
        new PaymentRequests().queryMtvInstallments(this);
    }

    @Override
    public final void onMtvInstallments(GetMtvInstallmentListResponse response) {
        dropSide.onFetchOptions(response.getInstallmentList());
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
        // The error is expected to be a VolleyError and is converted by ErrorParser before being
        // shown.
        dropSide.onError(ErrorParser.parseError((VolleyError) error));
    }

}
