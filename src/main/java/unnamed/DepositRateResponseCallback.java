/*
 * Callback for the deposit rate list request. It toggles the presenter view's waiting dialog and
 * sends errors to handleError. On success it stores the response on the presenter and shows its
 * time ranges.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.investment.GetDepositRateListResponse;

public final class DepositRateResponseCallback implements DepositRateCallback {
	final DepositRatePresenter presenter;

	public DepositRateResponseCallback(DepositRatePresenter depositRatePresenter) {
		this.presenter = depositRatePresenter;
	}

	@Override
	public final void onBeforeRequest() {
		this.presenter.view.showWaitingDialog();
	}

	@Override
	public final void onAfterRequest() {
		this.presenter.view.dismissWaitingDialog();
	}

	@Override
	public final void onResponseError(Object error) {
		this.presenter.handleError((VolleyError) error);
	}

	@Override
	public final void onDepositRatesLoaded(GetDepositRateListResponse getDepositRateListResponse) {
		DepositRateView depositRateView = (DepositRateView) this.presenter.view;
		// Storing the response here gives filterByTimeRange its data. The values of the time range
		// map are the labels that filterByTimeRange matches against.
		this.presenter.depositRateResponse = getDepositRateListResponse;
		depositRateView.showBankNames(
			this.presenter.depositRateResponse.getTimeRangeList()
		);
	}
}
