/*
 * Connects a supplied fetch function to a dropdown component. fetchOptions passes the function
 * this provider, as its listener, together with the component. Any results the function hands back
 * through passDataToDropsideable are forwarded to the component.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import com.dorvevel.networking.model.common.DropSideable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GenericDropsidableDataProvider<T extends DropSideable>
        extends DropsideableDataProvider
        implements GenericDataProviderListener<T> {

    private final Function2<GenericDataProviderListener<T>, ComponentDropsideable, Unit> serviceCall;

    public GenericDropsidableDataProvider(Function2<? super GenericDataProviderListener<T>, ? super ComponentDropsideable, Unit> serviceCall) {
        this.serviceCall = (Function2<GenericDataProviderListener<T>, ComponentDropsideable, Unit>) serviceCall;
    }

    @Override
    public final void fetchOptions() {
        serviceCall.invoke(this, getComponent());
    }

    @Override
    public final void passDataToDropsideable(List<? extends T> response) {
        // The cast changes only the static element type. The same list object reaches
        // onFetchOptions.
        getComponent().onFetchOptions((List<DropSideable>) response);
    }

}
