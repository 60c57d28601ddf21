/*
 * Connects the fund portfolio request to DepositRatePresenter. Request start and end show and
 * dismiss the waiting dialog, and errors go to handleError. The fund list goes to the presenter's
 * view, which must be a PortfolioView or the cast throws.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.product.GetFundListResponse;

public final class PortfolioFundListCallback implements FundPortfolioListCallback {
	final DepositRatePresenter presenter;

	public PortfolioFundListCallback(DepositRatePresenter depositRatePresenter) {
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
	public final void onFundListLoaded(GetFundListResponse getFundListResponse) {
		((PortfolioView) this.presenter.view).showFundList(
			getFundListResponse.getFundList()
		);
	}
}
