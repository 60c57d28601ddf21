/*
 * Delivers the loaded recommended transactions to a RecommendedTransactionPresenter's view. It
 * shows the waiting dialog before the request, dismisses it after, and routes failures as
 * VolleyError to handleError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.mbr.RecommendedTransactionModel;

import java.util.ArrayList;

public final class RecommendedTransactionCallbackImpl implements RecommendedTransactionCallback {
	final RecommendedTransactionPresenter presenter;
	final boolean showWaiting;
	final boolean dismissWaiting;

	public RecommendedTransactionCallbackImpl(RecommendedTransactionPresenter presenter) {
		this.presenter = presenter;
		// Both flags are true, unlike RecommendedRefreshCallbackImpl, so loading is the only
		// recommended-transaction call here that shows a dialog.
		showWaiting = true;
		dismissWaiting = true;
	}

	@Override
	public void onRecommendationsLoaded(ArrayList<RecommendedTransactionModel> recents) {
		presenter.view.showRecommendations(recents);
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
