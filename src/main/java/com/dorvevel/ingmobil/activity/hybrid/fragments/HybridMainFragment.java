/*
 * Supplies the layout for a hybrid-flow fragment, and its getNeededFields returns null, so it
 * declares no needed fields.
 */
package com.dorvevel.ingmobil.activity.hybrid.fragments;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.hybrid.InvokerObject;

import java.util.List;

public class HybridMainFragment extends BaseHybridFragment {
    @Override
    public int getContentView() {
        return R.layout.fragment_hybrid_main;
    }

    @Override
    public List<InvokerObject> getNeededFields() {
        return null;
    }
}
