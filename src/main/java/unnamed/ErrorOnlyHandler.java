/*
 * A response callback that does nothing on either outcome beyond Kotlin's null checks on its
 * argument. It keeps the given VoidCallback and passes no request listener to the superclass.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.CompositionResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorOnlyHandler extends ResponseCallback {
    final HceServiceClient.VoidCallback callback;

    @Override
    public final void onSuccess(Object response) {
        // The cast throws ClassCastException when the result is not a CompositionResponse.
        Intrinsics.checkParameterIsNotNull((CompositionResponse) response, "response");
    }

    @Override
    public final void onFail(INGError error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
    }

    ErrorOnlyHandler(HceServiceClient.VoidCallback voidCallback) {
        super(null);
        this.callback = voidCallback;
    }
}
