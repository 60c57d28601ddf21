/*
 * Fills a drop-side component with the addresses returned by the debit-card address list call. The
 * anonymous listener links that Retrofit call's lifecycle to the component: dialog shown and
 * dismissed, the response's address list used as options, and errors cast to INGError. The call is
 * enqueued asynchronously with an AddressInfoCallback that is given the listener for both of its
 * parameters.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.user_operations.GetAddressInformationResponse;

import retrofit2.Callback;

public final class DebitCardAddressDataProvider implements ComponentDropSide.DataProvider {
    @Override
    public final void fetchOptions(final ComponentDropSide component) {
        UserRepository userRepository = new UserRepository();
        AddressInformationListener listener = new AddressInformationListener() {
            @Override
            public final void onAddressInformationReceived(GetAddressInformationResponse response) {
                component.onFetchOptions(response.getAddressList());
            }

            @Override
            public final void onBeforeRequest() {
                component.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                component.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object error) {
                component.onError((INGError) error);
            }
        };
        // The dialog is opened before enqueue because enqueue returns at once and the result only
        // arrives later through AddressInfoCallback.
        listener.onBeforeRequest();
        userRepository.userService.getDebitCardAddressList().enqueue(
                (Callback) new AddressInfoCallback(listener, listener));
    }
}
