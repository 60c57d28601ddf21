/*
 * Connects the channel list request to DepositRatePresenter. Request start and end show and
 * dismiss the waiting dialog, and errors go to handleError. The loaded items go to the presenter's
 * view, which must be a DepositRateView or the cast throws ClassCastException.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.mbr.SelectedItemModel;

import java.util.List;

public final class DepositSelectedItemCallback implements SelectedItemListView {
	final DepositRatePresenter presenter;

	public DepositSelectedItemCallback(DepositRatePresenter depositRatePresenter) {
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
	public final void showSelectedItems(List<SelectedItemModel> selectedItemModelList) {
		((DepositRateView) this.presenter.view).showSelectedItems(selectedItemModelList);
	}
}
