/*
 * Fetches the branch list for the city chosen earlier in the form and hands the loaded branches to
 * the dropdown component.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.DropsideableDataProvider
import com.dorvevel.networking.model.common.City
import com.dorvevel.networking.model.mbr.BranchModel

class BranchDataProvider : DropsideableDataProvider(), BranchListListener {

    /**
     * Marked transient so the service instance is left out when the provider is serialized.
     */
    @Transient
    private val api: OnboardingFlowController = getDataFactory().createInstance(OnboardingFlowController::class.java)

    override fun fetchOptions() {
        // If no city is selected yet, no request is sent and no options are loaded.
        if (!component.componentScope.contains("branchCity"))
            return

        val selectedCity = component.componentScope.getValue("branchCity") as City
        val cityIdentifier = selectedCity.code
                onBeforeRequest()
                api.onBoardingService.getBranchList(cityIdentifier).enqueue(BranchListCallback(this, this))
    }

    override fun onBranchesLoaded(list: List<BranchModel>) {
        component.onFetchOptions(list)
    }
}
