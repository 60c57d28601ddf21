package unnamed

import android.content.DialogInterface
import android.view.View
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.Currency
import java.io.Serializable

/**
 * Focus change listener for an amount component. When the field loses focus it checks whether the
 * typed value is below the min amount or above the max amount allowed. If so it shows a warning and
 * changes the value to that limit.
 */
class AmountFocusChangeListener(private val component: ComponentAmountView, private val minAmount: Double, private val maxAmount: Double) :
    View.OnFocusChangeListener, Serializable {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Nothing is checked while the field is empty.
        if (component.value == null) {
            return
        }

        // The view's context must be a BaseActivity. The cast throws otherwise, and also when v is
        // null.
        val activity = v?.context as BaseActivity
        // Checked only when focus is lost. With minAmount 100 and a typed 50, the warning is shown
        // and the field becomes 100. The currency comes from a string resource, not from the typed
        // amount.
        if (component.value.value < minAmount && !hasFocus) {
            activity.createAlertDialog(activity.getString(R.string.uyari),
                    activity.getString(R.string.tutar_uyari_min),
                    activity.getString(R.string.tamam_2),
                    MinAmountAlertListener,
                    false)
                    .show()

            component.value = Amount(Currency(v.context.getString(R.string.try_currency_code)), minAmount)
        } else if (component.value.value > maxAmount && !hasFocus) {
            activity.createAlertDialog(activity.getString(R.string.uyari),
                    activity.getString(R.string.tutar_uyari_max),
                    activity.getString(R.string.tamam_2),
                    MaxAmountAlertListener,
                    false)
                    .show()

            component.value = Amount(Currency(v.context.getString(R.string.try_currency_code)), maxAmount)
        }
    }

    /**
     * The dialog needs a click listener, but the tap needs no action here.
     */
    private object MinAmountAlertListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // That's a blank implementation
        }
    }

    private object MaxAmountAlertListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // That's a blank implementation
        }
    }
}
