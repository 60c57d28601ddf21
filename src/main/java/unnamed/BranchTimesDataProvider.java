/*
 * Loads available branch appointment times. Branch, transaction type and date must already be in
 * the component scope. It delivers the times as KeyValueModel options, or a parsed Volley error,
 * to the drop-side component with the waiting dialog around the call.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.networking.model.common.KeyValueModel;
import com.dorvevel.networking.model.mbr.BranchModel;

import java.util.Date;
import java.util.List;

/**
 * Provider for branch transaction time options
 */
public final class BranchTimesDataProvider implements ComponentDropSide.DataProvider {


	@Override public final void fetchOptions(final ComponentDropSide component) {
		final BranchModel branch = (BranchModel)
				component.getComponentScope().getValue("branchBranch");
		final KeyValueModel transaction = (KeyValueModel)
				component.getComponentScope().getValue("transactionType");
		// The date must be a java.util.Date under the key "date", usually set by the dates
		// drop-side that precedes this one.
		final Date date = (Date)
				component.getComponentScope().getValue("date");

		// Any of the three missing ends the fetch silently, with no request and no dialog.
		if (branch == null || transaction == null || date == null) {
			return;
		}

		new BankApiClient()
				.getTimeList(branch.getBranchCode(), transaction.getKey(), date, new BankApiClient.TimeListCallback() {
					@Override
					public final void onTimesLoaded(List<KeyValueModel> options) {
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
