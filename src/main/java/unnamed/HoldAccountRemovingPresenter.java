/*
 * Drives the two steps of removing an account hold. Confirm sends the confirmation request and
 * passes the returned number to the view's counter, and execute sends the execution request and
 * then tells the view it is done. Each step wraps the view in a listener that shows the waiting
 * dialog while the request runs and sends errors to the base presenter's handleError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.request.account.accountactivate.ConfirmHoldAccountRemovingRequest;
import com.dorvevel.networking.model.request.account.accountactivate.ExecuteHoldAccountRemovingRequest;

public final class HoldAccountRemovingPresenter extends BasePresenter {

     CountingView view;
    private HoldAccountRemovingService service;

    public HoldAccountRemovingPresenter(final CountingView view) {
        super(view);
        this.view = view;
        service = new HoldAccountRemovingService();
    }

    public final void confirm(final ConfirmHoldAccountRemovingRequest request) {
        service.confirm(request, new ConfirmHoldListener() {
            @Override
            public void onCount(int count) {
                // The count is the confirmation response's transaction id, cast to int by the
                // service.
                view.setCount(count);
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
                view.dismissWaitingDialog();
                // The error arrives as Object and is cast to VolleyError, which is the type the
                // service's error listener passes on.
                handleError((VolleyError) error);
            }
        });
    }

    public final void execute(final ExecuteHoldAccountRemovingRequest request) {
        service.execute(request, new ExecuteHoldListener() {
            @Override
            public void onExecuted() {
                view.onConfirm();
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
                view.dismissWaitingDialog();
                handleError((VolleyError) error);
            }
        });
    }
}
