package unnamed;

import com.android.volley.VolleyError;

/**
 * Shows the waiting dialog before every request, dismisses it afterwards and clears the favourites
 * on success. It needs a presenter built with a FavouriteTransactionView.
 */
public final class FavouriteCallbackImpl implements FavouriteCallback {
	final FavouriteTransactionPresenter presenter;

	public FavouriteCallbackImpl(FavouriteTransactionPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onFavouritesCleared() {
		presenter.view.clearFavourites();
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
	public void onResponseError(Object error) {
		presenter.handleError((VolleyError) error);
	}
}
