package com.dorvevel.ingmobil.customview;

import unnamed.dpy;
import unnamed.dsg;
import unnamed.dtl;

/**
 * Default for IngWebView.onPageStart; a() only returns dpy.a.
 */
final class NoOpStartCallback extends dtl implements dsg {
    public static final NoOpStartCallback INSTANCE = new NoOpStartCallback();

    @Override
    public final Object a() {
        return dpy.a;
    }

    NoOpStartCallback() {
        super(0);
    }

}
