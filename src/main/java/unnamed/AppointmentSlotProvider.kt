/*
 * Loads available appointment slots for a dropdown and feeds the result back to it. fetchOptions
 * must run first, since it stores the adapter that every later callback uses for the waiting
 * dialog, options or errors.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.request.mobile_ivr.GetAppointmentAvailableSlotsResponse
import com.dorvevel.networking.model.request.mobile_ivr.SlotModel

class AppointmentSlotProvider : AppointmentRequests.AvailableSlotsListener, ComponentDropSide.DataProvider<SlotModel> {

    lateinit var adapter: ComponentDropSide<SlotModel>

    override fun fetchOptions(adapter: ComponentDropSide<SlotModel>) {
        this.adapter = adapter
        AppointmentRequests.loadAvailableSlots(this)
    }

    override fun onAvailableSlotsLoaded(response: GetAppointmentAvailableSlotsResponse?) {
        val ret = response?.slotModelList
        // A null response, a missing list or an empty list is reported as an error with a fixed
        // message instead of offering no options.
        if (ret == null || ret.isEmpty()) {
            onResponseError(INGError("Randevu almak için uygun bir zaman aralığı bulunamamaktadır."))
            return
        }

        adapter.onFetchOptions(ret)
    }

    override fun onBeforeRequest() {
        adapter.showWaitingDialog()
    }

    override fun onAfterRequest() {
        adapter.dismissWaitingDialog()
    }

    override fun onResponseError(error: Any?) {
        adapter.onError(error as INGError)
    }
}
