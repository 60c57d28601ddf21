package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.orange_account.ConfirmOpenOrangeAccountResponse;
import com.dorvevel.networking.model.response.orange_account.ExecuteOpenOrangeAccountResponse;
import com.dorvevel.networking.model.response.user_operations.GetPermittedCommunicationResponse;

/**
 * baseView must also implement OrangeAccountOpenView. The listeners cast it before showing orange
 * account results, and any other view type fails there with ClassCastException.
 */
public final class OrangeAccountOpenPresenter extends BasePresenter {
    BaseView baseView;
    public OrangeAccountService service;

    public OrangeAccountOpenPresenter(BaseView baseView) {
        super(baseView);
        this.baseView = baseView;
        this.service = new OrangeAccountService();
    }

    /**
     * conversionOption is forwarded as the conversion option of the confirm request. Only onOrangeConfirmed acts
     * on success, and the other result methods stay empty.
     */
    public final void openOrangeAccount(boolean conversionOption) {
        this.service.confirmOpenOrangeAccount(conversionOption, new OpenAccountListener() {
            @Override
            public final void onOrangeConfirmed(
                    ConfirmOpenOrangeAccountResponse confirmOpenOrangeAccountResponse) {
                ((OrangeAccountOpenView) OrangeAccountOpenPresenter.this.baseView).showOrangeConfirm(confirmOpenOrangeAccountResponse);
            }

            @Override
            public final void onOrangeExecuted(ExecuteOpenOrangeAccountResponse executeOpenOrangeAccountResponse) {
            }

            @Override
            public final void onPermittedCommunicationLoaded(
                    GetPermittedCommunicationResponse getPermittedCommunicationResponse) {
            }

            @Override
            public final void onCommunicationSkipped() {
            }

            @Override
            public final void onBeforeRequest() {
                OrangeAccountOpenPresenter.this.baseView.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                OrangeAccountOpenPresenter.this.baseView.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object object) {
                INGError error = (INGError) object;
                // Two error codes go to OrangeAccountOpenView's own confirm and execute error
                // handlers. Every other code goes to handleError. A null code throws here, because
                // equals is called on it.
                if (error.getErrorCode().equals("612005")) {
                    ((OrangeAccountOpenView) OrangeAccountOpenPresenter.this.baseView).onConfirmError(error);
                } else if (error.getErrorCode().equals("612003")) {
                    ((OrangeAccountOpenView) OrangeAccountOpenPresenter.this.baseView).onExecuteError(error);
                } else {
                    OrangeAccountOpenPresenter.this.handleError(error);
                }
            }
        });
    }
}
