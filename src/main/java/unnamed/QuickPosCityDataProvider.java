package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.DropsideableDataProvider;
import com.dorvevel.networking.model.common.City;
import com.dorvevel.networking.model.common.DropSideable;

import java.util.List;

import retrofit2.Callback;

/**
 * Dropside provider that loads cities from QuickPosApi and passes them to its component.
 */
public final class QuickPosCityDataProvider extends DropsideableDataProvider implements CityListListener {
    private final transient QuickPosApi cityService;

    public QuickPosCityDataProvider() {
        getDataFactory();
        // Transient, so the service is not serialized with the provider and must exist before
        // fetchOptions.
        this.cityService = (QuickPosApi) Instantiator.createInstance(QuickPosApi.class);
    }

    @Override
    public final void fetchOptions() {
        QuickPosApi service = this.cityService;
        CityListListener listener = this;
        // Runs before the request is queued, so it always comes before the result callback.
        listener.onBeforeRequest();
        service.service.getCityList().enqueue((Callback) new QuickPosApi.CityListCallback(listener, (RequestListener) listener));
    }

    @Override
    public final void onCitiesLoaded(List<? extends City> list) {
        // The double cast is unchecked. Each City is passed on as a DropSideable option without a
        // runtime check.
        this.getComponent().onFetchOptions((List<DropSideable>) (List) list);
    }

}
