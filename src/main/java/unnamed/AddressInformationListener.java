/*
 * A request listener that also receives the address information response.
 */
package unnamed;

import com.dorvevel.networking.model.response.user_operations.GetAddressInformationResponse;

public interface AddressInformationListener extends RequestListener {
	public void onAddressInformationReceived(final GetAddressInformationResponse response);
}
