/*
 * Connects bill list request events to the bill list presenter's view. onBeforeRequest shows a
 * waiting dialog and onAfterRequest dismisses it. A received list is shown, and a failure is
 * parsed from a Volley error and tagged before the view sees it.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.news_feed.GetBillListFromPaymentRecordResponse;

public class BillListCallbackImpl implements BillListCallback {
    final BillListPresenter presenter;

    public BillListCallbackImpl(BillListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBillListReceived(GetBillListFromPaymentRecordResponse response) {
        presenter.view.showBillList(response);
    }

    @Override
    public void onBeforeRequest() {
        presenter.view.showWaitingDialog();
    }

    @Override
    public void onAfterRequest() {
        presenter.view.dismissWaitingDialog();
    }

    @Override
    public void onResponseError(Object object) {
        // The object must be a VolleyError, which BillListErrorHandler supplies.
        INGError error = BasePresenter.parseError((VolleyError) object);
        error.setExtra("onGetBillListFromPaymentRecordError");
        presenter.view.onError(error);
    }
    }
