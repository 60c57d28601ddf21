/*
 * Runs one appointment-booking step of a stepped form. onReady tracks the screen and asks the
 * repository for appointment times, passing this presenter as the listener. onGetTimes then builds
 * the step's components and opens the step: description texts, the address, date and hour
 * dropdowns, and a name field. onStepSubmit reads the values back by tag into a
 * PostAppointmentRequest, and the repository callbacks show a success or error message. onCreate
 * must run before onReady and onStepSubmit, because identityNumber and flowId are lateinit and are
 * set only there.
 */
package com.dorvevel.ingmobil.activity.obizz.appointment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.obizz.OBizzBasePresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotEmptyString
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.request.corporateloan.GetAppointmentTimeResponse
import com.dorvevel.networking.model.request.corporateloan.PostAppointmentRequest
import com.dorvevel.networking.model.request.eorange.ArrivalDate
import java.util.Date
import java.util.LinkedList
import unnamed.AdobeTracker
import unnamed.AppointmentDateChangeHandler
import unnamed.CorporateLoanRepository
import unnamed.Instantiator
import unnamed.ObizzFlowNavigator

class OBizzAppointmentFormPresenter(view: NSteppedFormView) : OBizzBasePresenter(view), CorporateLoanRepository.AppointmentListener, CorporateLoanRepository.PostAppointmentListener {

    /**
     * The property's backing field is marked transient, so it is skipped if the presenter is
     * serialized.
     */
    @Transient
    private val corporateLoanInteractor: CorporateLoanRepository

    override fun getTitle(): String = getString(R.string.obiz_6)

    /**
     * Read in onReady and onStepSubmit; reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var flowId: String
    private lateinit var identityNumber: String
    /**
     * Fallback hour for submit when the hour dropdown returns null. It is set in onGetTimes only
     * when courier time is inactive and hours exist, and it stays empty otherwise.
     */
    var defaultHour = ""

    init {
        // the data factory is accessed before the interactor is resolved
        dataFactory
        // Resolved once at construction, so the same repository instance serves both the fetch and
        // the post.
        corporateLoanInteractor = Instantiator.createInstance(CorporateLoanRepository::class.java)
    }

    override fun onCreate(context: Context, extras: Bundle) {
        super.onCreate(context, extras)
        // Both keys are the companion's PARAM constants, so any caller building the extras must
        // use the same names.
        identityNumber = extras.getString(PARAM_IDENTITY_NUMBER)
        flowId = extras.getString(PARAM_FLOW_ID)
    }

    override fun onGetAppointmentStatus(pcbEligibility: Boolean) {

    }

    override fun onReady() {
        formView.trackAdobeState("obizz_randevu", AdobeTracker.TrackingType.Adobe)
        // The outcome comes back through this class's listener overrides, such as onGetTimes for
        // the times.
        corporateLoanInteractor.fetchAppointmentTimes(identityNumber, flowId, this)
    }

