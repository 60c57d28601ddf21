/*
 * Routes accumulating-order callback events to a presenter's view. List results go to the view
 * cast as AccumulatingOrangeCallback, request start and end toggle the waiting dialog, and errors
 * go to handleError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.AccumulatingOrangeModel;

import java.util.List;

public final class AccumulatingOrderViewCallback implements AccumulatingOrderCallback {
    final AccumulatingOrderPresenter presenter;

    public AccumulatingOrderViewCallback(AccumulatingOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onAccumulatingOrders(List<AccumulatingOrangeModel> accounts) {
        ((AccumulatingOrangeCallback) presenter.view).showAccumulatingOrangeList(accounts);
    }

    @Override
    public final void onBeforeRequest() {
        presenter.view.showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        presenter.view.dismissWaitingDialog();
    }

    @Override
    public final void onResponseError(Object volleyError) {
        // The error must be a VolleyError, as AccumulatingOrderErrorHandler supplies; anything
        // else throws on the cast.
        presenter.handleError((VolleyError) volleyError);
    }
}
