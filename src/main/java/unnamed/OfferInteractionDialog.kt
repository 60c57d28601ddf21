/*
 * Shows a marketing offer as a bottom-anchored dialog fragment with a title, an optional HTML body
 * and one button per offer button, and reports what the user does with it. newInstance stores the
 * arguments, onCreate reads them back, and onCreateView builds the view and posts a Contact event.
 * Each button click goes through handleButtonClick, which posts a Response event and then routes
 * by the button's target code to a browser, a login, a deep link, activation, a coupon request, an
 * EFT campaign or a router-built intent. The flags clicked, closed and dismissedOutside are set on
 * the click and close paths and read in onDismiss to decide which tracking and event calls still
 * fire. Events go through UnicaPresenter when the session has an active xid and through
 * UnicaOfferService otherwise; screen tracking picks its screen name from the same session state.
 */
package unnamed

import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity
import android.support.v4.content.ContextCompat

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.ApplyFormHybridActivity
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.customview.IngWebView
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.camp.SessionRtAttribute
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.common.UnicaInteractionPoint
import com.dorvevel.networking.model.mbr.UnicaOfferButton
import com.dorvevel.networking.model.mbr.UnicaOfferModel
import com.dorvevel.networking.model.response.eft.ExecuteEftCampaignResponse
import com.dorvevel.networking.model.response.unica.UnicaGetCustomerCouponResponse
import com.dorvevel.networking.model.response.unica.UnicaPostEventResponse
import com.dorvevel.networking.model.sas.OTPTypeEnum

import java.util.HashMap

/**
 * Implements the post-event and coupon view callbacks, but only onCoupon does any work; the others
 * are empty, so the results of posted events are not acted on here.
 */
class OfferInteractionDialog : TrackedFragment(), UnicaPostEventListener, UnicaPresenter.CouponView {

    /**
     * Set in onCreate only when arguments exist. onCreateView, tracking and events all read it, so
     * an instance not made through newInstance fails on first access.
     */
    private lateinit var offerModel: UnicaOfferModel
    /**
     * Stays empty without arguments. It is sent with every event, handed back to the host in
     * finishWithResult, and compared with the before-login point to choose deep-link routing.
     */
    private var interactionPoint: String = ""
    /**
     * Set by any button click; it suppresses both the outside tracking and the close Response
     * event in onDismiss.
     */
    private var clicked = false
    /**
     * Set only by the close icon. With clicked still false, onDismiss then sends the Response
     * event with codes 8 and 33.
     */
    private var closed = false
    /**
     * Set in onDismiss when neither a click nor the close icon led to the dismissal; within the
     * same call it then blocks the Response event.
     */
    private var dismissedOutside = false



    /**
     * Called before closeInteraction, so the flag is already true whenever onDismiss runs for that
     * dismissal.
     */
    private fun markClosed(offerDialog: OfferInteractionDialog) {
        offerDialog.closed = true
    }


    /**
     * Forwards to trackOfferAction on the given instance; the close icon passes closeButton as the
     * action type.
     */
    private fun trackAction(offerDialog: OfferInteractionDialog, actionType: String) {
        offerDialog.trackOfferAction(actionType)

    }

    /**
     * Hands the interaction point back to the host as RESULT_OK and dismisses the dialog.
     */
    private fun closeInteraction(offerDialog: OfferInteractionDialog) {
        offerDialog.finishWithResult()

    }

    /**
     * Stored by handleButtonClick before any routing. onCoupon appends the coupon code to its
     * next-step message, so the coupon request must only follow a click.
     */
    private lateinit var offerButton: UnicaOfferButton
    /**
     * Captured at click time. The coupon and EFT campaign callbacks use it because
     * handleButtonClick dismisses the dialog at its end, which can happen before those responses
     * arrive.
     */
    private var hostActivity: Activity? = null


