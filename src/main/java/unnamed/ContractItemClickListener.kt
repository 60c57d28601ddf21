package unnamed

import android.view.View
import com.dorvevel.networking.model.request.investment.Contract

/**
 * A click listener added to the contract items.
 * It passes the clicked contract to the given action.
 */
class ContractItemClickListener(private val action: (Contract) -> Unit, private val contract: Contract): View.OnClickListener {
    /**
     * The contract is fixed at construction, so the click ignores the view and its position.
     */
    override fun onClick(view: View?) {
        action(contract)
    }

}
