package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.ApplicationTextSubTypeEnum;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.utility.ContractResponse;

/**
 * Presenter for contract screens. Service results go to the view, and errors go through
 * handleError.
 */
public final class ApplicationContractPresenter extends BasePresenter {
    ContractView view;
    public ApplicationContractService service;

    public ApplicationContractPresenter(ContractView view) {
        super(view);
        this.view = view;
        getDataFactory();
        // The service comes from Instantiator rather than a constructor call, so Instantiator
        // decides the concrete instance.
        this.service = (ApplicationContractService) Instantiator.createInstance(ApplicationContractService.class);
    }

    public final void loadContract(String contractCode) {
        // The waiting dialog is shown before the request and dismissed after it, whatever the
        // outcome.
        service.fetchContract(contractCode, new ApplicationContractService.ContractCallback() {
            @Override
            public void onResponse(CompositionResponse<ContractResponse> response) {
                view.showContracts(response);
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
            public void onResponseError(Object error) {
                // The error is cast to INGError, so any other error type throws ClassCastException
                // here.
                handleError((INGError) error);
            }
        });
    }

    public final void loadContractText(ApplicationTextSubTypeEnum applicationTextSubTypeEnum, int originType) {
        // Success only triggers view.onRetry(), and no response data reaches the view.
        service.addUserContractVersion(applicationTextSubTypeEnum, originType, new ContractTextCallback() {
            @Override
            public void onSuccess() {
                view.onRetry();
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
            public void onResponseError(Object error) {
                handleError((INGError) error);
            }
        });
    }
}
