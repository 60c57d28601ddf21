/*
 * Handles the reply to UnicaOfferService.getOuterOffers. On success it passes the
 * UnicaGetOffersResponse to the GetOffersListener, if one was given. On failure it runs
 * ResponseCallback.onFail and ErrorLogger.logInfo.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse;

public final class GetOffersCallback extends ResponseCallback {
    final UnicaOfferService.GetOffersListener listener;

    GetOffersCallback(UnicaOfferService.GetOffersListener getOffersListener) {
        // Passes null as the RequestListener, because GetOffersListener does not extend
        // RequestListener.
        super((RequestListener) null);
        this.listener = getOffersListener;
    }

    public final void onSuccess(CompositionResponse compositionResponse) {
        UnicaOfferService.GetOffersListener getOffersListener = this.listener;
        // getOuterOffers accepts a null listener, so the result is dropped instead of being
        // dereferenced.
        if (getOffersListener != null) {
            getOffersListener.onOffers((UnicaGetOffersResponse) compositionResponse.getResponse());
        }
    }

    @Override
    public final void onFail(INGError error) {
        super.onFail(error);
        new StringBuilder("GetOffers failed ").append(String.valueOf(error));
        ErrorLogger.logInfo();
    }

    @Override
    public final void onSuccess(Object response) {
        onSuccess((CompositionResponse) response);
    }
}
