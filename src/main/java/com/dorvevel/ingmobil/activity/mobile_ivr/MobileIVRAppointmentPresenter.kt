/*
 * Presenter for a one-step form that books a mobile IVR appointment. onCreate takes the chosen IVR
 * operation from the app session, and onReady opens the step built by getInitialFragment, which
 * shows the operation name and a slot picker. onStepSubmit stores the chosen slot in selectedSlot
 * and sends a SaveAppointmentInfoRequest with the operation's IVR key and the slot id. As an
 * AppointmentRequests.ReloadListener it then receives onReloaded, which opens a success page
 * offering a cancel action for the same operation and slot.
 */
package com.dorvevel.ingmobil.activity.mobile_ivr

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.success.SuccessActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.request.mobile_ivr.IVROperationItem
import com.dorvevel.networking.model.request.mobile_ivr.SaveAppointmentInfoRequest
import com.dorvevel.networking.model.request.mobile_ivr.SlotModel
import unnamed.AppointmentRequests
import unnamed.AppointmentSlotProvider
import unnamed.FormStep
import unnamed.CancelAppointmentAction
import unnamed.SuccessPageInfo
import unnamed.SuccessPageModel
import unnamed.EmptyItem
import unnamed.NetworkManager
import unnamed.ReloadCallback
import com.dorvevel.networking.model.response.CompositionResponse
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse
import unnamed.SuccessAction
import java.util.LinkedList

class MobileIVRAppointmentPresenter(steppedFormView: NSteppedFormView) : NSteppedFormPresenter(steppedFormView), AppointmentRequests.ReloadListener {

    /**
     * Set in onCreate; getInitialFragment, onStepSubmit and onReloaded all read it, so onCreate
     * must run first.
     */
    private lateinit var mIvrOperationItem: IVROperationItem
    private var slotId: Int? = null

    override fun onCreate(context: Context?, bundle: Bundle?) {
        super.onCreate(context, bundle)
        mIvrOperationItem = INGApplication.getInstance().appSession.ivrOperation
        slotId = INGApplication.getInstance().appSession.ivrIndex
    }

    override fun getTitle(): String = getString(R.string.atmbranchfinder_11)

    override fun onReady() {
        // Opens the step under TAG_FORM, the id onStepSubmit checks before it sends anything.
        getFormView().openStep(TAG_FORM, initialFragment)
    }

    override fun getInitialFragment(): FormStep {

        return FormFragment.newInstance(
                TAG_FORM,
                ComponentList().apply {
                    addSimple(getString(R.string.qmatic_11), mIvrOperationItem.Name)
                    addComponentSeparator()
                    // Slot choices come from AppointmentSlotProvider, and the component's tag
                    // TAG_TIME_INTERVAL is how onStepSubmit finds its value.
                    add(ComponentDropSide<SlotModel>(TAG_TIME_INTERVAL,
                            getString(R.string.qmatic_12),
                            getString(R.string.qmatic_12),
                            AppointmentSlotProvider())
                            .apply {
                                // The picker starts with the item at its selected index chosen,
                                // and ValidatorNotNull is set as its input validator.
                                setDefaultSelectItemAtSelectedIndex(true)
                                inputValidator = ValidatorNotNull()
                            })
                },
                null,
                FormFragment.SectionButton.confirmButton()
        )
    }

    /**
     * Set in onStepSubmit, then read again by onReloaded for the message text and for the cancel
     * action.
     */
    private var selectedSlot: SlotModel? = null;

    override fun onStepSubmit(stepId: String?, values: LinkedList<FormComponentAdapter<Any>>?, savedSteps: Bundle?) {
        // Any other step id, or a null value list, sends no request and leaves selectedSlot
        // unchanged.
        if (stepId == TAG_FORM && values != null) {
            values.forEach { adp ->
                when (adp.tag) {
                    // The value is cast to a nullable SlotModel, so an empty selection leaves
                    // selectedSlot null and sends a null ivrIndex.
                    TAG_TIME_INTERVAL-> selectedSlot = (adp.value as SlotModel?)
                }
            }
            val ivrKey = mIvrOperationItem.IVRKey
            val ivrIndex = selectedSlot?.id

            AppointmentRequests().also {
                // onBeforeRequest runs before the request is enqueued.
                onBeforeRequest()
                // The presenter is handed to ReloadCallback; as the ReloadListener it gets
                // onReloaded.
                NetworkManager.getInstance().mobileIVRService.saveAppointmentInfo(SaveAppointmentInfoRequest(ivrKey, ivrIndex)).enqueue(ReloadCallback(this, this) as retrofit2.Callback<CompositionResponse<EmptyResponse>>)}
        }
    }

    override fun onReloaded() {
        // The message combines the operation name with the time range of the slot kept from
        // onStepSubmit.
        val info = SuccessPageInfo(context.getString(R.string.mobile_ivr_appointment_booked, mIvrOperationItem.Name, selectedSlot?.slotTimeRange))
        val actions = LinkedList<SuccessAction>()
        // The action list holds an EmptyItem followed by a cancel action that carries the booked
        // operation and slot.
        actions.add(EmptyItem())
        val cancelAction = CancelAppointmentAction()
        cancelAction.ivrOperationItem = mIvrOperationItem
        cancelAction.slotModel = selectedSlot
        actions.add(cancelAction)
        val dialogModel = SuccessPageModel.Builder().title(getTitle()).gifId(R.raw.success_animation).isPrimaryHtml(false).info(info).build()
        // The context is cast to Activity for launchWithButtons, and the success page gets the
        // built action list.
        SuccessActivity.launchWithButtons(context as Activity?, dialogModel, null, null, null, actions, false, null, true)
    }

    /**
     * Cancelling the step has no extra handling here.
     */
    override fun onStepCancel(stepId: String?) {}

    companion object {
        private const val TAG_FORM = "tagForm"
        private const val TAG_TIME_INTERVAL = "tagTimeInterval"
    }
}
