/*
 * Wraps the two frame contract status calls of the application service. Each method calls the
 * listener's onBeforeRequest, enqueues the call and, on success, passes the response taken out of
 * its CompositionResponse to the listener. The same listener is also handed to the
 * ResponseCallback constructor.
 */
package unnamed;

import com.dorvevel.ingmobil.api.service.ApplicationService;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;
import com.dorvevel.networking.model.response.application.SetCustomerFrameContractResponse;

public class CustomerFrameContractApi {

    public final void getFrameContractStatus(final CustomerFrameContractCallback listener) {

        // onBeforeRequest fires before the call is even enqueued, so the waiting state starts at
        // once.
        listener.onBeforeRequest();

        ApplicationService applicationService = NetworkManager.getInstance().applicationService;

        applicationService.getCustomerFrameContractStatus().enqueue(new ResponseCallback<CompositionResponse<GetCustomerFrameContractResponse>>(listener) {
            @Override
            public final void onSuccess(CompositionResponse<GetCustomerFrameContractResponse> body) {
                listener.onCustomerFrameContract(body.getResponse());
            }
        });
    }

    public final void setFrameContractStatus(final SetFrameContractCallback listener) {

        listener.onBeforeRequest();

        ApplicationService applicationService = NetworkManager.getInstance().applicationService;

        applicationService.setCustomerFrameContractStatus().enqueue(new ResponseCallback<CompositionResponse<SetCustomerFrameContractResponse>> (listener) {
            @Override
            public final void onSuccess(CompositionResponse<SetCustomerFrameContractResponse> body) {
                listener.onFrameContractSet(body.getResponse());
            }
        });
    }
}
