/*
 * Pulls the first available EFT date out of the server reply and passes only that Date to
 * onFirstAvailableEftDate. Failures use the inherited ResponseCallback.onFail.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.GetFirstAvailableEftDateResponse;

import java.util.Date;

public final class GetFirstAvailableEftDateCallback extends ResponseCallback {
    final EftTransferListener listener;

    GetFirstAvailableEftDateCallback(EftTransferListener eftTransferListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = eftTransferListener;
    }

    @Override
    public final void onSuccess(Object result) {
        // Three null checks guard the chain: the CompositionResponse, its inner
        // GetFirstAvailableEftDateResponse, and the date itself. Any null throws and the listener
        // is not called.
        CompositionResponse compositionResponse = (CompositionResponse) result;
        Intrinsics.checkParameterIsNotNull(compositionResponse, "response");
        EftTransferListener eftTransferListener = this.listener;
        Object response = compositionResponse.getResponse();
        Intrinsics.checkExpressionValueIsNotNull(response, "response.response");
        Date firstAvailableEftDate = ((GetFirstAvailableEftDateResponse) response).getFirstAvailableEftDate();
        Intrinsics.checkExpressionValueIsNotNull(firstAvailableEftDate, "response.response.firstAvailableEftDate");
        eftTransferListener.onFirstAvailableEftDate(firstAvailableEftDate);
    }
}
