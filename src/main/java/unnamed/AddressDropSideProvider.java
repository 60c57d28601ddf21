/*
 * Fills a drop-side component with address lines fetched from AddressInformationService. The
 * listener shows the component's waiting dialog before the request and dismisses it after. It then
 * passes either the received address list or a parsed error back to that same component.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.networking.model.response.user_operations.GetAddressInformationResponse;

/**
 * Provider to provide list of address lines for a dropsideable component
 */
public final class AddressDropSideProvider implements ComponentDropSide.DataProvider {
	@Override
	public final void fetchOptions(final ComponentDropSide component) {
		// A new service and listener are created on each call, so concurrent fetches do not share
		// state; each listener only holds the component passed in.
		new AddressInformationService().getAddressInfo(new AddressInformationListener() {
			@Override
			public final void onAddressInformationReceived(final GetAddressInformationResponse addressInformationResponse) {
				component.onFetchOptions(addressInformationResponse.getAddressList());
			}

			@Override public final void onBeforeRequest() {
				component.showWaitingDialog();
			}

			@Override public final void onAfterRequest() {
				component.dismissWaitingDialog();
			}

			@Override public final void onResponseError(final Object errorDetail) {
				// The error detail is cast to VolleyError before ErrorParser sees it, so any other
				// detail type would throw ClassCastException here.
				component.onError(ErrorParser.parseError((VolleyError) errorDetail));
			}
		});
	}
}
