/*
 * Forwards a favourite update to the presenter's detailView. Only the RefreshView constructor sets
 * detailView, so the presenter must be built that way.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class FavouriteUpdateListenerImpl implements UpdateFavouriteListener {
	final FavouriteTransactionPresenter presenter;

	public FavouriteUpdateListenerImpl(FavouriteTransactionPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onUpdateFavourite() {
		// A successful update asks detailView to reload through onRefresh2.
		presenter.detailView.onRefresh2();
	}

	@Override
	public void onBeforeRequest() {
		presenter.detailView.showWaitingDialog();
	}

	@Override
	public void onAfterRequest() {
		presenter.detailView.dismissWaitingDialog();
	}

	@Override
	public void onResponseError(Object error) {
		presenter.handleError((VolleyError) error);
	}
}
