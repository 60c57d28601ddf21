package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.City;
import com.dorvevel.networking.model.mbr.BranchModel;

import java.util.List;

/**
 * Provider for branch option data
 */
public final class CityBranchDataProvider implements ComponentDropSide.DataProvider {
	/**
	 * Set only by the byte constructor.
	 */
	private boolean allowAllCities;

	public CityBranchDataProvider() {
	}

	// The argument only selects this overload; it enables querying branches of all cities.
	public CityBranchDataProvider(final byte allCitiesMarker) {
		allowAllCities = true;
	}

	@Override
	public final void fetchOptions(final ComponentDropSide component) {
		// Branches are requested for the city chosen in scope when one is present.
		final City city = (City) component.getComponentScope().getValue("branchCity");
		int cityId;
		if (city != null) {
			// The city code is narrowed to int by this cast.
			cityId = (int) city.getCode();
		} else if (allowAllCities) {
			// Passed as the city id when no city is chosen and all cities are allowed.
			cityId = -1;
		} else {
			// If city is null and we are not allowed to query all then don't query
			return;
		}

		INGApplication.getInstance();
		// noinspection ConstantConditions
		((BankApiClient) Instantiator.createInstance(BankApiClient.class))
				.getBranches(cityId, new BankApiClient.BranchListCallback() {
							@Override
							public final void onBranchesLoaded(List<BranchModel> options) {
								component.onFetchOptions(options);
							}

							@Override public final void onBeforeRequest() {
								component.showWaitingDialog();
							}

							@Override public final void onAfterRequest() {
								component.dismissWaitingDialog();
							}

							@Override public final void onResponseError(Object errorDetail) {
								// The error detail is cast to VolleyError, so any other type
								// throws ClassCastException.
								component.onError(ErrorParser.parseError((VolleyError) errorDetail));
							}
						});
	}
}
