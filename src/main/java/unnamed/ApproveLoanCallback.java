/*
 * Reports a successful loan approval to an ApproveLoanListener. The response is only null-checked
 * and its contents are never read. Failures use the inherited ResponseCallback handling with the
 * request listener passed to the constructor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.CorporateLoanService;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class ApproveLoanCallback extends ResponseCallback {
    final CorporateLoanService.ApproveLoanListener listener;

    public ApproveLoanCallback(CorporateLoanService.ApproveLoanListener approveLoanListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = approveLoanListener;
    }

    @Override
    public final void onSuccess(Object object) {
        object = (CompositionResponse)object;
        Intrinsics.checkParameterIsNotNull(object, "response");
        this.listener.onApproveLoan();
    }
}
