/*
 * Supplies city options to a drop-side form component. fetchOptions signals the start of the
 * request and then queues an asynchronous city-list call. The returned list comes back to
 * onCitiesFetched, which hands it to the owning component. The provider acts as its own listener
 * and request listener. Its one city API instance is created in the constructor and reused for
 * every fetch.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.DropsideableDataProvider;
import com.dorvevel.networking.model.common.City;
import com.dorvevel.networking.model.common.DropSideable;

import java.util.List;

import retrofit2.Callback;

public final class CityDataProvider extends DropsideableDataProvider
        implements DropsideListener {

    public CityDataProvider() {
        getDataFactory();
        cityApi = (CityApi)Instantiator.createInstance(CityApi.class);
    }

    // Requests the city list; the result comes back through onCitiesFetched.
    @Override
    public final void fetchOptions() {
        CityApi cityApi = this.cityApi;
        DropsideListener listener = (DropsideListener) this;
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // onBeforeRequest runs before enqueue, so any pre-request state is in place before a
        // callback can arrive.
        listener.onBeforeRequest();
        cityApi.service.getCityList().enqueue((Callback) new CityApi.CityListCallback(listener, (RequestListener) listener));
    }

    @Override
    public final void onCitiesFetched(List<? extends City> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        // The cast through a raw List lets the City elements pass as DropSideable options. It is
        // an unchecked cast, not a conversion of the elements.
        getComponent().onFetchOptions((List<DropSideable>)(List)list);
    }

    private final transient CityApi cityApi;
}
