/*
 * Supplies a fixed list of dropdown options. The list given at construction is passed to the
 * component on every fetchOptions call, with no service call.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import com.dorvevel.networking.model.common.DropSideable;

import java.util.List;

public final class StaticDropsideableProvider extends DropsideableDataProvider {

    private final List<DropSideable> items;

    public StaticDropsideableProvider(List<? extends DropSideable> items) {
        this.items = (List<DropSideable>) items;
    }


    @Override
    public final void fetchOptions() {
        getComponent().onFetchOptions(items);
    }
}
