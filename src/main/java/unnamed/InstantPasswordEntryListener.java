/*
 * Drives the PIN-based instant password flow for an InstantPasswordEntryPresenter. Once the first
 * step succeeds, it at once sends the confirmation with the phone number and PIN it was built
 * with. The returned user id then fills the view's first field. Errors from either request are
 * routed by their code to the view's second or third field, or to onError.
 */
package unnamed;

import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.INGError;

import java.util.List;

public final class InstantPasswordEntryListener implements FormStepListener {
	final InstantPasswordEntryPresenter presenter;
	final String phoneNumber;
	final String pin;

	public InstantPasswordEntryListener(InstantPasswordEntryPresenter presenter, String phoneNumber, String pin) {
		this.presenter = presenter;
		this.phoneNumber = phoneNumber;
		this.pin = pin;
	}

	@Override
	public void onStepCompleted(Card card, int customerNo, int cardCustomerNo, boolean ismUserCodeExists, final String userId, int blockageControl, List<Integer> motherMaidenIndexList, long transactionId) {
		// No maiden-name answers are sent: both indexes are 0 and both values are null. The
		// motherMaidenIndexList from the first step is not used.
		presenter.service.confirmInstantPassword(card, customerNo, cardCustomerNo, phoneNumber, pin, userId, 0, 0, null, null, ismUserCodeExists, blockageControl, transactionId, new FormPresenterCallback() {
			@Override
			public void onUserIdReceived(String userId) {
				presenter.view.setFirstValue(userId);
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
				INGError ingError = (INGError) error;
				String errMsg = ingError.getMessage();
				String errCode = ingError.getErrorCode();
				// For example, an INGError with code "34159" puts its message in the second field.
				// Any code other than the two listed goes to onError with the whole error.
				switch (errCode) {
					case "34159":
						presenter.view.setSecondValue(errMsg);
						break;
					case "293255":
						presenter.view.setThirdValue(errMsg);
						break;
					default:
						presenter.view.onError(ingError);
				}
			}
		});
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
		// This uses the same routing as the confirmation step, so an error from either request
		// lands in the same fields.
		INGError ingError = (INGError) error;
		String errMsg = ingError.getMessage();
		String errCode = ingError.getErrorCode();
		switch (errCode) {
			case "34159":
				presenter.view.setSecondValue(errMsg);
				break;
			case "293255":
				presenter.view.setThirdValue(errMsg);
				break;
			default:
				presenter.view.onError(ingError);
		}
	}
}
