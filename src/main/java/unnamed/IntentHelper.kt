@file:JvmName("IntentHelper")

package unnamed

import android.content.Context
import android.content.Intent

/** An intent that opens the given screen; Java callers use IntentHelper.create. */
@JvmName("create")
fun Context.createIntent(target: Class<*>): Intent = Intent(this, target)

/** An intent that opens screen T, filled by init. */
inline fun <reified T> Context.createIntent(init: Intent.() -> Unit = {}): Intent =
    createIntent(T::class.java).apply(init)
