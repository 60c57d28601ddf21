/*
 * Loads the transaction dates available at a branch. Both the branch and the transaction type must
 * already be chosen in the form's component scope. It passes the dates, or a parsed Volley error,
 * to the drop-side component and wraps the request with the waiting dialog.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.networking.model.common.KeyValueModel;
import com.dorvevel.networking.model.mbr.BranchModel;

import java.util.Date;
import java.util.List;

/**
 * Provider for branch transaction date options
 */
public final class BranchDatesDataProvider implements ComponentDropSide.DataProvider {

	@Override
	public final void fetchOptions(final ComponentDropSide component) {
		// Reads values from earlier form steps; the casts require the scope to hold a BranchModel
		// under "branchBranch" and a KeyValueModel under "transactionType".
		final BranchModel branch = (BranchModel)
				component.getComponentScope().getValue("branchBranch");
		final KeyValueModel transaction = (KeyValueModel)
				component.getComponentScope().getValue("transactionType");

		// If either choice is missing, no request is made and the component receives no callback,
		// not even the waiting dialog.
		if (branch == null || transaction == null) {
			return;
		}

		// The branch code and the transaction key select the dates returned.
		new BankApiClient()
				.getDateList(branch.getBranchCode(), transaction.getKey(), new BankApiClient.DateListCallback() {
					@Override
					public final void onDatesLoaded(List<Date> options) {
						component.onFetchOptions(options);
					}

					@Override public final void onBeforeRequest() {
						component.showWaitingDialog();
					}

					@Override public final void onAfterRequest() {
						component.dismissWaitingDialog();
					}

					@Override public final void onResponseError(Object errorDetail) {
						component.onError(ErrorParser.parseError((VolleyError) errorDetail));
					}
				});
	}
}
