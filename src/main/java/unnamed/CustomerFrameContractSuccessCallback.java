/*
 * Retrofit-style success handler for the frame contract status. The base ResponseCallback receives
 * a general RequestListener, and the typed listener receives the unwrapped status payload. A null
 * reply throws NullPointerException at getResponse.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;

public final class CustomerFrameContractSuccessCallback extends ResponseCallback {
    BillRepository repository;
    CustomerFrameContractCallback listener;

    public CustomerFrameContractSuccessCallback(BillRepository repository, RequestListener listener, CustomerFrameContractCallback listener2) {
        super(listener);
        this.repository = repository;
        this.listener = listener2;
    }

    @Override
    public final void onSuccess(Object object){
        CompositionResponse response = (CompositionResponse)object;
        this.listener.onCustomerFrameContract((GetCustomerFrameContractResponse)response.getResponse());
    }

}