    /**
     * Reached from the activation button of the target-73 alert. NEW_TASK together with CLEAR_TASK
     * replaces the whole task with the activation screen, SHOW_KEYBOARD is passed as true, and the
     * current activity is finished as well.
     */
    private fun startActivation(offerDialog: OfferInteractionDialog) {
        val intent = Intent(offerDialog.activity, StartActivationActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("SHOW_KEYBOARD", true)
        offerDialog.activity?.startActivity(intent)
        offerDialog.activity?.finish()

    }

    /**
     * Stores the offer model as a Serializable and the interaction point as a String, under the
     * same keys that onCreate reads back.
     */
    companion object Factory {
        fun newInstance(offerModel: UnicaOfferModel, intPoint: String): OfferInteractionDialog {
            val offerInteractionDialog = OfferInteractionDialog()
            val bundle = Bundle()
            bundle.putSerializable("arg_offer_models", offerModel)
            bundle.putString("arg_interaction_point", intPoint)
            offerInteractionDialog.arguments = bundle
            return offerInteractionDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            offerModel = arguments!!.getSerializable("arg_offer_models") as UnicaOfferModel
            // The point was stored with putString; reading it with getSerializable and casting
            // works because the Bundle holds the same String value.
            interactionPoint = arguments!!.getSerializable("arg_interaction_point") as String
        }
    }






    /**
     * Restyles the window on every resume, before super. The window takes full width and content
     * height and is pinned to the bottom. InsetDrawable insets the rounded background by the same
     * dpToPx(10.0) on all four sides.
     */
    override fun onResume() {
        val dialog = dialog
        dialog.window.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(InsetDrawable(ContextCompat.getDrawable(context, R.drawable.unica_mbr_offer_detail_round_corner_with_width), AmountFormatter2.dpToPx(10.0)))
        }
        super.onResume()
    }

    /**
     * Besides building the view, this posts the Contact event, so every creation of the view
     * counts as one display. Because the dialog is cancelable, it can be dismissed without a click
     * or the close icon, and onDismiss tracks that as outside.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.unica_mbr_interaction_dialog, container, false)
        // An empty action type marks the opening view; later calls pass closeButton, outside or
        // the button code.
        trackOfferAction("")
        this.isCancelable = true
        // Tracking and the closed flag must come before closeInteraction, because that call
        // dismisses the dialog and onDismiss reads the flag.
        rootView.findViewById<ImageView>(R.id.ivInteractionClose).setOnClickListener {
            trackAction(this, "closeButton")
            markClosed(this)
            closeInteraction(this)
        }
        rootView.findViewById<TextView>(R.id.tvInteractionText).setText(offerModel.offerDetailTitle)

        // Adds one InteractionButtonView per offer button, in model order, to the button
        // container.
        for (button in offerModel.buttons) {
        val buttonView = InteractionButtonView(context!!, 0.toByte())
        buttonView.setButtonText(button.getButtonName())

            // Code 9 only changes the look to a grey background and grey text. The click listener
            // is still attached, so such a button still routes through handleButtonClick.
            if (button.getButtonCode() == "9") {
                val textColorImpossible = Color.parseColor("#A8A8A8")
                buttonView.findViewById<TextView>(R.id.btnInteraction).setBackgroundResource(R.drawable.round_corner_gray)
                buttonView.findViewById<TextView>(R.id.btnInteraction).setTextColor(textColorImpossible)
            }

            buttonView.setOnClickListener {
                handleButtonClick(this, button)
            }
            rootView.findViewById<LinearLayout>(R.id.llInteractionButtons).addView(buttonView)
        }
        // Sent once per view creation, through the presenter or the outer service depending on the
        // session; reaction and reason stay null for Contact.
        sendInteractionEvent(UnicaOfferRouter.UnicaInteractionType.Contact, null, null)
        // Without HTML the web view stays unloaded. Otherwise the HTML is loaded as a UTF-8 string
        // with no base or history URL, file access turned off and no caching. The background is
        // set transparent so the dialog's rounded background shows through.
        if (offerModel.htmlContent != null) {
            val wvInteractionPoint = rootView.findViewById<IngWebView>(R.id.wvInteractionPoint)
            wvInteractionPoint.webChromeClient = ApplyFormHybridActivity.ExternalLinkChromeClient()
            wvInteractionPoint.settings.loadWithOverviewMode = true
            wvInteractionPoint.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            wvInteractionPoint.settings.setSupportMultipleWindows(true)
            wvInteractionPoint.settings.allowFileAccess = false
            wvInteractionPoint.setBackgroundColor(0)
            rootView.findViewById<IngWebView>(R.id.wvInteractionPoint).loadDataWithBaseURL(null, offerModel.htmlContent, "text/html", "UTF-8", null)
        }
        return rootView
    }

    /**
     * requestFeature has to run before the dialog gets any content, which is why the title is
     * removed here and not in onCreateView.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window.attributes.windowAnimations = R.style.InteractionOfferModalAnimation
        return dialog
    }



    /**
     * There are three outcomes. After a click nothing more is sent. After the close icon (closed
     * true, clicked false) the Response event with codes 8 and 33 is sent. Otherwise the dismissal
     * is tracked as outside and no Response is sent. The flags are never reset.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        if (!clicked && !closed) {
            dismissedOutside = true
            trackOfferAction("outside")
        }
        if (!dismissedOutside && !clicked) {
            sendInteractionEvent(UnicaOfferRouter.UnicaInteractionType.Response, "8", "33")
        }
    }

    /**
     * With an active xid the screen name is yuzenbanner_detay. Without one, it is
     * disardabanner_detay when appSession is enabled and disarda_loginbanner_detay when it is not.
     * The offer code and the action type go along as parameters.
     */
    private fun trackOfferAction(actionType: String) {
        val params = HashMap<String, Any>()
        params.put("offer_code", offerModel.offerCode)
        params.put("action_type", actionType)
        var screenName= "yuzenbanner_detay"
        if(!UserSession.hasActiveXid()){
            screenName= "disardabanner_detay"
            if(!INGApplication.getInstance().appSession.isEnabled) {
                screenName= "disarda_loginbanner_detay"
            }
        }
        trackScreen(screenName, params)
    }

