/*
 * Runs the SMS verification step of a login flow whose branches depend on the session's
 * application type. initViews reads the identity and phone number extras written by start, sets
 * the title and tracking state, and puts the embedded PhoneSmsFragment into pin entry. The
 * fragment reports its states to onStateChanged, which relabels the send button and, on
 * SMS_VALIDATED, routes once: Eorange goes to ObizzFlowNavigator, Pos requests sale status through
 * QuickPosApi, and CorporateCredit opens ObizzLoadingActivity. onFlowStatusChanged and
 * onRequestError handle Pos separately from every other type.
 */
package com.dorvevel.ingmobil.activity.obizz.login

import com.dorvevel.ingmobil.activity.obizzpos.ObizzQuickPosPresenter
import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.activation.fragments.PhoneSmsFragment
import com.dorvevel.ingmobil.activity.obizz.loading.ObizzLoadingActivity
import com.dorvevel.ingmobil.api.service.CorporateLoanService
import com.dorvevel.ingmobil.api.service.ObizzQuickPosService
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.stepper.StepperFormActivity
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.mbr.OBizzApplicationTypeEnum
import com.dorvevel.networking.model.mbr.OBizzFlowStatusEnum
import unnamed.AdobeTracker
import unnamed.CryptoHelper
import unnamed.ErrorLogger
import unnamed.FlowCallback
import unnamed.Instantiator
import unnamed.ObizzFlowNavigator
import unnamed.PhoneSmsCallback
import unnamed.PosWelcomeNavigator
import unnamed.QuickPosApi
import unnamed.SaleStatusCallback
import unnamed.UserSession

