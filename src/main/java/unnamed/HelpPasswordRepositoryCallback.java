/*
 * Reports the instant-password confirmation to an InstantPasswordConfirmPresenter's view. The
 * returned user id goes to onCardTransferMessage, the dialog is shown and dismissed around the
 * request, and errors are cast to INGError for handleError.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;

public final class HelpPasswordRepositoryCallback implements FormPresenterCallback {
	final InstantPasswordConfirmPresenter presenter;

	public HelpPasswordRepositoryCallback(InstantPasswordConfirmPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onUserIdReceived(String userId) {
		presenter.view.onCardTransferMessage(userId);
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
		presenter.handleError((INGError) error);
	}
}
