package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import com.dorvevel.networking.model.common.DropSideable;

import unnamed.BasePresenter;

/**
 * Options of a ComponentDropsideable, loaded as a presenter whose view is the asking component:
 * a fetch keeps the component (its waiting dialog and errors), then fetchOptions() loads the
 * items and hands them to getComponent().onFetchOptions.
 */
public abstract class DropsideableDataProvider extends BasePresenter implements ComponentDropSide.DataProvider<DropSideable> {

    private transient ComponentDropsideable component;

    public DropsideableDataProvider() {
        super(null);
    }

    @Override
    public final void fetchOptions(ComponentDropSide<DropSideable> component) {
        this.component = (ComponentDropsideable) component;
        setBaseView(component);
        fetchOptions();
    }

    public abstract void fetchOptions();

    public ComponentDropsideable getComponent() {
        return component;
    }
}
