/*
 * Handles card provisioning and no-PIN limit updates for an HceView. Each call shows the waiting
 * dialog and then enqueues a request on the presenter's own service client. Results reach the view
 * through the ActivationCallback methods: onActivated maps to onPrimaryAction and onRemoved maps
 * to onSecondaryAction.
 */
package unnamed;

import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.hce.HCEProvisionCardDispatcherRequest;
import com.dorvevel.networking.model.request.hce.HCEProvisionCardSetLimitRequest;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class HcePresenter extends BasePresenter implements HceServiceClient.ActivationCallback {
    private HceView view;

    public HceServiceClient api;

    public HcePresenter(HceView view) {
        super(view);
        this.view = view;
        api = new HceServiceClient();
    }

    /** Asks the server to provision the card for phone payments; success is onActivated. */
    public void provisionCard(HCEProvisionCardDispatcherRequest request) {
        view.showWaitingDialog();
        // The presenter is passed as both handler arguments.
        api.hceService.hceProvisionCard(request).enqueue(new ActivationSuccessHandler(this, this));
    }

    /** Sets the card's no-PIN cumulative limit; a refused update goes to onSecondaryAction. */
    public void setHceLimit(Integer refNo, double amount, Currency currency) {
        view.showWaitingDialog();
        // A null refNo becomes the text "null" through String.valueOf; the amount and currency are
        // wrapped together into one Amount.
        api.hceService.hceSetLimit(new HCEProvisionCardSetLimitRequest(String.valueOf(refNo), new Amount(currency, amount)))
                .enqueue(new ResponseCallback<CompositionResponse<EmptyResponse>>(this) {
                    @Override
                    public void onSuccess(CompositionResponse<EmptyResponse> response) {
                    }

                    @Override
                    public void onFail(INGError error) {
                        onRemoved();
                    }
                });
    }

    @Override
    public void onActivated() {
        view.onPrimaryAction();
    }

    @Override
    public void onRemoved() {
        view.onSecondaryAction();
    }

    /**
     * Implemented by the screen: the primary action follows a provisioned card, and the secondary
     * action follows every onRemoved call.
     */
    public interface HceView extends BaseView {
        void onPrimaryAction();
        void onSecondaryAction();
    }
}
