/*
 * Request listener that can also receive a fetched list of DropSideable items of type T through
 * passDataToDropsideable.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import com.dorvevel.networking.model.common.DropSideable;

import java.util.List;

import unnamed.RequestListener;

public interface GenericDataProviderListener<T extends DropSideable> extends RequestListener {
    void passDataToDropsideable(List<? extends T> dataList);
}
