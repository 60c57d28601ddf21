/*
 * Handles a successful e-government data request by unwrapping the CompositionResponse payload and
 * handing it to the EGovernmentListener as a GetEGovernmentDataResponse. The failure path is not
 * overridden, so it is inherited from ResponseCallback, which receives the request listener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.GetEGovernmentDataResponse;

public final class EGovernmentDataCallback extends ResponseCallback {
    final EGovernmentListener listener;

    public EGovernmentDataCallback(EGovernmentListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object o) {
        CompositionResponse response = (CompositionResponse) o;
        Intrinsics.checkNotNullParameter(response, "response");
        EGovernmentListener eGovernmentListener = this.listener;
        // A null payload throws before the listener is reached, and a payload of another type
        // fails the cast.
        Object result = response.getResponse();
        Intrinsics.checkNotNullExpressionValue(result, "response.response");
        eGovernmentListener.onDataLoaded((GetEGovernmentDataResponse) result);
    }
}
