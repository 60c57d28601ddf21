package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.DropSideable;

import unnamed.Instantiator;

/**
 * Options of a ComponentDropsideable: a fetch keeps the asking component, then fetchOptions()
 * loads the items and hands them to getComponent().onFetchOptions.
 */
public abstract class DropsideableDataProvider implements ComponentDropSide.DataProvider<DropSideable> {

    private transient ComponentDropsideable component;

    @Override
    public final void fetchOptions(ComponentDropSide<DropSideable> component) {
        this.component = (ComponentDropsideable) component;
        fetchOptions();
    }

    public abstract void fetchOptions();

    public ComponentDropsideable getComponent() {
        return component;
    }

    public Instantiator getDataFactory() {
        return INGApplication.getInstance().getDataStore();
    }
}
