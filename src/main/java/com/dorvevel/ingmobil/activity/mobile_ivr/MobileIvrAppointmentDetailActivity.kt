/*
 * Shows one active IVR appointment handed over in the launching intent and lets the user cancel it
 * after a yes/no confirmation. initViews caches the appointment in appointmentInfo, fills the type
 * and time views from it, and wires the cancel button to the dialog. The yes choice sends the
 * cached slot ID to AppointmentRequests with this activity as the CancelListener. onCancelled then
 * reads the same cached fields to build a success page and launches it with a single button whose
 * target depends on the session state.
 */
package com.dorvevel.ingmobil.activity.mobile_ivr

import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity
import com.dorvevel.ingmobil.common.success.SuccessActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.IngButtonView
import com.dorvevel.networking.model.request.mobile_ivr.GetActiveAppointmentInfoResponse
import unnamed.ActivityLaunchAction
import unnamed.AppointmentRequests
import unnamed.SuccessAction
import unnamed.SuccessPageInfo
import unnamed.SuccessPageModel
import unnamed.UserSession
import java.util.LinkedList

class MobileIvrAppointmentDetailActivity : BaseActivity(), AppointmentRequests.CancelListener {

    private var appointmentInfo: GetActiveAppointmentInfoResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun getContentView(): Int {
        return R.layout.mobil_ivr_appointment_detail_content
    }

    override fun initViews() {
        // The intent must carry a GetActiveAppointmentInfoResponse under "ivrAppointment". A
        // missing or differently typed extra makes this non-null cast throw, so appointmentInfo is
        // set before any click can reach cancelAppointment or onCancelled.
        appointmentInfo = intent?.getSerializableExtra("ivrAppointment") as GetActiveAppointmentInfoResponse

        val tvAppointmentType = findViewById<TextView>(R.id.tvAppointmentType)
        tvAppointmentType.text = appointmentInfo?.transactionType

        val tvAppointmentTime = findViewById<TextView>(R.id.tvAppointmentTime)
        tvAppointmentTime.text = appointmentInfo?.slotTimeRange

        findViewById<IngButtonView>(R.id.ibvCancelAppointment).setOnClickListener {
            // Only the yes choice starts the cancel request; the no choice is handled by
            // DismissDialogListener.instance.
            createAlertDialog(
                    getString(R.string.cancel_appointment),
                    getString(R.string.do_you_want_to_cancel_appointment),
                    getString(R.string.yes),
                    DialogInterface.OnClickListener { _, _ ->  cancelAppointment(this) },
                    getString(R.string.no),
                    DismissDialogListener.instance,
                    false)
                    .show()
        }
    }

    private fun cancelAppointment(activity: MobileIvrAppointmentDetailActivity){
        // This activity is passed as the listener, so a successful cancel comes back to
        // onCancelled here.
        AppointmentRequests.cancelAppointment(appointmentInfo?.slotID, activity)
    }

    override fun onCancelled() {
        // The message reuses the cached type and time, so it names the same appointment the screen
        // showed.
        val message = getString(R.string.mobile_ivr_appointment_cancelled,
                appointmentInfo?.transactionType, appointmentInfo?.slotTimeRange)
        val actions: LinkedList<SuccessAction> = LinkedList()
        // The first matching branch wins. An initialized session with an active xid goes to the
        // dashboard; an initialized, enabled session without one goes to the remember-me login;
        // every other case goes to activation. All three use the dashboard title as the button
        // label.
        val action: SuccessAction = if (appSession.isInitialized && UserSession.hasActiveXid()) {
            ActivityLaunchAction(getString(R.string.dashboard_title), DashboardActivity::class.java)
        } else if (appSession.isInitialized && appSession.isEnabled) {
            ActivityLaunchAction(getString(R.string.dashboard_title), LoginRememberMeActivity::class.java)
        } else {
            ActivityLaunchAction(getString(R.string.dashboard_title), StartActivationActivity::class.java)
        }
        // Only the message is filled; the other three page details are left null.
        val successMessage = SuccessPageInfo(message, null, null, null)
        val page = SuccessPageModel.Builder()
                .title(getString(R.string.done))
                .isPrimaryHtml(false)
                .info(successMessage)
                .gifId(R.raw.success_gif)
                .build()
        SuccessActivity.launchWithButtons(this, page, null, action, null, actions, true, null, true)    }

    companion object
}