class OBizzSMSOtpActivity : BaseActivity(), PhoneSmsCallback, FlowCallback,
    CorporateLoanService.Listener, ObizzQuickPosService.Listener {
    override fun getContentView(): Int = R.layout.activity_obizz_sms_otp

    /**
     * Set before routing on the first SMS_VALIDATED and never reset, so later SMS_VALIDATED
     * notifications on this instance do nothing.
     */
    private var smsValidated = false

    private lateinit var fragment: PhoneSmsFragment
    private lateinit var sendButton: Button

    /**
     * Used only by the Eorange branch; the other branches read fragment.token, which initViews and
     * the send button set from the same extra.
     */
    private lateinit var identityNumber: String

    override fun initViews() {
        // Only Eorange, Pos and CorporateCredit are accepted; any other value, null included,
        // falls to else and throws, so view setup stops.
        val title = when (getAppSession()!!.applicationType) {
            OBizzApplicationTypeEnum.Eorange -> getString(R.string.obizz_eorange_title)
            OBizzApplicationTypeEnum.Pos -> getString(R.string.obizz_pos_title)
            OBizzApplicationTypeEnum.CorporateCredit -> getString(R.string.obizz_title)
            else -> {
                throw Exception("OBizzApplicationTypeEnum Error")
            }
        }

        trackAdobeState(
            when (getAppSession()!!.applicationType) {
                OBizzApplicationTypeEnum.Eorange -> "obizz_eturuncu_sms_onay"
                OBizzApplicationTypeEnum.Pos -> "obizz_pos_sms_onay"
                OBizzApplicationTypeEnum.CorporateCredit -> "obizz_sms_onay"
                else -> {
                    throw Exception("OBizzApplicationTypeEnum Error")
                }
            },
            AdobeTracker.TrackingType.Adobe
        )

        setTitle(title)

        // The !! make a missing identity extra throw, while phoneNumber may be null and is handed
        // to the fragment as is.
        identityNumber = intent.extras!!.getString("tcknVknNumber")!!
        val phoneNumber = intent.extras!!.getString("phoneNumber")

        val tcknVkn = intent.extras!!.getString("tcknVknNumber")

        sendButton = findViewById(R.id.send_button) as Button;

        INGApplication.getInstance().storage.setSms("")

        sendButton = findViewById(R.id.send_button) as Button;
        // The button stays disabled until the fragment reports a resend state or onSubmit is
        // called.
        sendButton.isEnabled = false

        // Each click re-applies the identity as token before asking the fragment to act on
        // whatever state it is in.
        sendButton.setOnClickListener(View.OnClickListener {
            fragment.token = tcknVkn
            fragment.handleCurrentState()
        })

        // The fragment gets the phone number as pin and the identity as token; the routing code
        // later reads pin, token, flowId and corporateLoanFlowStatus back from it.
        fragment = findFragmentById(R.id.fragment) as PhoneSmsFragment
        fragment.otpType = "otpTypeObizz"
        fragment.showPinEntry()
        fragment.pin = phoneNumber
        fragment.token = tcknVkn
    }

    override fun onStateChanged(newState: PhoneSmsFragment.ScreenState?) {
        // A null state is ignored, and states outside the listed ones fall to the empty else
        // branch.
        if (newState == null) {
            return
        }

        when (newState) {
            PhoneSmsFragment.ScreenState.PHONE_INPUT -> showStatusText(R.string.sign_you_in)
            PhoneSmsFragment.ScreenState.VALIDATE_SMS_PIN_STATE -> showStatusText(R.string.verify)
            // Both resend states show the same label and re-enable the button so the user can
            // trigger the fragment again.
            PhoneSmsFragment.ScreenState.RESEND_SMS_STATE -> {
                showStatusText(R.string.resend)
                sendButton.isEnabled = true
            }
            PhoneSmsFragment.ScreenState.RESEND_OBIZZ -> {
                showStatusText(R.string.resend)
                sendButton.isEnabled = true
            }
            PhoneSmsFragment.ScreenState.SMS_VALIDATED -> {
                if (!smsValidated) {
                    smsValidated = true
                    try {
                        // The fragment's pin is passed through CryptoHelper with the session
                        // cipher key and salt; the result is what Pos and CorporateCredit forward
                        // as the phone number.
                        var cryptoHelper = CryptoHelper(UserSession.getCipherKey(), UserSession.getCipherSalt())
                        var phone = cryptoHelper.encrypt(fragment.pin)

                        // If applicationType is null the let body is skipped and the activity
                        // finishes below without routing.
                        getAppSession()!!.applicationType?.let {

                            when (it) {
                                OBizzApplicationTypeEnum.Eorange -> {

                                    // Any !! here that finds null throws into the catch below,
                                    // which logs the error and leaves the activity open.
                                    ObizzFlowNavigator.Companion.handleFlowStatus(
                                        this,
                                        fragment.corporateLoanFlowStatus!!,
                                        identityNumber!!,
                                        fragment.flowId!!
                                    )

                                    finish()
                                    return
                                }

                                OBizzApplicationTypeEnum.Pos -> {
                                    // Unlike the other branches this one does not finish. It calls
                                    // onBeforeRequest before enqueueing, and the response goes to
                                    // SaleStatusCallback, which is built with this activity.
                                    val callbackWithProgress = SaleStatusCallback(this)
                                    this@OBizzSMSOtpActivity.onBeforeRequest()
                                    posSaleService.service.getPosSaleStatus(fragment.token!!, fragment.flowId!!, phone).enqueue(callbackWithProgress)
                                    return
                                }

                                OBizzApplicationTypeEnum.CorporateCredit -> {
                                    // The loading screen receives the identity, the CryptoHelper
                                    // result as phone number and the flow id.
                                    startActivity(Intent(this, ObizzLoadingActivity::class.java).apply {
                                        putExtra("identityNumber", fragment.token!!)
                                        putExtra("phoneNumber", phone)
                                        putExtra("flowId", fragment.flowId!!)
                                    })

                                    finish()
                                    return
                                }

                                else -> {}
                            }
                        }

                        // Reached only when applicationType is null or matches no branch.
                        finish()
                    } catch (e: Exception) {
                        // The error is only logged. smsValidated is already true, so a later
                        // SMS_VALIDATED will not retry the routing.
                        ErrorLogger.logError()
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onFlowStatusChanged(status: OBizzFlowStatusEnum) {
        // For Pos, ScannedDocument and AppointmentScheduled show dialogs, and every other status
        // opens the stepper form with ObizzQuickPosPresenter. The activity finishes after each Pos
        // case. Other types are passed to ObizzFlowNavigator and are not finished here.
        if (OBizzApplicationTypeEnum.Pos == getAppSession()!!.applicationType) {
            var cryptoHelper = CryptoHelper(UserSession.getCipherKey(), UserSession.getCipherSalt())
            var phone = cryptoHelper.encrypt(fragment.pin)

            when (status) {
                OBizzFlowStatusEnum.ScannedDocument -> {
                    PosWelcomeNavigator.Companion.showErrorDialog(this, getString(R.string.obizz_pos_status_scanned_document), null, false)
                }
                OBizzFlowStatusEnum.AppointmentScheduled -> {
                    PosWelcomeNavigator.Companion.showErrorDialog(this, getString(R.string.obizz_pos_status_appointment_scheduled), getString(R.string.obizz_user_go_to_sell), true)
                }
                else -> {
                    startActivity(Intent(this, StepperFormActivity::class.java).apply {
                        putExtra("theme", R.style.ING_ToolbarNoShadow_Theme)
                        putExtra("mIdentityNumber", fragment.token)
                        putExtra("mFlowId", fragment.flowId)
                        putExtra("mPhoneNumber", phone)
                        putExtra("presenterClass", ObizzQuickPosPresenter::class.java)
                    })
                }
            }

            finish()
            return
        }

        ObizzFlowNavigator.Companion.handleFlowStatus(this, status, fragment.token!!, fragment.flowId!!)
    }

    override fun onRequestError(error: INGError?) {
        // For Pos, the two listed error codes also record a tracking state before the dialog. In
        // every case the message falls back to the generic text when the error or its message is
        // null.
        if (OBizzApplicationTypeEnum.Pos == getAppSession()!!.applicationType) {

            when (error?.errorCode) {
                "34980" -> trackAdobeState("obizz_pos_red", AdobeTracker.TrackingType.Adobe)
                "34981" -> trackAdobeState("obizz_pos_manuel_red", AdobeTracker.TrackingType.Adobe)
            }

            PosWelcomeNavigator.Companion.showMessageDialog(this, error?.message ?: getString(R.string.generic_error_message))

            return
        }

        ObizzFlowNavigator.ObizzIntentLauncher.showErrorMessage(this, error?.message ?: getString(R.string.generic_error_message))
    }

    override fun onSubmit() {
        sendButton.isEnabled = true
    }

    // Fades the button text out, swaps it and fades it back in.
    private fun showStatusText(text: Int) {
        // Skipping a label that is already shown keeps repeated state callbacks from re-running
        // the fade.
        if (sendButton.text.toString() == getString(text)) {
            return
        }
        // Each half of the fade lasts 70 ms, so a swap takes about 140 ms. ArgbEvaluator is needed
        // because textColor is a packed ARGB int, and plain int interpolation between WHITE and
        // TRANSPARENT would pass through unrelated colors.
        var animator = ObjectAnimator.ofInt(this.sendButton, "textColor", Color.WHITE, Color.TRANSPARENT)
        animator.setDuration(70)
        animator.setEvaluator(ArgbEvaluator())
        animator.setRepeatCount(0)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                // The text is swapped only after the first fade ends, while it is fully
                // transparent, so the change is not visible.
                sendButton.setText(text)
                var second = ObjectAnimator.ofInt(sendButton, "textColor", Color.TRANSPARENT, Color.WHITE)
                second.duration = 70
                second.setEvaluator(ArgbEvaluator())
                second.setRepeatCount(0)
                second.start()
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })

        animator.start()
    }

    override fun setLoading(loading: Boolean) {}

    companion object {
        private var savedPhoneNumber = ""

        private fun setPhoneNumber(phoneNumber: String) {
            OBizzSMSOtpActivity.savedPhoneNumber = phoneNumber
        }

        /**
         * The extra keys written here, "tcknVknNumber" and "phoneNumber", are the ones initViews
         * reads, and initViews throws if the first is missing.
         */
        fun start(context: Context, identityNumber: String, phoneNumber: String) {
            setPhoneNumber(phoneNumber)
            val intent = Intent(context, OBizzSMSOtpActivity::class.java)
                .putExtra("tcknVknNumber", identityNumber)
                .putExtra("phoneNumber", phoneNumber)
            context.startActivity(intent)
        }
    }

    private val posSaleService: QuickPosApi

    /**
     * The service is created when the activity object is constructed, before initViews, so it
     * exists by the time SMS_VALIDATED triggers the Pos request.
     */
    init {
        getDataFactory()
        posSaleService = Instantiator.createInstance(QuickPosApi::class.java)
    }
}
