/*
 * A singleton Kotlin function of arity 0 that IngWebView holds until setOnPageFinish replaces it,
 * so the finish event needs no null check.
 */
package com.dorvevel.ingmobil.customview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Default for IngWebView.onPageFinish; invoke() only returns Unit.
 */
final class NoOpFinishCallback extends Lambda implements Function0 {
    public static final NoOpFinishCallback INSTANCE = new NoOpFinishCallback();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    NoOpFinishCallback() {
        super(0);
    }

}
