/*
 * Completes UnicaOfferService.loadCampaignList: it passes the UnicaOffersListResponse to the
 * OffersListListener, then calls that listener's onAfterRequest.
 */
package unnamed;

import com.dorvevel.networking.model.request.campaigns.UnicaOffersListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class OffersListCallback extends ResponseCallback {
    final UnicaOfferService.OffersListListener listener;

    OffersListCallback(UnicaOfferService.OffersListListener offersListListener, RequestListener requestListener) {
        // loadCampaignList passes the same listener twice, so the listener is also
        // ResponseCallback's RequestListener.
        super(requestListener);
        this.listener = offersListListener;
    }

    public final void onSuccess(CompositionResponse compositionResponse) {
        UnicaOfferService.OffersListListener offersListListener = this.listener;
        Object response = compositionResponse.getResponse();
        offersListListener.onOffersList((UnicaOffersListResponse) response);
        // Here onAfterRequest comes after the result, the reverse of the order in UnicaRequests'
        // success paths.
        this.listener.onAfterRequest();
    }

    @Override
    public final void onSuccess(Object response) {
        onSuccess((CompositionResponse) response);
    }
}
