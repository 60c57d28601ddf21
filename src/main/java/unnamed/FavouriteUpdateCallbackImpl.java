/*
 * Passes each stage of a favourite-update request to a FavouriteTransactionPresenter's view and
 * sends VolleyError failures to handleError. An empty result makes the view show its
 * empty-favourites state.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class FavouriteUpdateCallbackImpl implements FavouriteUpdateCallback {
	final FavouriteTransactionPresenter presenter;
	final boolean showWaiting;
	final boolean dismissWaiting;

	public FavouriteUpdateCallbackImpl(FavouriteTransactionPresenter presenter) {
		this.presenter = presenter;
		// showWaiting is true and dismissWaiting is false, so the dialog is shown before the
		// request and onAfterRequest does nothing.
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
		presenter.handleError((VolleyError) error);
	}
}