    /**
     * For Response, reaction and reasonCode carry the button's code and reason code, or 8 and 33
     * from onDismiss. With an active xid the presenter posts with this dialog as listener and the
     * app session's cached value. Otherwise the outer service posts with the outer session and
     * customer parameters.
     */
    private fun sendInteractionEvent(type: UnicaOfferRouter.UnicaInteractionType, reaction: String?, reasonCode: String?) {
        if (UserSession.hasActiveXid()) {
            val presenter = UnicaPresenter(this)
            presenter.postEvent(reaction, reasonCode, type.toString(), interactionPoint, offerModel.offerCellCode, offerModel.offerCode, offerModel.offerTrackingCode, INGApplication.getInstance().appSession.cachedValue)
        } else {
            var service = UnicaOfferService()
            service.postOuterEvent(reaction, reasonCode, type.toString(), interactionPoint, offerModel.offerCellCode, offerModel.offerCode, offerModel.offerTrackingCode, UserSession.getOuterUnicaSessionParameter(), UserSession.getOuterUnicaCustomerParameter())
        }
    }

    /**
     * Requires the fragment to be attached, since activity is force-unwrapped. setResult only
     * stores the result; the host's caller receives it when the host finishes.
     */
    private fun finishWithResult() {
        val dataIntent = Intent()
        dataIntent.putExtra("extra_unica_int_point", interactionPoint)
        activity!!.setResult(Activity.RESULT_OK, dataIntent)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Both waiting-dialog hooks are empty, so the EFT campaign's before and after callbacks show
     * and hide nothing.
     */
    override fun showWaitingDialog() {
    }

    override fun dismissWaitingDialog() {
    }

    override fun onError(error: INGError?) {
    }

    override fun onPostEvent(response: UnicaPostEventResponse?) {
    }

    override fun onPostEventError() {
    }

    /**
     * Handles the result of the target-2209 coupon request. It appends a space and the coupon code
     * to offerButton's message, so "A" with coupon "B" becomes "A B". It then builds the
     * success-page model and opens the target-0 intent from hostActivity with no animation,
     * marking a retention campaign when transactionId is above zero. Finally it finishes
     * hostActivity.
     */
    override fun onCoupon(response: UnicaGetCustomerCouponResponse) {

        offerButton.nextStepMessage = offerButton.nextStepMessage + " " + response.couponCode
        val nextStepDialogModel = UnicaOfferRouter.buildButtonDialog(offerButton)
        val targetIntent = UnicaOfferRouter.createTargetIntent(hostActivity, "0", offerModel)
        if (targetIntent != null) {
            targetIntent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            targetIntent.putExtra("successPageModel", nextStepDialogModel)
            targetIntent.putExtra("isRetentionCampaign", offerButton.transactionId > 0)
        }
        hostActivity!!.startActivity(targetIntent)
        hostActivity!!.finish()
       
    }

    /**
     * Always called with this. It stores the button and the activity and sets clicked, then sends
     * the Response event and tracking before any navigation, so these fire even if routing fails.
     * A null target skips all routing and only dismisses at the end.
     */
    private fun handleButtonClick(offerDialog: OfferInteractionDialog, button: UnicaOfferButton) {
        offerDialog.offerButton = button
        offerDialog.hostActivity = offerDialog.activity
        offerDialog.clicked = true
        offerDialog.sendInteractionEvent(UnicaOfferRouter.UnicaInteractionType.Response, button.buttonCode, button.buttonReasonCode)
        offerDialog.trackOfferAction(button.buttonCode)

        //deep link
        if (button.buttonTarget != null) {
            // For target 49 the dialog is dismissed in both branches, but external login starts
            // only when appSession is enabled. The offer code is then stored as string session
            // attribute SES_MOBILE_LOGIN_OFFER. The early return skips the final dismiss.
            if(button.buttonTarget== "49") {
                if(INGApplication.getInstance().appSession.isEnabled) {
                    offerDialog.dismiss()
                    ExternalLoginLauncher.start(offerDialog.activity, GeneralLoginAction())
                } else {
                    offerDialog.dismiss()
                }
                INGApplication.getInstance().appSession.setSessionAttribute(SessionRtAttribute().apply { name = "SES_MOBILE_LOGIN_OFFER"
                    value= offerDialog.offerModel.offerCode
                    type= "string"
                })
                return

            }
            // This check runs before the interaction-point split, so any target starting with http
            // opens through ACTION_VIEW at every interaction point.
            if (button.buttonTarget.startsWith("http")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(button
                        .buttonTarget))
                offerDialog.activity!!.startActivity(intent)
                offerDialog.dismiss()
                return
            }
            // Target 73 first stores the ATM finder deep link with the model's package code.
            // Without an xid, it starts external login when appSession is enabled; otherwise it
            // shows an activation alert and returns, which leaves the offer dialog open. With an
            // xid it starts the dashboard. Apart from the alert case it does not return, so it
            // continues into the checks below.
            if(button.buttonTarget == "73"){
                INGApplication.getInstance().appSession.setDeepLink(Uri.parse("ingmobile://atmfindercampaign?packagecode=" + offerDialog.offerModel.packageCode))
                if(INGApplication.getInstance().appSession.isEnabled && !UserSession.hasActiveXid()){
                    offerDialog.dismiss()
                    ExternalLoginLauncher.start(offerDialog.activity, AtmCampaignLoginAction())
                } else if (!UserSession.hasActiveXid()) {
                    val dialog = (offerDialog.activity as BaseActivity).createAlertDialog(offerDialog.getString(R.string.m001_alert_title_warning),
                            offerDialog.getString(R.string.towards_atm_finder_non_tc),
                            offerDialog.getString(R.string.activation_activate), DialogInterface.OnClickListener { dialogInterface, i ->
                        startActivation(offerDialog)
                    }, false)
                    // If createAlertDialog gives null, nothing is shown, and the return still
                    // keeps the offer dialog open.
                    dialog?.show()
                    return
                } else {
                    DashboardActivity.start(offerDialog.activity)
                }
            }
            if (offerDialog.interactionPoint == UnicaInteractionPoint.ING_IP_MBL_BEFORE_LOGIN.toString()) {
                if(INGApplication.getInstance().appSession.isEnabled) {
                    offerDialog.dismiss()
                    ExternalLoginLauncher.start(offerDialog.activity, GeneralLoginAction())
                } else {
                    offerDialog.dismiss()
                }
                INGApplication.getInstance().appSession.setDeepLink(when(button.buttonTarget){
                    "1" -> Uri.parse("ingmobile://moneytransferotherbank")
                    "2" -> Uri.parse("ingmobile://moneytransferinternal")
                    "3" -> Uri.parse("ingmobile://paymentbill")
                    "4" -> Uri.parse("ingmobile://paymentmtv")
                    "5" -> Uri.parse("ingmobile://paymentloan")
                    "6" -> Uri.parse("ingmobile://paymentcreditcard")
                    "7" -> Uri.parse("ingmobile://exchangecurrency")
                    "8" -> Uri.parse("ingmobile://opendemandaccount")
                    "9" -> Uri.parse("ingmobile://opendepositaccount")
                    "10" -> Uri.parse("ingmobile://openeturuncu")
                    "11" -> Uri.parse("ingmobile://mypage")
                    "12" -> Uri.parse("ingmobile://cashadvance")
                    "13" -> Uri.parse("ingmobile://applybonuscard")
                    "14" -> Uri.parse("ingmobile://moneytransferotherbank")
                    "15" -> Uri.parse("ingmobile://findeskriskreport")
                    "16" -> Uri.parse("ingmobile://applycredit")
                    "17" -> Uri.parse("ingmobile://applysupportaccount")
                    "18" -> Uri.parse("ingmobile://addbillorder")
                    "20" -> Uri.parse("ingmobile://currencyratelist")
                    "21" -> Uri.parse("ingmobile://applicationform")
                    "24" -> Uri.parse("ingmobile://insuranceapplicationsafepassword")
                    "25" -> Uri.parse("ingmobile://insuranceapplicationsafeidentity")
                    "26" -> Uri.parse("ingmobile://updatecardpassword")
                    "27" -> Uri.parse("ingmobile://updateuserpassword")
                    "28" -> Uri.parse("ingmobile://fundpurchase")
                    "29" -> Uri.parse("ingmobile://orangeassistant")
                    "32" -> Uri.parse("ingmobile://pos")
                    "33" -> Uri.parse("ingmobile://cardcreated")
                    "35" -> Uri.parse("ingmobile://corporateloan")
                    "36" -> Uri.parse("ingmobile://kvkk")
                    "37" -> Uri.parse("ingmobile://applypegasuscardclassic")
                    "38" -> Uri.parse("ingmobile://applypegasuscardpremium")
                    "39" -> Uri.parse("ingmobile://hybridconsumerloancalculate")
                    "40" -> Uri.parse("ingmobile://tripleapply")
                    "41" -> Uri.parse("ingmobile://universitypayment")
                    "43" -> Uri.parse("ingmobile://orangeextra")
                    "44" -> Uri.parse("ingmobile://debitcardapplication")
                    "47" -> Uri.parse("ingmobile://mypagepatternlock")
                    "65" -> Uri.parse("ingmobile://regularMoneyOrderInternal")
                    "64" -> Uri.parse("ingmobile://regularmoneyordereft")
                    "48" -> Uri.parse("ingmobile://egovernment")
                    "60" -> Uri.parse("ingmobile://newmoneytransferrecord")
                    "61" -> Uri.parse("ingmobile://settingscard")
                    "62" -> Uri.parse("ingmobile://forecast")
                    "63" -> Uri.parse("ingmobile://addinstallment")
                    "66" -> Uri.parse("ingmobile://taksitmaksit")
                    "70" -> Uri.parse("ingmobile://campaigns")
                    "71" -> Uri.parse("ingmobile://contractsforms")
                    "30" -> Uri.parse("ingmobile://gameofchance")
                    "58" -> Uri.parse("ingmobile://missing_information")
                    "84" -> Uri.parse("ingmobile://obizzposapply")
                    "52" -> Uri.parse("ingmobile://kep")
                    "50" -> Uri.parse("ingmobile://obizzloanapply")
                    "55" -> Uri.parse("ingmobile://t_kmh")
                    "2210" -> Uri.parse("ingmobile://campaignpayment")
                    else -> null
                })
            } else {
                // A labelled run lets each handled case leave with return@navigation, skipping the
                // finishWithResult at the end of the block. The return after the try means only a
                // caught exception reaches that call.
                run navigation@{
                    if (button.buttonTarget != null) {
                        try {
                            val buttonTarget = button
                                    .getButtonTarget()
                            if (buttonTarget != null) {
                                // Check if it's an uri string, then open it as an external page.
                                if (buttonTarget.length > 4) {
                                    val startStr = buttonTarget.substring(0, 4)
                                    if (startStr.equals("http")) {
                                        val intent = Intent(Intent.ACTION_VIEW, Uri
                                                .parse(buttonTarget))
                                        offerDialog.activity!!.startActivity(intent)
                                        return@navigation
                                    }
                                }
                                // Target 23 switches the OTP type to SoftOTP only when storage
                                // reports activation, then finishes the host activity in either
                                // case.
                                if (buttonTarget == "23") {
                                    val storage = INGApplication.getInstance().storage
                                    if (storage.isActivated) {
                                        val otpTypeUpdater = OtpTypeUpdater()
                                        otpTypeUpdater.updateOtpType(OTPTypeEnum.SoftOTP)
                                    }
                                    offerDialog.activity!!.finish()
                                } else if (buttonTarget == "2209") {
                                    val presenter = UnicaPresenter(offerDialog)
                                    presenter.getCustomerCoupon(offerDialog.offerModel.companyId)

                                } else {
                                    // For other targets the router builds the intent. When it
                                    // returns null, the dialog hands its result back to the host
                                    // instead of navigating.
                                    val targetIntent = UnicaOfferRouter.createTargetIntent(offerDialog.context, buttonTarget,
                                            offerDialog.offerModel)
                                    if (targetIntent != null) {
                                        // coupon reward
                                        if (buttonTarget == "0") {

                                            val nextStepDialogModel = UnicaOfferRouter.buildButtonDialog(button)
                                            val targetIntent = UnicaOfferRouter.createTargetIntent(offerDialog.context, buttonTarget, offerDialog.offerModel)
                                            if (targetIntent != null) {
                                                targetIntent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                                                targetIntent.putExtra("successPageModel", nextStepDialogModel)
                                                targetIntent.putExtra("isRetentionCampaign", button.transactionId > 0)
                                            }
                                            if(button.transactionId > 0) { // that's mean retention campaign
                                                EftCampaignManager().executeCampaign(button.getTransactionId(),
                                                        object : EftCampaignExecuteCallback {
                                                            override fun onAfterRequest() {
                                                                offerDialog.dismissWaitingDialog()
                                                            }

                                                            override fun onBeforeRequest() {
                                                                offerDialog.showWaitingDialog()
                                                            }

                                                            override fun onEftCampaignExecuted(response: ExecuteEftCampaignResponse) {
                                                                // Uses hostActivity because the dialog may already
                                                                // be dismissed when the campaign response arrives.
                                                                offerDialog.hostActivity!!.startActivity(targetIntent)
                                                                offerDialog.dismiss()
                                                            }

                                                            override fun onResponseError(error: Any) {
                                                                onAfterRequest()
                                                            }
                                                        })
                                            } else {
                                                offerDialog.activity!!.startActivity(targetIntent)
                                                offerDialog.dismiss()
                                            }
                                            return@navigation
                                        }
                                        offerDialog.activity!!.startActivity(targetIntent)
                                        offerDialog.dismiss()
                                    } else {
                                        offerDialog.finishWithResult()
                                    }
                                }
                            }
                            return@navigation
                        } catch (e: Exception) {
                            ErrorLogger.logInfo()
                        }

                    }
                    offerDialog.finishWithResult()
                }
            }
        }
        // Every path that has not returned ends here, so branches that already dismissed are
        // dismissed again. Target 49, http targets and the 73 alert case return before this point.
        offerDialog.dismiss()
    }
}
