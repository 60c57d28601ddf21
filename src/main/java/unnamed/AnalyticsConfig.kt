/*
 * Logs named analytics events, first turning an optional map of details into a Bundle. fillBundle
 * copies each entry with the Bundle method that fits its runtime type. Strings longer than
 * maxStringLength are cut to that length. A value of any other type, null included, throws and
 * stops the event.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import com.dorvevel.ingmobil.ing.INGApplication
import java.io.Serializable

class AnalyticsConfig {

    companion object {
        // Collection is switched on only for the time of the single event.
        fun logEvent2(state: String, details: Map<String, Any?>?) {
            // Without details the event is logged with a null bundle rather than an empty one.
            val bundle: Bundle? = if (details != null) mapToBundle(details) else null
            // The order enable, log, disable matters. Moving the disable call before logEvent
            // would turn collection off before the event is sent.
            INGApplication.getInstance().getAnalytics().setAnalyticsCollectionEnabled(true)
            INGApplication.getInstance().getAnalytics().logEvent(state, bundle)
            INGApplication.getInstance().getAnalytics().setAnalyticsCollectionEnabled(false)
        }

        private fun mapToBundle(map: Map<String, Any?>): Bundle {
            return fillBundle(map, Bundle())
        }

        private fun fillBundle(map: Map<String, Any?>, bundle: Bundle): Bundle {
            for ((key, value) in map) {
                // The branch order decides the Bundle type. String, the boxed primitives and the
                // primitive arrays are matched before Serializable, which would also accept them.
                // Bundle is matched before Parcelable. A String therefore goes to putString and
                // gets cut to length instead of being stored as a Serializable.
                when (value) {
                    is IBinder -> {
                        // Below API 18 a binder value is dropped without a trace, and the rest of
                        // the map is still copied.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            bundle.putBinder(key, value)
                        }
                    }
                    is Boolean -> bundle.putBoolean(key, value)
                    is BooleanArray -> bundle.putBooleanArray(key, value)
                    is Int -> bundle.putInt(key, value)
                    is IntArray -> bundle.putIntArray(key, value)
                    is String -> {
                        val originalValue = value
                        val s = maxStringLength
                        // Example: a 150-character string is stored as its first 100 characters,
                        // while a 100-character one is kept whole.
                        if (originalValue.length > s) {
                            bundle.putString(key, value.substring(0, s))
                        } else {
                            bundle.putString(key, value)
                        }
                    }
                    is Double -> bundle.putDouble(key, value)
                    is DoubleArray -> bundle.putDoubleArray(key, value)
                    is Serializable -> bundle.putSerializable(key, value)
                    is Bundle -> bundle.putBundle(key, value)
                    is Byte -> bundle.putByte(key, value)
                    is ByteArray -> bundle.putByteArray(key, value)
                    is Char -> bundle.putChar(key, value)
                    is CharArray -> bundle.putCharArray(key, value)
                    is CharSequence -> bundle.putCharSequence(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is FloatArray -> bundle.putFloatArray(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)
                    is Short -> bundle.putShort(key, value)
                    is ShortArray -> bundle.putShortArray(key, value)
                    else -> {
                        // A null value matches no is-branch and also ends here, so one null entry
                        // fails the whole event.
                        throw IllegalArgumentException("$value is of a type that is not currently supported")
                    }
                }
            }
            return bundle
        }

        private val DEFAULT_MAX_LENGTH = 40
        /**
         * The private setter keeps the limit read-only outside the companion, so it stays at 100.
         */
        var maxStringLength = 100
            private set
    }
}
