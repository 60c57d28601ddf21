/*
 * Supplies EFT branch options to a drop-down form component for the bank and city held in its
 * scope under "tag_bank" and "tag_il". fetchOptions stores the component before anything else,
 * then requests the branches with itself as callback. The callbacks forward the waiting-dialog
 * calls, the branch list and any error to that component.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide.DataProvider
import com.dorvevel.networking.model.common.Bank
import com.dorvevel.networking.model.common.City
import com.dorvevel.networking.model.common.EFTBranch
import com.dorvevel.networking.model.common.INGError
import java.io.Serializable

class EftBranchProvider : EftBranchListCallback, DataProvider<EFTBranch>, Serializable {

    lateinit var adapter: ComponentDropSide<EFTBranch>

    override fun fetchOptions(adapter: ComponentDropSide<EFTBranch>) {
        this.adapter = adapter
        val scope = adapter.componentScope
        val bank = scope.getValue("tag_bank") as Bank?
        val city = scope.getValue("tag_il") as City?
        if (bank != null && city != null) BankDataService().getEftBranches(bank, city, this)
    }

    override fun onEftBranches(branches: MutableList<EFTBranch>?) {
        adapter.onFetchOptions(branches)
    }

    override fun onBeforeRequest() {
        adapter.showWaitingDialog()
    }

    override fun onAfterRequest() {
        adapter.dismissWaitingDialog()
    }

    override fun onResponseError(data: Any?) {
        adapter.onError(data as INGError)
    }
}
