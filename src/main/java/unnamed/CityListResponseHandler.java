/*
 * Response callback for the city list. On success it unwraps the composition response and passes
 * the inner GetCityListResponse to the city list listener, while the RequestListener goes to the
 * ResponseCallback base.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.atm_branch.GetCityListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class CityListResponseHandler extends ResponseCallback {
    final AtmBranchListLoader.CityListListener listener;

    CityListResponseHandler(AtmBranchListLoader.CityListListener cityListListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = cityListListener;
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast throws ClassCastException if result is not a CompositionResponse.
        CompositionResponse compositionResponse = (CompositionResponse) result;
        // A null response fails here instead of deep inside the listener.
        Intrinsics.checkParameterIsNotNull(compositionResponse, "response");
        AtmBranchListLoader.CityListListener cityListListener = this.listener;
        Object response = compositionResponse.getResponse();
        // A null inner payload also throws, so onCityListLoaded receives only non-null payloads; a
        // payload of another type fails at the cast below.
        Intrinsics.checkExpressionValueIsNotNull(response, "response.response");
        cityListListener.onCityListLoaded((GetCityListResponse) response);
    }
}
