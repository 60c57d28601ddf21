/*
 * Presenter that reads and updates the customer's frame contract status. It gets a
 * CustomerFrameContractApi from Instantiator and passes anonymous callbacks that tie request start
 * and end to the view's waiting dialog. A loaded status goes to showFrameContract. A successful
 * update only calls view.onRefresh and does not pass on the update response.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;
import com.dorvevel.networking.model.response.application.SetCustomerFrameContractResponse;

public final class CustomerFrameContractPresenter extends BasePresenter {

    private CustomerFrameContractApi frameContractApi;
    CustomerFrameContractView view;

    public CustomerFrameContractPresenter(CustomerFrameContractView view) {
        super(view);
        this.view = view;
        getDataFactory();
        frameContractApi = (CustomerFrameContractApi) Instantiator.createInstance(CustomerFrameContractApi.class);
    }

    public final void loadFrameContract() {
        frameContractApi.getFrameContractStatus(new CustomerFrameContractCallback() {
            @Override
            public final void onCustomerFrameContract(GetCustomerFrameContractResponse customerFrameContractResponse) {
                view.showFrameContract(customerFrameContractResponse);
            }

            @Override
            public void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object o) {
                // The error object has to be an INGError, since any other type fails the cast.
                // handleError then marks session codes and shows the error on the view.
                handleError((INGError) o);
            }
        });
    }

    public final void updateFrameContract() {
        frameContractApi.setFrameContractStatus(new SetFrameContractCallback() {

            @Override
            public void onFrameContractSet(SetCustomerFrameContractResponse customerFrameContractResponse) {
                view.onRefresh();
            }

            @Override
            public void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object o) {
                // Same rule as the load call: only an INGError passes the cast.
                handleError((INGError) o);
            }
        });
    }
}
