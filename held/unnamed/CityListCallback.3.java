/*
 * Delivers a successful city-list reply to its listener; the request-level listener goes to the
 * base class, while onSuccess unwraps the payload and passes on only its city list.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.corporateloan.GetCityListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class CityListCallback extends ResponseCallback {

    final CityListListener listener;

    public CityListCallback(CityListListener listener, RequestListener onURLExecuteSuccessListener) {
        super(onURLExecuteSuccessListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        CompositionResponse response = (CompositionResponse) o;
        Intrinsics.checkParameterIsNotNull(response, "response");
        // The payload must be a GetCityListResponse; any other type fails here with a
        // ClassCastException.
        GetCityListResponse contractResponse = (GetCityListResponse) response.getResponse();
        listener.onCityListReceived(contractResponse.getCityList());
    }
}
