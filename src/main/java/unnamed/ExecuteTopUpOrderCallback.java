/*
 * Turns a successful top-up order execution response into a call on ExecuteOrderListener. The
 * superclass is the raw ResponseCallback, so the result arrives as Object and is cast here;
 * MobileTopUpApi.executeMobileTopUpOrder passes the same listener in both constructor arguments.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.payment.ExecuteMobileTopUpOrderResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class ExecuteTopUpOrderCallback extends ResponseCallback {
    final MobileTopUpApi.ExecuteOrderListener listener;

    public ExecuteTopUpOrderCallback(MobileTopUpApi.ExecuteOrderListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object result) {
        CompositionResponse response = (CompositionResponse) result;
        MobileTopUpApi.ExecuteOrderListener executeOrderListener = this.listener;
        // A null response throws a NullPointerException here instead of reaching the listener.
        if (response == null) {
            Intrinsics.throwNpe();
        }
        Object payload = response.getResponse();
        // A null payload throws inside Intrinsics, so onExecuteOrder always receives a non-null
        // value.
        Intrinsics.checkExpressionValueIsNotNull(payload, "response!!.response");
        executeOrderListener.onExecuteOrder((ExecuteMobileTopUpOrderResponse) payload);
    }
}
