/*
 * A singleton Kotlin function of arity 0 that IngWebView holds until setOnPageStart replaces it,
 * so the start event needs no null check.
 */
package com.dorvevel.ingmobil.customview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Default for IngWebView.onPageStart; invoke() only returns Unit.
 */
final class NoOpStartCallback extends Lambda implements Function0 {
    public static final NoOpStartCallback INSTANCE = new NoOpStartCallback();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    NoOpStartCallback() {
        super(0);
    }

}
