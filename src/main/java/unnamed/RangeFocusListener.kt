/*
 * Keeps a numeric edit text within optional bounds: when the field loses focus with a value below
 * minValue or above maxValue, it shows an alert and writes that bound back into the component.
 */
package unnamed

import com.dorvevel.ingmobil.R

import android.content.DialogInterface
import android.view.View
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText
import java.io.Serializable

class RangeFocusListener(private val component: ComponentEditText, private val minValue: String?, private val maxValue: String?) : View.OnFocusChangeListener, Serializable {


    /**
     * Both dialog click listeners are empty, so pressing OK runs no extra code.
     */
    internal object BelowMinDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {}

    }

    internal object AboveMaxDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {}

    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Null values and ones that fail UiExtensionsKt.matchesDigits are left untouched.
        val value = component.value ?: return
        if (!UiExtensionsKt.matchesDigits(value)) {
            return
        }
        // The view's context must be a BaseActivity; a null view fails this cast.
        val baseActivity = view?.context as BaseActivity
        // Bounds must parse as Int or parseInt throws. Example: with min 5 and max 100, a value of
        // 3 on focus loss shows the low alert and sets 5, and 150 shows the high alert and sets
        // 100.
        if (minValue != null && Integer.parseInt(value) < Integer.parseInt(minValue) && !hasFocus) {
            baseActivity.createAlertDialog(baseActivity.getString(R.string.attention), baseActivity.getString(R.string.error_pos_range_low), baseActivity.getString(R.string.str_ok), BelowMinDialogListener, false).show()
            this.component.value = minValue
        } else if (maxValue != null && Integer.parseInt(value) > Integer.parseInt(maxValue) && !hasFocus) {
            baseActivity.createAlertDialog(baseActivity.getString(R.string.attention), baseActivity.getString(R.string.error_pos_range_high), baseActivity.getString(R.string.str_ok), AboveMaxDialogListener, false).show()
            this.component.value = maxValue
        }
    }
}
