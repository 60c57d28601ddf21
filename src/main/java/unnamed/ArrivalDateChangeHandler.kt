/*
 * Reacts to a change on the date scope by refilling a time-window dropside with the hours the
 * appointment response lists for the chosen date.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.request.quickpos.PosAppointmentTimeResponse
import java.util.Date

class ArrivalDateChangeHandler(private val response: PosAppointmentTimeResponse) : FormComponentAdapter.ComponentScopeChangeHandler {

    override fun onComponentStateChange(adapter: FormComponentAdapter<*>, scope: String?, data: Any?) {
        if (scope == "tagDate") {
            val dateSelectedString = data as Date
            val timeWindow = adapter as ComponentDropSide<String>
            // The previous choice is cleared first, so a date with no matching entry leaves the
            // dropside empty.
            timeWindow.reset()
            if (response.arrivalDates != null) {
                val eligibleArrivals = response.arrivalDates?.filter { it.date == dateSelectedString } ?: return
                // When several entries share the selected date, only the first entry's hours are
                // offered.
                if (eligibleArrivals.isNotEmpty())
                    timeWindow.onFetchOptions(
                            eligibleArrivals.first().hours)
            }
        }
    }
}
