package unnamed

import android.view.View

// The visibility helpers as the Kotlin screens call them (view.hide(), view.show()); the Java
// callers use the same helpers as UiExtensionsKt.hide/show (written from their callers).

fun View.hide() = UiExtensionsKt.hide(this)

fun View.show() = UiExtensionsKt.show(this)
