/*
 * Specialises the side-list field for DropSideable values and adds a constructor that can
 * substitute an EmptyDataProvider for the given provider.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import com.dorvevel.networking.model.common.DropSideable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EmptyDataProvider;

public final class ComponentDropsideable extends ComponentDropSide<DropSideable> {
    /**
     * When bit value 8 is set in mask, the given provider is ignored and an EmptyDataProvider is
     * passed instead; marker is never read.
     */
    public ComponentDropsideable(String tag, String dropSideHeader, String hint, ComponentDropSide.DataProvider provider, int mask, DefaultConstructorMarker marker) {
        this(tag, dropSideHeader, hint, (mask & 8) != 0 ? (ComponentDropSide.DataProvider)(new EmptyDataProvider()) : provider);
    }

    public ComponentDropsideable(String tag, String dropSideHeader, String hint, ComponentDropSide.DataProvider provider) {
        super(tag, dropSideHeader, hint, provider);
    }
}
