/*
 * When the date field changes, replaces the hour options of the dependent dropdown with the hours
 * that the fetched appointment-time response lists for that date.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.request.corporateloan.GetAppointmentTimeResponse

import java.util.Date

class AppointmentDateChangeHandler(private val response: GetAppointmentTimeResponse) :
    FormComponentAdapter.ComponentScopeChangeHandler {

    override fun onComponentStateChange(adapter: FormComponentAdapter<*>, componentTag: String?, valueSettied: Any?) {
        when (componentTag) {
            "tagDate" -> {
                val selectedDate = valueSettied as Date
                adapter as ComponentDropSide<String>
                // Cleared first, so a date without a matching entry leaves the dropdown empty
                // rather than showing the previous date's hours.
                adapter.reset()
                val slotsForSelectedDate = response.arrivalDates?.filter { it.date == selectedDate }
                if (!slotsForSelectedDate.isNullOrEmpty()) {
                    adapter.onFetchOptions(slotsForSelectedDate.first().hours)
                }
            }
        }
    }
}
