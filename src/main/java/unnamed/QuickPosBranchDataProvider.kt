package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.DropsideableDataProvider
import com.dorvevel.networking.model.common.City
import com.dorvevel.networking.model.common.DropSideable
import com.dorvevel.networking.model.mbr.BranchModel

class QuickPosBranchDataProvider : DropsideableDataProvider(), BranchListListener {
    /**
     * Kept out of Java serialization. It is created when the object is constructed.
     */
    @Transient
    private val service: QuickPosApi = dataFactory.createInstance(QuickPosApi::class.java) as QuickPosApi


    override fun fetchOptions() {
        // No branches are requested until a city is in scope. The list arrives through
        // onBranchListLoaded, because this object is the listener.
        if (!component.componentScope.contains("branchCity")) {
            return
        }
        val city = component.componentScope.getValue("branchCity") as City
        service.getBranchList(city.code, this)
    }

    override fun onBranchesLoaded(list: List<BranchModel>) {
        component.onFetchOptions(list as List<DropSideable>)
    }
}
