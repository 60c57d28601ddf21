/*
 * Shows one campaign offer in detail. It requests the offer with the id and interaction point from
 * the launching intent, then posts a Contact event for it, and fills the screen from the stored
 * response only once that event succeeds or fails. The offer's first button decides what a tap
 * does, based on its target string: open a web link, switch the OTP type, fetch a coupon, run an
 * EFT campaign, log out, or open an intent built by the router. Back navigation returns to the
 * page named at launch, and the companion object builds the intents for this screen and its
 * success page.
 */
package com.dorvevel.ingmobil.activity.campaigns

import com.dorvevel.ingmobil.activity.turuncu.OrangeExtraActivity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.ApplyFormHybridActivity
import com.dorvevel.ingmobil.activity.SplashScreenActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.common.INGErrorType
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.request.campaigns.NewUnicaOfferButton
import com.dorvevel.networking.model.request.campaigns.UnicaOfferDetailRequest
import com.dorvevel.networking.model.request.campaigns.UnicaOfferDetailResponse
import com.dorvevel.networking.model.request.campaigns.UnicaOffersListResponse
import com.dorvevel.networking.model.response.eft.ExecuteEftCampaignResponse
import com.dorvevel.networking.model.response.unica.UnicaGetCustomerCouponResponse
import com.dorvevel.networking.model.response.unica.UnicaPostEventResponse
import com.dorvevel.networking.model.response.user_operations.UpdateMissingAbroadConnectionRequest
import com.dorvevel.networking.model.sas.OTPTypeEnum
import java.util.HashMap
import unnamed.EftCampaignExecuteCallback
import unnamed.EftCampaignManager
import unnamed.ErrorLogger
import unnamed.AdobeTracker
import unnamed.ImageDisplayManager
import unnamed.Instantiator
import unnamed.MissingAbroadUpdater
import unnamed.OtpTypeUpdater
import unnamed.TransactionNavigator
import unnamed.UnicaOfferRouter
import unnamed.UnicaOfferService
import unnamed.UnicaPostEventListener
import unnamed.UnicaPresenter
import unnamed.ViewUtils
import unnamed.UiExtensionsKt.hide
import unnamed.UiExtensionsKt.show

class CampaignDetailActivity : BaseActivity(), UnicaPostEventListener, UnicaOfferService.OffersListListener, UnicaPresenter.CouponView
{
    // Created in initViews. It posts the Contact event and fetches coupons, and the results come
    // back through onPostEvent, onPostEventError and onCoupon.
    var presenter: UnicaPresenter? = null

    override fun getContentView(): Int
    {
        return R.layout.c_activity_campaign_detail
    }

    private val logTag = "CampaignDetailActivity"

    // Empty until initViews replaces it with the offer id extra, before the detail request is
    // built.
    private var offerId: String = ""
    // Sent both in the detail request and in the Contact event, so both calls refer to the same
    // interaction point.
    private var interactionPoint: String? = null
    // The first button of the loaded offer, or null when there are no buttons. The click handler
    // and onCoupon both read it.
    var offerButton: NewUnicaOfferButton? = null
    // Set in onOfferDetail and read by bindDetails and the button handler. It stays null until the
    // detail call returns.
    var offerDetail: UnicaOfferDetailResponse? = null

    private var photoView: ImageView? = null

    // Chooses which branch of the showWaitingDialog override runs. It is cleared once the event
    // call finishes or the info page is opened.
    private var waitingEnabled: Boolean = true
    // Stops repeated home taps from starting more than one return screen. onResume sets it back to
    // true.
    private var returnEnabled: Boolean = true
    // Read from the launch intent. returnIntent uses it to pick the screen that back navigation
    // opens.
    private var returnPage: CampaignDetailReturnPage = CampaignDetailReturnPage.Undefined

    // Created lazily by findCachedView and keyed by view id.
    private var viewCache: HashMap<Int, View?>? = null

    init
    {
        // Reads the data factory before the offer service is created.
        dataFactory
    }

