package com.dorvevel.ingmobil.customview;

import unnamed.dpy;
import unnamed.dsg;
import unnamed.dtl;

/**
 * Default for IngWebView.onPageFinish; a() only returns dpy.a.
 */
final class NoOpFinishCallback extends dtl implements dsg {
    public static final NoOpFinishCallback INSTANCE = new NoOpFinishCallback();

    @Override
    public final Object a() {
        return dpy.a;
    }

    NoOpFinishCallback() {
        super(0);
    }

}
