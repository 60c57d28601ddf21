/*
 * Presenter for a one-step form that confirms cancelling a booked mobile IVR appointment. onCreate
 * restores the IVR operation and the slot from a serializable map stored in the bundle under the
 * key returned by getFillFormDataKey. The form only displays the operation name and slot time
 * range, and submitting it calls AppointmentRequests.cancelAppointment with the slot id and this
 * presenter as CancelListener. onCancelled then opens a success page with buttons leading to
 * MobileIVRActivity and DashboardActivity.
 */
package com.dorvevel.ingmobil.activity.mobile_ivr

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity
import com.dorvevel.ingmobil.common.success.SuccessActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.request.mobile_ivr.IVROperationItem
import com.dorvevel.networking.model.request.mobile_ivr.SlotModel
import unnamed.ActivityLaunchAction
import unnamed.AppointmentRequests
import unnamed.FormStep
import unnamed.SuccessPageInfo
import unnamed.SuccessPageModel
import java.util.HashMap
import java.util.LinkedList

class MobileIVRCancelAppointmentPresenter(steppedFormView: NSteppedFormView) : NSteppedFormPresenter(steppedFormView), AppointmentRequests.CancelListener {

    private var savedData: HashMap<String, Any>? = null
    /**
     * Both lateinit fields are filled only from the saved map; without the bundle key or the map
     * entries they stay unset and getInitialFragment throws on first access.
     */
    private lateinit var mIvrOperationItem: IVROperationItem
    private lateinit var mSlotTime: SlotModel

    override fun getTitle(): String = getString(R.string.digital_ivr_9)

    override fun onCreate(context: Context?, bundle: Bundle?) {
        super.onCreate(context, bundle)
        // The bundle must be built under fillFormDataKey with the IVR item under TAG_IVR_ITEM and
        // the SlotModel under TAG_SLOT_TIME.
        if (bundle != null && bundle.containsKey(fillFormDataKey)) {
            savedData = bundle.getSerializable(fillFormDataKey) as HashMap<String, Any>

            if (savedData != null) {
                if (savedData!!.containsKey(TAG_IVR_ITEM)) {
                    mIvrOperationItem = savedData!![TAG_IVR_ITEM] as IVROperationItem
                }
                if (savedData!!.containsKey(TAG_SLOT_TIME)) {
                    mSlotTime = savedData!![TAG_SLOT_TIME] as SlotModel
                }
            }
        }
    }

    override fun onReady() {
        getFormView().openStep(TAG_FORM, initialFragment)
    }

    override fun getInitialFragment(): FormStep {
        return FormFragment.newInstance(
                TAG_FORM,
                ComponentList().apply {
                    addSimple(getString(R.string.qmatic_11), mIvrOperationItem.Name)
                    // A null time range is shown as an empty string.
                    addSimple(getString(R.string.qmatic_12), mSlotTime.slotTimeRange?:(""))
                },
                null,
                FormFragment.SectionButton.confirmButton()
        )
    }

    private val appointmentHelper = AppointmentRequests()

    override fun onStepSubmit(stepId: String?, values: LinkedList<FormComponentAdapter<Any>>?, savedSteps: Bundle?) {
        // The step id and form values are ignored, so any submit cancels the restored slot by its
        // id.
        AppointmentRequests.cancelAppointment(mSlotTime.id, this)
    }

    /**
     * Called as the CancelListener; the message uses the same operation name and slot range that
     * the form showed.
     */
    override fun onCancelled() {
        val info = SuccessPageInfo(context.getString(R.string.mobile_ivr_appointment_cancel_done, mIvrOperationItem.Name, mSlotTime.slotTimeRange))
        val ivrButton = ActivityLaunchAction(getString(R.string.make_new_transaction), MobileIVRActivity::class.java)
        val dashboardButton = ActivityLaunchAction(getString(R.string.success_home), DashboardActivity::class.java)
        val dialogModel = SuccessPageModel.Builder().title(getTitle()).gifId(R.raw.success_animation).isPrimaryHtml(false).info(info).build()
        // The IVR button and the dashboard button are passed in the two slots before the nulls.
        SuccessActivity.launchWithButtons(context as Activity?, dialogModel, ivrButton, dashboardButton, null, null, false, null, true)
    }

    override fun onStepCancel(stepId: String?) {}

    companion object {
        private const val TAG_FORM = "tagForm"
        private const val TAG_IVR_ITEM = "tagIVRItem"
        private const val TAG_SLOT_TIME = "tagSlotTime"
        private const val fillFormDataKey = "EXTRA_FILL_FORM_DATA"
        /**
         * JvmStatic exposes the bundle key as a static method to Java callers that build this
         * presenter's bundle.
         */
        @JvmStatic
        fun getFillFormDataKey(): String {
            return fillFormDataKey
        }
    }
}