    // Kotlin runs property initializers and init blocks in declaration order, so this runs after
    // the init block above.
    private val offerService: UnicaOfferService = Instantiator.createInstance(UnicaOfferService::class.java)

    override fun initViews()
    {
        if (supportActionBar != null)
        {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        title = getString(R.string.tm_list_menu_kampanyalarim)
        presenter = UnicaPresenter(this)

        val intent = intent

        // Navigator.start puts all three extras read here, using the same keys.
        offerId = intent.getStringExtra("Tag_Campaign_Detail_Offer_Id")
        returnPage = intent.getSerializableExtra("tag_campaign_detail_return_page") as CampaignDetailReturnPage
        interactionPoint = intent.getStringExtra("Tag_Campaign_Detail_Interaction_Point")

        val listener: UnicaOfferService.OffersListListener = this
        // The request carries the offer id, the interaction point and appSession.cachedValue. Its
        // result arrives in onOfferDetail or onOfferDetailError.
        val request = UnicaOfferDetailRequest(offerId, interactionPoint, appSession.cachedValue, null)
        offerService.unicaCampaignDetail(request, listener)
        // This dialog stays up until the Contact event call returns, because onPostEvent and
        // onPostEventError are what dismiss it.
        showWaitingDialog(R.string.lbl_global_waiting_message, true)
    }

    // Always returns true, so the home item is consumed even while a return is already under way.
    private fun handleBackNavigation(): Boolean
    {
        if (returnEnabled)
        {
            // Cleared before starting, so a second tap before finish takes effect does nothing
            // until onResume.
            returnEnabled = false
            startActivity(returnIntent())
            finish()
        }

        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean
    {
        menuInflater.inflate(R.menu.m_campaign_info_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        when (item.itemId)
        {
            android.R.id.home ->
            {
                return handleBackNavigation()
            }
            R.id.action_info ->
            {
                openInfoPage(InfoCodeEnum.New_Campaign_Info)
                // Later waiting dialogs then take the showWaitingDialog(0) branch of the override.
                waitingEnabled = false
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Stores the detail but does not bind it yet. The screen is filled only after the Contact
    // event built from the offer's cell, offer and tracking codes returns.
    override fun onOfferDetail(response: UnicaOfferDetailResponse)
    {
        offerDetail = response

        val interactionType = UnicaOfferRouter.UnicaInteractionType.Contact
        presenter?.postEvent(null, null, interactionType.toString(),
            interactionPoint, offerDetail?.details?.offerCellCode, offerDetail?.details?.offerCode,
            offerDetail?.details?.offerTrackingCode, appSession.cachedValue)
    }

    // Fills the layout from offerDetail and wires the first button. It runs from both the success
    // and the error path of the Contact event.
    private fun bindDetails()
    {
        val topHtml = offerDetail?.topHtml
        val bodyHtml = offerDetail?.bodyHtml
        // A null coupon code becomes the empty string, which hides the coupon view further down.
        val couponCode = if (offerDetail?.couponCode != null) offerDetail?.couponCode else ""

        // Tracking is sent only for users who are not corporate users.
        if (!isCorpUser)
        {
            AdobeTracker.trackEvent("kampanya_detay",
                AdobeTracker.TrackingType.Firebase)
        }

        val buttons = offerDetail?.buttons
        // Only the first button is used. An empty or null list leaves offerButton null, and then
        // no button is shown or wired.
        offerButton = buttons?.firstOrNull()

        (findCachedView(R.id.llCampaignDetail) as LinearLayout).visibility = View.VISIBLE
        (findCachedView(R.id.tvWaitMessage) as TextView).visibility = View.GONE

        if (offerButton != null)
        {
            (findCachedView(R.id.llCampaignSuccessButton) as LinearLayout).visibility = View.VISIBLE
            (findCachedView(R.id.tvCampaignButton) as TextView).text = offerButton?.buttonName
            (findCachedView(R.id.llCampaignSuccessButton) as LinearLayout).setOnClickListener(
            object : View.OnClickListener
            {
                override fun onClick(v: View)
                {
                    val button = offerButton as NewUnicaOfferButton

                    // When the offer's isFatcaCrs flag is set, every tap also sends a
                    // missing-abroad update whose flag is true only for button code "5". Its
                    // outcome is ignored, and the tap goes on without waiting for it.
                    if (offerDetail?.details?.isFatcaCrs as Boolean)
                    {
                        val fatcaCrs = button.buttonCode == "5"
                        MissingAbroadUpdater.updateMissingAbroad(
                            UpdateMissingAbroadConnectionRequest(fatcaCrs), EmptyRequestCallback())
                    }

                    // A null target skips all routing and just closes the screen.
                    if (button.buttonTarget != null)
                    {
                        try
                        {
                            val target = button.buttonTarget ?: return

                            if (target.length > 4 && target.substring(0, 4) == "http")
                            {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(target))
                                startActivity(intent)
                                return
                            }

                            // Target "23" switches the OTP type to SoftOTP only when storage is
                            // activated. The screen closes in both cases.
                            if (target == "23")
                            {
                                val storage = INGApplication.getInstance().storage
                                if (storage.isActivated)
                                {
                                    OtpTypeUpdater().updateOtpType(OTPTypeEnum.SoftOTP)
                                }
                                finish()
                                return
                            }

                            // Target "2209" only requests the coupon and leaves this screen open.
                            // onCoupon then opens the success page and closes it.
                            if (target == "2209")
                            {
                                presenter?.getCustomerCoupon(offerDetail?.details?.companyId)
                                return
                            }

                            // Every other target is mapped by the router. A null intent starts
                            // nothing, and the return below keeps this screen open.
                            val targetIntent = UnicaOfferRouter.createTargetIntent(this@CampaignDetailActivity,
                                target, offerDetail?.details)

                            if (targetIntent != null)
                            {
                                when (target)
                                {
                                    "0" ->
                                    {
                                        // A transactionId of zero or less means no EFT campaign
                                        // call. When the call is made, its callback opens the
                                        // success page on completion.
                                        if (button.transactionId > 0)
                                        {
                                            EftCampaignManager().executeCampaign(button.transactionId,
                                                EftCampaignCallback(this@CampaignDetailActivity, button))
                                        }
                                        else
                                        {
                                            Navigator.startSuccess(button, null, this@CampaignDetailActivity)
                                            finish()
                                        }
                                        return
                                    }
                                    "51" ->
                                    {
                                        // Target "51" logs out and clears the token first. The
                                        // splash screen then starts on a cleared task, and the
                                        // target intent is started on top of it.
                                        appSession.logout()
                                        appSession.sessionToken = null
                                        val intent = Intent(this@CampaignDetailActivity, SplashScreenActivity::class.java)
                                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        startActivity(intent)
                                        startActivity(targetIntent)
                                        finish()
                                        return
                                    }
                                    "2210" ->
                                    {
                                        val companyId = offerDetail?.details?.companyId
                                        // Target "2210" also passes the company id of the offer to
                                        // the target screen.
                                        targetIntent.putExtra("extra_unica_company_id", companyId)
                                        startActivity(targetIntent)
                                        finish()
                                        return
                                    }
                                }

                                startActivity(targetIntent)
                                finish()
                            }
                            // Returning here skips the finish at the end, so a failed route leaves
                            // the screen open.
                            return
                        }
                        catch (e: Exception)
                        {
                            // A thrown exception is logged and control falls through to the finish
                            // below.
                            ErrorLogger.logInfo()
                        }
                    }

                    // Reached only when the target is null or routing threw.
                    finish()
                }
            })
        }

        // A non-empty code is shown through a formatted string resource. An empty one hides the
        // view.
        if (couponCode != "")
        {
            show(findCachedView(R.id.tvCampaignCode) as TextView)
            (findCachedView(R.id.tvCampaignCode) as TextView).text = getString(R.string.tm_kampanya_kupon_kodu, couponCode)
        }
        else
        {
            hide(findCachedView(R.id.tvCampaignCode) as TextView)
        }

        // Unlike the other views, this one is looked up directly and does not use the cache.
        photoView = findViewById<View>(R.id.ivCampaignDetailPhoto) as ImageView
        ImageDisplayManager.getInstance().load(offerDetail?.iconURL, photoView!!)

        // Both web views get the same settings: the chrome client from ApplyFormHybridActivity, no
        // caching, multiple windows, no file access and a transparent background.
        with(findCachedView(R.id.wvCampaignContent) as WebView)
        {
            webChromeClient = ApplyFormHybridActivity.ExternalLinkChromeClient()
            settings.loadWithOverviewMode = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.setSupportMultipleWindows(true)
            settings.allowFileAccess = false
            setBackgroundColor(Color.TRANSPARENT)
        }

        with(findCachedView(R.id.wvCampaignContract) as WebView)
        {
            webChromeClient = ApplyFormHybridActivity.ExternalLinkChromeClient()
            settings.loadWithOverviewMode = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.setSupportMultipleWindows(true)
            settings.allowFileAccess = false
            setBackgroundColor(Color.TRANSPARENT)
        }

        // Each web view is made visible only when its HTML is present. The HTML is loaded with a
        // null base URL as UTF-8 text/html.
        if (topHtml != null)
        {
            (findCachedView(R.id.wvCampaignContent) as WebView).visibility = View.VISIBLE
            (findCachedView(R.id.wvCampaignContent) as WebView).loadDataWithBaseURL(null, topHtml,
                "text/html", "UTF-8", null)
        }

        if (bodyHtml != null)
        {
            (findCachedView(R.id.wvCampaignContract) as WebView).visibility = View.VISIBLE
            (findCachedView(R.id.wvCampaignContract) as WebView).loadDataWithBaseURL(null, bodyHtml,
                "text/html", "UTF-8", null)
        }

        if (!isCorpUser)
        {
            TransactionNavigator.navigate(this, TransactionType.UnicaOffersList)
        }

        // Turns on every control in the container, including nested ones.
        ViewUtils.setEnabledRecursively(findCachedView(R.id.llCampaignDetailContainer) as LinearLayout, true)
    }

    // Binding comes before the dialog is dismissed, so the content is in place when the dialog
    // closes.
    override fun onPostEvent(response: UnicaPostEventResponse)
    {
        bindDetails()
        super.onPostEvent(response)
        waitingEnabled = false
        dismissWaitingDialog()
    }

    override fun onPostEventError()
    {
        // A failed event still shows the offer, so the event call never blocks the detail screen.
        bindDetails()
        dismissWaitingDialog()
        waitingEnabled = false
    }

    override fun onResume()
    {
        // Lets the home button work again after the user comes back to this screen.
        returnEnabled = true
        super.onResume()
    }

    // Unlike the home item, the back key has no returnEnabled guard.
    override fun onBackPressed()
    {
        startActivity(returnIntent())
        finish()
    }

    override fun onCoupon(response: UnicaGetCustomerCouponResponse?)
    {
        // A null response passes a null coupon code to the success page.
        Navigator.startSuccess(offerButton as NewUnicaOfferButton, response?.couponCode, this)
        finish()
    }

    // Ignores both arguments. It shows the global waiting message, cancelable, while
    // waitingEnabled is true, and otherwise calls the base showWaitingDialog(0).
    override fun showWaitingDialog(messageRes: Int, cancelable: Boolean)
    {
        if (waitingEnabled)
        {
            super.showWaitingDialog(R.string.lbl_global_waiting_message, true)
        }
        else
        {
            super.showWaitingDialog(0)
        }
    }

    // Closes the screen once the error dialog is clicked. A SESSION error logs out, tracks the
    // timeout and restarts at the splash screen on a cleared task. Any other error returns to the
    // page chosen by returnIntent.
    override fun onOfferDetailError(error: INGError?)
    {
        super.showErrorMessage(error, DialogInterface.OnClickListener { _, _ ->
            if (error?.type == INGErrorType.SESSION)
            {
                appSession.logout()
                trackAdobeState("timeout_backend", AdobeTracker.TrackingType.Firebase)
                val intent = Intent(this@CampaignDetailActivity, SplashScreenActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
            else
            {
                startActivity(returnIntent())
            }
            finish()
        })
    }

    // The when covers both return pages, Undefined and OrangeExtra, so each maps to exactly one
    // screen.
    private fun returnIntent(): Intent
    {
        return when (returnPage)
        {
            CampaignDetailReturnPage.Undefined -> CampaignActivity.createIntent(this)
            CampaignDetailReturnPage.OrangeExtra -> Intent(this, OrangeExtraActivity::class.java)
        }
    }

    // Looks each id up once and serves later calls from the map. A null lookup is stored, but it
    // reads back as null, so the next call looks it up again.
    private fun findCachedView(id: Int): View?
    {
        if (viewCache == null)
        {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if (view == null)
        {
            view = findViewById<View>(id)
            viewCache?.put(id, view)
        }
        return view
    }

    // Offer list results are not used by this screen.
    override fun onOffersList(response: UnicaOffersListResponse)
    {
    }

    override fun onAfterRequest()
    {
    }

    // Named, so code elsewhere in this class can call it as Navigator, as onCoupon and
    // EftCampaignCallback do.
    companion object Navigator
    {
        // Puts the extras that initViews reads, together with the corporate theme.
        fun start(offerId: String, interactionPoint: String, context: Context, campaignDetailReturnPage: CampaignDetailReturnPage)
        {
            val intent = Intent(context, CampaignDetailActivity::class.java)
            intent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate)
            intent.putExtra("Tag_Campaign_Detail_Offer_Id", offerId)
            intent.putExtra("tag_campaign_detail_return_page", campaignDetailReturnPage)
            intent.putExtra("Tag_Campaign_Detail_Interaction_Point", interactionPoint)
            context.startActivity(intent)
        }

        // Opens CampaignDetailSuccessActivity with the button and an optional coupon code. The
        // code is null for the EFT and plain success paths.
        fun startSuccess(button: NewUnicaOfferButton, couponCode: String?, context: Context)
        {
            val intent = Intent(context, CampaignDetailSuccessActivity::class.java)
            intent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate)
            intent.putExtra("Tag_Campaign_Detail_Success_Button", button)
            intent.putExtra("Tag_Campaign_Detail_Coupon_Code", couponCode)
            context.startActivity(intent)
        }
    }

    // Opens the success page once the EFT campaign call has completed.
    class EftCampaignCallback(private val activity: CampaignDetailActivity,
                              private val button: NewUnicaOfferButton) : EftCampaignExecuteCallback
    {
        // Opens the success page with no coupon code and closes the detail screen.
        override fun onEftCampaignExecuted(response: ExecuteEftCampaignResponse)
        {
            CampaignDetailActivity.Navigator.startSuccess(button, null, activity)
            activity.finish()
        }

        // Shows the waiting dialog for as long as the EFT request runs.
        override fun onBeforeRequest()
        {
            activity.showWaitingDialog()
        }

        override fun onAfterRequest()
        {
            activity.dismissWaitingDialog()
        }

        // An error only dismisses the dialog. The detail screen stays open, and no message is
        // shown here.
        override fun onResponseError(errorException: Any)
        {
            onAfterRequest()
        }
    }

    // Does nothing on any callback, so the missing-abroad update from the button tap runs without
    // affecting this screen.
    class EmptyRequestCallback : MissingAbroadUpdater.MissingAbroadListener
    {
        override fun onBeforeRequest() {}
        override fun onAfterRequest() {}
        override fun onResponseError(errorException: Any) {}
    }
}
