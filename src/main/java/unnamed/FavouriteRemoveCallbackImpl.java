/*
 * Passes each stage of a favourite-removal request to a FavouriteTransactionPresenter's view, and
 * sends failures to its handleError. It reads presenter.view, so the presenter must be built with
 * a FavouriteTransactionView.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class FavouriteRemoveCallbackImpl implements FavouriteRemoveCallback {
	final FavouriteTransactionPresenter presenter;
	final boolean showWaiting;
	final boolean dismissWaiting;

	public FavouriteRemoveCallbackImpl(FavouriteTransactionPresenter presenter) {
		this.presenter = presenter;
		// showWaiting is fixed at true and dismissWaiting at false, so onBeforeRequest shows the
		// waiting dialog and onAfterRequest does nothing.
		showWaiting = true;
		dismissWaiting = false;
	}

	@Override
	public void onFavouritesEmpty() {
		presenter.view.showEmptyFavourites();
	}

	@Override
	public void onBeforeRequest() {
		if (showWaiting) {
			presenter.view.showWaitingDialog();
		}
	}

	@Override
	public void onAfterRequest() {
		if (dismissWaiting) {
			presenter.view.dismissWaitingDialog();
		}
	}

	@Override
	public void onResponseError(Object error) {
		// The error is cast to VolleyError before it reaches the presenter's handler.
		presenter.handleError((VolleyError) error);
	}
}
