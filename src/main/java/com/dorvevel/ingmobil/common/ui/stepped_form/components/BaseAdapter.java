/*
 * Marker interface with no members, implemented by BaseListAdapter to tag adapters.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

public interface BaseAdapter { }
