/*
 * Connects the repo list request to DepositRatePresenter. Request start and end show and dismiss
 * the waiting dialog. The loaded repo list goes to the presenter's view, which must be a
 * PortfolioView or the cast throws ClassCastException.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.product.GetRepoListResponse;

public final class PortfolioRepoListCallback implements PortfolioRequester.RepoListCallback {
	final DepositRatePresenter presenter;

	public PortfolioRepoListCallback(DepositRatePresenter depositRatePresenter) {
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
		DepositRatePresenter depositRatePresenter = this.presenter;
		VolleyError volleyError = (VolleyError) error;
		// Unlike the bond and fund callbacks, after the presenter's own handling the error is also
		// parsed and handed to the view's onError.
		depositRatePresenter.handleError(volleyError);
		((PortfolioView) this.presenter.view).onError(
			BasePresenter.parseError(volleyError)
		);
	}

	@Override
	public final void onRepoListLoaded(GetRepoListResponse getRepoListResponse) {
		((PortfolioView) this.presenter.view).showRepoList(
			getRepoListResponse.getRepoList()
		);
	}
}
