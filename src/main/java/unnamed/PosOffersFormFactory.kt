/*
 * Builds the POS offer selection form as a separator followed by a recycler view component, then
 * reads the chosen offers back from that form and hands them to the listener. The two functions
 * are linked only by the "tagPosesRecyclerView" tag, so both must use the same string.
 */
package unnamed

import android.content.Context
import com.dorvevel.ingmobil.api.service.ObizzQuickPosService
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentPosRecyclerView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.networking.model.request.quickpos.GetPosOffersResponse
import com.dorvevel.networking.model.request.quickpos.PosOffers
import java.util.LinkedList

class PosOffersFormFactory(context: Context) {

    companion object {

        fun createComponentList(identityNumber: String, flowId: String, response: GetPosOffersResponse): ComponentList {

            val componentList = ComponentList()

            componentList.addComponentSeparator(true, 10f)

            val recipeRecyclerView = ComponentPosRecyclerView("tagPosesRecyclerView", identityNumber, flowId, response.posOffers)

            recipeRecyclerView.inputValidator = ValidatorNotNull()
            componentList.add(recipeRecyclerView)

            return componentList
        }

        fun dispatchSelectedOffers(components: LinkedList<FormComponentAdapter<Any>>, listener: ObizzQuickPosService.PosOfferSelectionListener) {

            // If no component carries the tag, this variable is never set and reading it at the
            // listener call throws; with several matches, the last one wins.
            lateinit var quickPosSelection: PosOffers

            for (component in components) {
                when (component.tag) {
                    "tagPosesRecyclerView" -> quickPosSelection = (component as ComponentPosRecyclerView).value
                }
            }

            listener.onPosOfferSelected(quickPosSelection)
        }
    }
}
