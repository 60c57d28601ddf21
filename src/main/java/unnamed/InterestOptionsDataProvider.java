/*
 * Loads interest options for an investment account form and gives them to the drop-side component
 * from the base provider. This provider itself is the InterestOptionsListener.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.DropsideableDataProvider;
import com.dorvevel.networking.model.common.DropSideable;
import com.dorvevel.networking.model.common.GetInterestOptionsResponse;

import java.util.List;

/**
 * Data provider for InterestOptions form
 */
public final class InterestOptionsDataProvider extends DropsideableDataProvider implements InterestOptionsListener {

	@Override
	public final void fetchOptions() {
		new InvestmentAccountRepository().getInterestOptions(this);
	}

	@Override
	public final void onInterestOptionsLoaded(final GetInterestOptionsResponse getInterestOptionsResponse) {
		// The cast through the raw List reinterprets the option list as List<DropSideable> without
		// checking it, so a non-DropSideable element only fails later where it is used.
		getComponent().onFetchOptions((List<DropSideable>) (List) getInterestOptionsResponse.getOptionParams());
	}
}
