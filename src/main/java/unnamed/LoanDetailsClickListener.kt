/*
 * Opens the loan calculation screen, built from the stored identity number, flow id and loan
 * amount, when the clickable form component is tapped.
 */
package unnamed

import android.view.View

import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentClickableSimple
import com.dorvevel.networking.model.common.Amount

import java.io.Serializable

class LoanDetailsClickListener(private val identityNumber: String,
                               private val flowId: String,
                               private val loanAmount : Amount) : ComponentClickableSimple.ClickListener, Serializable {

    override fun onClicked(v: View) {
        // The view must belong to a BaseActivity; any other context makes this cast throw.
        val activity = (v.context as BaseActivity)
        activity.startActivity(ObizzFlowNavigator.ObizzIntentLauncher
                .createLoanCalculationIntent(activity,identityNumber,flowId,loanAmount))
    }
}
