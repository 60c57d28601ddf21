/*
 * Retrofit-style success handler for setting the frame contract status. The base ResponseCallback
 * gets a general RequestListener, and the typed listener gets the unwrapped result. A null reply
 * throws NullPointerException.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.application.SetCustomerFrameContractResponse;

public final class SetFrameContractSuccessCallback extends ResponseCallback {
    BillRepository repository;
    SetFrameContractCallback listener;

    public SetFrameContractSuccessCallback(BillRepository repository, RequestListener listener, SetFrameContractCallback listener2) {
        super(listener);
        this.repository = repository;
        this.listener = listener2;
    }

    @Override
    public final void onSuccess(Object object){
        CompositionResponse response = (CompositionResponse)object;
        this.listener.onFrameContractSet((SetCustomerFrameContractResponse)response.getResponse());
    }

}
