/*
 * Handles the e-government visibility request and reports both outcomes to a single listener. It
 * signals onAfterRequest first, then delivers either the visibility response or the error; the
 * data callback overrides only the success path.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.GetEGovernmentVisibilityResponse;

public final class EGovernmentVisibilityCallback extends ResponseCallback {
    final EGovernmentListener listener;

    public EGovernmentVisibilityCallback(EGovernmentListener listener) {
        // The base class gets no request listener; the end of the request is signalled to the
        // listener in both handlers below.
        super(null);
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object o) {
        CompositionResponse response = (CompositionResponse) o;
        Intrinsics.checkNotNullParameter(response, "response");
        listener.onAfterRequest();
        EGovernmentListener eGovernmentListener = this.listener;
        Object result = response.getResponse();
        Intrinsics.checkNotNullExpressionValue(result, "response.response");
        eGovernmentListener.onVisibilityLoaded((GetEGovernmentVisibilityResponse) result);
    }

    @Override
    public final void onFail(INGError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The inherited failure handling runs first, then the listener is told the request ended,
        // and only then does it receive the error.
        super.onFail(error);
        listener.onAfterRequest();
        listener.onError(error);
    }

}