    override fun onGetTimes(appointmentTimeResponse: GetAppointmentTimeResponse) {

        val list = ComponentList()

        list.addComponentSeparator(false, 16f)
        //text
        list.addText(getString(R.string.obizz_39), "pageDesc1", true, 16f, R.string.form_text_typeface)
                .apply {
                    backgroundColor = android.R.color.transparent
                    setShouldDrawSeparator(false)
                }
        list.addText(getString(R.string.obizz_40), "pageDesc2", true, 16f)
                .apply {
                    backgroundColor = android.R.color.transparent
                    setShouldDrawSeparator(false)
                }
        list.addComponentSeparator(false, 16f)

        list.add(ComponentSimple(context.getString(R.string.appointment_form_title), appointmentTimeResponse.address, R.color.white, 16f))
        list.add(ComponentTextView("info", getString(R.string.appointment_form_description)).apply {
            setLeftIconRes(R.drawable.info)
            backgroundColor = R.color.white
        })
        list.addComponentSeparator(false, 16f)

        list.addText(getString(R.string.obizz_43)).apply {
            backgroundColor = android.R.color.transparent
            setShouldDrawSeparator(false)
            setTextSize(18f)
        }

        list.addComponentSeparator(false)

        // Null arrival dates are skipped, so the dropdown lists only real dates; a null
        // arrivalDates list leaves it empty.
        val dateList = ArrayList<Date>()
        if (appointmentTimeResponse.arrivalDates != null) {
            for (arrivalDate in appointmentTimeResponse.arrivalDates) {
                if (arrivalDate.date != null)
                    dateList.add(arrivalDate.date!!)
            }
        }
        val hourList = ArrayList<String>()
        if (appointmentTimeResponse.arrivalDates != null) {
            // Only the first arrival date's hours seed the hour dropdown; the full response goes
            // to AppointmentDateChangeHandler below.
            val decoratedHourList = appointmentTimeResponse.arrivalDates.first().hours
            if (decoratedHourList != null)
                hourList.addAll(decoratedHourList)
        }

        list.add(ComponentDropSide(TAG_DATE, getString(R.string.hint_all_date), dateList, getString(R.string.hint_all_date), -1, null).apply {
            // ValidatorNotNull requires the user to pick a date before the step can be confirmed.
            setInputValidator(ValidatorNotNull())
        })
        list.add(ComponentDropSide(TAG_HOUR, getString(R.string.hint_all_hour), hourList, getString(R.string.hint_all_hour), -1, null).apply {
            setScopeChangeHandler(AppointmentDateChangeHandler(appointmentTimeResponse))
            setInputValidator(ValidatorNotNull())
            // The hour picker is shown only when courier time is active; otherwise defaultHour
            // supplies the hour.
            setHidden(!appointmentTimeResponse.isCourierTimeActive)
        })

        // Example: with courier time inactive and hours ["10:00", "14:00"], defaultHour becomes
        // "10:00". That value is sent on submit because the hidden dropdown yields null.
        if (!appointmentTimeResponse.isCourierTimeActive) {
            if (hourList.size > 0) defaultHour = hourList[0]
        }
        list.addEditText(TAG_BOARD_NAME, getString(R.string.obiz_19)).setInputValidator(ValidatorNotEmptyString())

        // Opens the components as a single step tagged TAG_APPOINTMENT_FORM, with a confirm button
        // to submit it.
        formView.openStep(TAG_APPOINTMENT_FORM, FormFragment.newInstance(TAG_APPOINTMENT_FORM, list, null, FormFragment.SectionButton.confirmButton()))

    }

    override fun onStatusFailed(e: INGError?) {
        // The cast throws ClassCastException if the context is not an Activity. A null error or
        // null message falls back to the general_41 string.
        val activity = context as Activity
        ObizzFlowNavigator.ObizzIntentLauncher.showErrorMessage(activity, e?.message ?: activity.getString(R.string.general_41))
    }

    override fun onStepCancel(tag: String?) {

    }

    /**
     * The tag is not checked, so any submitted step builds a request. Components are matched to
     * fields by their tag constants, and unknown tags are ignored.
     */
    override fun onStepSubmit(tag: String, list: LinkedList<FormComponentAdapter<Any>>?, bundle: Bundle?) {

        var date: Date? = null
        var hour = ""
        var boardName = ""

        if (list != null) {
            for (component in list) {
                when (component.tag) {
                    // The non-null cast throws if the date component's value is null.
                    TAG_DATE -> date = component.value as Date
                    TAG_HOUR -> hour = if (component.value == null) defaultHour else component.value as String
                    TAG_BOARD_NAME -> boardName = component.value as String
                }
            }
        }

        // The single hour is wrapped in a one-element list. With a null list, the request carries
        // a null date, an empty hour and an empty name.
        val request = PostAppointmentRequest(identityNumber, flowId, ArrivalDate(date, listOf(hour)), boardName)
        corporateLoanInteractor.postAppointment(request, this)
    }

    override fun onPostAppointment() {
        ObizzFlowNavigator.ObizzIntentLauncher.showSuccessMessage(context as Activity, getString(R.string.appointment_post_success))
    }

    /**
     * The TAG constants link the components built in onGetTimes to the values read in
     * onStepSubmit; the PARAM keys name the extras read in onCreate.
     */
    companion object {
        const val TAG_APPOINTMENT_FORM = "appointmentForm"
        const val TAG_DATE = "tagDate"
        const val TAG_HOUR = "tagHour"
        const val TAG_BOARD_NAME = "tagBoardName"
        const val PARAM_IDENTITY_NUMBER = "identityNumber"
        const val PARAM_FLOW_ID = "flowId"
        const val PARAM_LOAN_AMOUNT = "loanAmount"
    }
}
