package unnamed;

import com.dorvevel.ingmobil.api.service.OnBoardingService;
import com.dorvevel.networking.model.request.corporateloan.GetCityListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * Written from its caller (`CityDataProvider`, the business applications' city picker): the
 * onboarding service's city list, handed to the picker.
 */
public final class CityApi {
    public final OnBoardingService service = NetworkManager.getInstance().getOnBoardingService();

    /** Hands the received cities to the picker. */
    public static final class CityListCallback extends ResponseCallback<CompositionResponse<GetCityListResponse>> {
        final DropsideListener listener;

        public CityListCallback(DropsideListener listener, RequestListener requestListener) {
            super(requestListener);
            this.listener = listener;
        }

        @Override
        public void onSuccess(CompositionResponse<GetCityListResponse> response) {
            listener.onCitiesFetched(response.getResponse().getCityList());
        }
    }
}
