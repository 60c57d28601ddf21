/*
 * Fills a ComponentDropSide drop-down with cities. fetchOptions stores the adapter, builds a
 * loader and a CityListResponseHandler with this object as both listeners, signals the request
 * start and enqueues the city-list call. The listener methods then send waiting-dialog, result and
 * error events back to the stored adapter, so fetchOptions must run before any of them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.AtmBranchService;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.networking.model.common.City;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.atm_branch.GetCityListResponse;

import retrofit2.Callback;

@SuppressWarnings("WeakerAccess")
public final class CityOptionsProvider implements AtmBranchListLoader.CityListListener, ComponentDropSide.DataProvider<City>
{
    /**
     * Set only by fetchOptions. Every listener method throws an uninitialized-property exception
     * while it is still null, the same way a Kotlin lateinit field behaves.
     */
    public ComponentDropSide<City> adapter;

    @Override
    public final void fetchOptions(ComponentDropSide<City> adapter) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        this.adapter = adapter;
        final AtmBranchListLoader cityListLoader = new AtmBranchListLoader();
        final AtmBranchListLoader.CityListListener listener = this;
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // Passing this object as both arguments lets the handler deliver the typed city list and
        // the shared request events to the same place.
        final CityListResponseHandler handler = new CityListResponseHandler(listener, (RequestListener) listener);
        // Runs before enqueue, so the waiting dialog is showing before any response can arrive.
        listener.onBeforeRequest();
        final AtmBranchService service = cityListLoader.service;
        Intrinsics.checkExpressionValueIsNotNull(service, "mService");
        // Retrofit's enqueue sends the call asynchronously, and the handler receives the outcome
        // later.
        service.getCityList().enqueue((Callback) handler);
    }

    @Override
    public final void onCityListLoaded(GetCityListResponse response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        final ComponentDropSide<City> componentDropSide = this.adapter;
        if (componentDropSide == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        // The whole list is handed over as is; an empty city list reaches the adapter unchanged.
        componentDropSide.onFetchOptions(response.getCityList());
    }

    @Override
    public final void onBeforeRequest() {
        final ComponentDropSide<City> adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        adapter.showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        final ComponentDropSide<City> adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        adapter.dismissWaitingDialog();
    }

    @Override
    public final void onResponseError(Object error) {
        final ComponentDropSide<City> adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        // The error is cast to INGError, so any other error type throws ClassCastException here.
        adapter.onError((INGError) error);
    }
}
