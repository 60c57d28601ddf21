package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.corporateloan.GetCityListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * [ResponseCallback] for getting city list
 *
 * @property listener [CityListListener] [RequestListener] to call for result
 */
public final class CityListCallback extends ResponseCallback<CompositionResponse<GetCityListResponse>> {

    /**
     * The payload is cast without a null check, and only its city list is passed on, not the whole
     * response.
     */
    @Override
    public final void onSuccess(CompositionResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.listener.onCityListReceived(((GetCityListResponse) response.getResponse()).getCityList());
    }

    final CityListListener listener;

    public CityListCallback(CityListListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }
}
