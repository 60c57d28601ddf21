/*
 * Callback for changes to recommended transactions. On success it clears the presenter's
 * recommendation list, and it sends VolleyError failures to handleError.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class RecommendedRefreshCallbackImpl implements RecommendedRefreshCallback {
	final boolean showWaiting;
	final boolean dismissWaiting;
	final RecommendedTransactionPresenter presenter;

	public RecommendedRefreshCallbackImpl(RecommendedTransactionPresenter presenter) {
		this.presenter = presenter;
		// Both flags are false, so neither branch below runs and this callback never touches the
		// waiting dialog.
		showWaiting = false;
		dismissWaiting = false;
	}

	@Override
	public void onRecommendationsCleared() {
		presenter.view.clearRecommendations();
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
