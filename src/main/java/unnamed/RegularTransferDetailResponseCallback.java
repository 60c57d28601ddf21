/*
 * Turns the response of RegularTransferManager.fetchRegularTransferDetail into a
 * GetRegularTransferDetailResponse by unwrapping the CompositionResponse. It then passes that
 * response to the listener's onRegularTransferDetail.
 */
package unnamed;

import com.dorvevel.networking.model.request.regular_transfer.GetRegularTransferDetailResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class RegularTransferDetailResponseCallback extends ResponseCallback {

    final RegularTransferManager.RegularTransferDetailListener listener;

    /**
     * The constructor is package-private, so only code in this package, such as the manager's
     * fetch method, can create this callback.
     */
    RegularTransferDetailResponseCallback(final RegularTransferManager.RegularTransferDetailListener listener, final RequestListener requestListener) {

        super(requestListener);
        this.listener = listener;

    }

    @Override
    public final void onSuccess(Object result) {

        CompositionResponse response = (CompositionResponse) result;

        final RegularTransferManager.RegularTransferDetailListener regularTransferDetailListener = this.listener;

        // This cast throws ClassCastException if the composition holds another type, and the
        // listener is then never told.
        GetRegularTransferDetailResponse getRegularTransferDetailResponse = (GetRegularTransferDetailResponse) response.getResponse();

        regularTransferDetailListener.onRegularTransferDetail(getRegularTransferDetailResponse);

    }
}
