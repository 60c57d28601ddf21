/*
 * Requests the account rate list from the NetworkManager account service. On success it gives the
 * inner response to the listener and then calls onAfterRequest.
 */
package unnamed;

import com.dorvevel.networking.model.mfz.GetOrangeAccountRateListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public class OrangeAccountRateLoader {
    public final void loadOrangeAccountRates(final OrangeRateListListener listener) {
        listener.onBeforeRequest();
        NetworkManager.getInstance().accountService.getOrangeAccountRateList()
                .enqueue(new ResponseCallback(listener) {
                    @Override
                    public final void onSuccess(Object data) {
                        CompositionResponse compositionResponse = (CompositionResponse)data;
                        listener.onOrangeRateListLoaded((GetOrangeAccountRateListResponse)compositionResponse.getResponse());
                        // Here onAfterRequest follows delivery of the list, the opposite of the
                        // order used by the loaders that go through JsonResponseHandler.
                        listener.onAfterRequest();
                    }
                });
    }
}
