/*
 * Unwraps a successful bet company-list reply and passes the whole GetBetAllCompanyListResponse to
 * the listener; BetPaymentController.getBetCompanyList passes one object as both constructor
 * arguments.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.common.GetBetAllCompanyListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;
import unnamed.BetPaymentController.BetCompanyListListener;

public final class CompanyListCallback extends ResponseCallback {

    final BetCompanyListListener listener;

    public CompanyListCallback(BetCompanyListListener listener, RequestListener onURLExecuteSuccessListener) {
        super(onURLExecuteSuccessListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        CompositionResponse response = (CompositionResponse) o;
        Intrinsics.checkParameterIsNotNull(response, "response");
        // A payload of another type fails here with ClassCastException, so the listener never sees
        // a wrong type.
        GetBetAllCompanyListResponse companyListResponse = (GetBetAllCompanyListResponse) response.getResponse();
        listener.onCompanyListReceived(companyListResponse);
    }
}
