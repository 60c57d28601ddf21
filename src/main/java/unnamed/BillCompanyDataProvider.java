/*
 * Loads bill companies and feeds two parts of a stepped form from one response. The category list
 * becomes the drop-side options. The full company list is stored in the component scope for other
 * form parts to read.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.DropsideableDataProvider;
import com.dorvevel.networking.model.mbr.BillCompanyListItemModel;
import com.dorvevel.networking.model.response.payment.GetAllCompaniesResponse;

import java.util.List;

public final class BillCompanyDataProvider extends DropsideableDataProvider
		implements BillCompaniesRepository.BillCompaniesListener {
	/**
	 * Passed unchanged to getAllCompanies on every fetch.
	 */
	private final boolean includeAll;

	public BillCompanyDataProvider(final boolean includeAll) {
		this.includeAll = includeAll;
	}

	@Override
	public final void fetchOptions() {
		getDataFactory();
		// noinspection ConstantConditions
		((BillCompaniesRepository) Instantiator.createInstance(BillCompaniesRepository.class))
			.getAllCompanies(includeAll, this);
	}

	@Override public final void onAllCompanies(final GetAllCompaniesResponse getAllCompaniesResponse) {
		final List category = getAllCompaniesResponse.getCategoryList();
		// A null category list leaves the options untouched instead of clearing them.
		if (category != null) {
			getComponent().onFetchOptions(category);
		}

		final List<BillCompanyListItemModel> companies = getAllCompaniesResponse.getCompanyList();
		if (companies != null) {
			// The companies are stored under the key "billAllCompanies"; a null list skips the
			// update, so any earlier value stays in scope.
			getComponent().getComponentScope()
				.update("billAllCompanies", companies);
		}
	}

}
