/*
 * Completes UnicaOfferService.unicaCampaignDetail. Success hands the UnicaOfferDetailResponse to
 * the OffersListListener's onOfferDetail. Failure runs ResponseCallback.onFail before
 * onOfferDetailError.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.campaigns.UnicaOfferDetailResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class OfferDetailCallback extends ResponseCallback {
    final UnicaOfferService.OffersListListener listener;

    public OfferDetailCallback(UnicaOfferService.OffersListListener offersListListener) {
        // Passes a null RequestListener even though OffersListListener is one. Unlike
        // OffersListCallback, this class makes no onAfterRequest call.
        super((RequestListener) null);
        this.listener = offersListListener;
    }

    public final void onSuccess(CompositionResponse compositionResponse) {
        UnicaOfferService.OffersListListener offersListListener = this.listener;
        Object response = compositionResponse.getResponse();
        // The listener is used without a null check, so callers have to supply one.
        offersListListener.onOfferDetail((UnicaOfferDetailResponse) response);
    }

    @Override
    public final void onFail(INGError error) {
        super.onFail(error);
        this.listener.onOfferDetailError(error);
    }

    @Override
    public final void onSuccess(Object response) {
        onSuccess((CompositionResponse) response);
    }
}
