package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import com.dorvevel.networking.model.common.DropSideable;

import java.util.List;

import unnamed.ServiceCall;
import unnamed.UnitValue;

/**
 * Hands itself to the service call as the listener, so results come back through
 * passDataToDropsideable and reach the component.
 */
public final class GenericDropsidableDataProvider<T extends DropSideable>
        extends DropsideableDataProvider
        implements GenericDataProviderListener<T> {

    private final ServiceCall<GenericDataProviderListener<T>, ComponentDropsideable, UnitValue> serviceCall;

    public GenericDropsidableDataProvider(ServiceCall<? super GenericDataProviderListener<T>, ? super ComponentDropsideable, UnitValue> serviceCall) {
        // Unchecked cast that is erased at runtime, so no type check happens here.
        this.serviceCall = (ServiceCall<GenericDataProviderListener<T>, ComponentDropsideable, UnitValue>) serviceCall;
    }

    @Override
    public final void fetchOptions() {
        serviceCall.invoke(this, getComponent());
    }

    @Override
    public final void passDataToDropsideable(List<? extends T> response) {
        // The cast does not copy the list; the component receives the same instance.
        getComponent().onFetchOptions((List<DropSideable>) response);
    }

}
