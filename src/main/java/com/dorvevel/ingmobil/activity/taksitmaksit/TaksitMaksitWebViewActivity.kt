/*
 * Hosts a web flow in a WebView and turns page events into calls on InstallmentPresenter and its
 * view callbacks, which this activity implements. initViews builds the presenter, an OkHttp client
 * and both web clients before the first page loads. PageWebViewClient watches each started URL,
 * and the presenter's view then steps through redirect, session and auth checks that end in a
 * reload, a dialog or a deep link. PinningWebViewClient copies OkHttp cookies into the WebView's
 * CookieManager and fetches the stored kvkUrl through OkHttp itself. The companion flag isKvk is
 * set by markKvkReturn and read once by the next initViews.
 */
package com.dorvevel.ingmobil.activity.taksitmaksit

import android.annotation.TargetApi
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.common.UnicaInteractionPoint
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse

import java.net.HttpCookie
import java.net.URL

import okhttp3.OkHttpClient
import okhttp3.Request

import unnamed.AdobeTracker
import unnamed.UserSession as AppSession
import unnamed.AuthLevelChecker
import unnamed.ExternalLoginLauncher
import unnamed.InstallmentPresenter
import unnamed.OkHttpFactory
import unnamed.ServiceLocator
import unnamed.UiExtensionsKt as StringValidator
import unnamed.TaksitMaksitLoginOption
import unnamed.TaksitMaksitView
import unnamed.UnicaOfferRouter
import unnamed.UnicaOfferService
import unnamed.UnicaOfferService.GetOffersListener
import unnamed.UnicaSessionHelper
import unnamed.UnicaSessionHelper.Companion.SessionCallback
import unnamed.AmountFormatter2 as AmountFormatter

/**
 * Acts as the presenter's view, and also takes part in the offer flow: registerSessionListener
 * refreshes the session, onSuccess asks for offers, and onOffers shows the first one.
 */
class TaksitMaksitWebViewActivity : BaseActivity(), TaksitMaksitView,
    SessionCallback,
    GetOffersListener {
    /**
     * Created in initViews; every web client and dialog callback reads it, so none of them may run
     * before initViews.
     */
    private lateinit var presenter: InstallmentPresenter
    private lateinit var interactor: UnicaOfferService
    private val localFlowName =
        "taksitmaksitlocal".lowercase()
    /**
     * Empty until showKvkPage stores a URL. onKvkContinue treats empty as cancelled, and
     * shouldInterceptRequest fetches only a request equal to this value through OkHttp.
     */
    private var kvkUrl = ""
    private lateinit var pinningClient: TaksitMaksitWebViewActivity.PinningWebViewClient
    /**
     * Open so PinningWebViewClient can add request interception while keeping these page hooks.
     */
    private open inner class PageWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            val presenter = presenter
            if (url != null) {
                // The dialog opened here is closed in onPageFinished only for landingUrl or
                // webUrl, so a redirect that stops loading leaves it to later handlers.
                if (url == presenter.landingUrl || url == presenter.redirectUrlPrefix) {
                    presenter.baseView?.showWaitingDialog()
                }
                // Both checks use full string equality, so a URL that only starts with
                // redirectUrlPrefix takes neither branch.
                if (url == presenter.redirectUrlPrefix) {
                    presenter.view.onUrlRedirect(url)
                } else if (url == presenter.mobileStaticUrl) {
                    presenter.view.onUrlDecision(url)
                }
                val omnitureKeyList = presenter.omnitureKeyList
                if (omnitureKeyList != null) {
                    var pageKey = ""
                    var isFound = false
                    // The loop does not break, so the last matching keyword wins. With keys
                    // [A:"loan", B:"loan/result"] and a URL containing "loan/result", B is
                    // tracked.
                    for (keyword in omnitureKeyList) {
                        if (url.contains(keyword.description, false)) {
                            isFound = true
                            pageKey = keyword.name
                        }
                    }
                    // A page is tracked only when some keyword's description occurs in the URL;
                    // otherwise nothing is sent.
                    if (isFound) {
                        presenter.trackPage(pageKey)
                    }
                }
            }
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            val presenter = presenter
            // Closes the waiting dialog once the landing page or the web URL has finished loading.
            if (url != null && (url == presenter.landingUrl || url == presenter.webUrl)) {
                presenter.baseView?.dismissWaitingDialog()
            }
            super.onPageFinished(view, url)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // The failing load is cancelled and the waiting dialog is dismissed
            handler?.cancel()
            presenter.baseView?.dismissWaitingDialog()
        }
    }

    /**
     * Every request first gets the matching OkHttp cookies synced into CookieManager. Only the
     * exact kvkUrl is then fetched and served from httpClient; other requests go to the default
     * handling.
     */
    private inner class PinningWebViewClient(private val httpClient: OkHttpClient) :
        PageWebViewClient() {
        /**
         * Also used to split the Content-Type header into the media type and its first parameter.
         */
        private val cookieSeparator = ";"
        private val valueSeparator = "="
        private val defaultCharset = "UTF-8"
        private val charsetKey = "charset"
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    // With a null request this turns into the text "null", which never equals a
                    // stored kvkUrl.
                    val url = request?.url.toString()

                    // Add the cookies of okHttp that belong to the requested host to CookieManager of webView
                    val cookieStore = OkHttpFactory.getCookieManager().cookieStore
                    val requestHost = request?.url?.host
                    // Compared case-insensitively, so a scheme of "HTTPS" also counts as secure.
                    val isHttps = "https".equals(request?.url?.scheme, true)
                    val cookies = if (requestHost == null) {
                        emptyList<HttpCookie>()
                    } else {
                        cookieStore.cookies.filter {
                            HttpCookie.domainMatches(it.domain, requestHost) && (!it.secure || isHttps)
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        val cookieManager = CookieManager.getInstance()
                        for (cookie in cookies) {
                            // Writes each cookie as "name=value;Domain=domain" under the request
                            // URL.
                            cookieManager.setCookie(url, cookie.name + "=" + cookie.value + ";Domain=" + cookie.domain)
                        }
                        // Flushing persists the cookies in CookieManager before the request is
                        // handled.
                        cookieManager.flush()
                    }
                    // Matches only the exact URL stored by showKvkPage; any other URL, including
                    // one that differs only by a query string, is not fetched here.
                    if (kvkUrl == url) {
                        val httpUrl = URL(url)
                        val response = httpClient.newCall(Request.Builder().url(httpUrl).build()).execute()
                        val encodingHeader = "Content-Type"
                        val contentType = response.header(encodingHeader)
                        return if (contentType != null) {
                            val inputStream = response.body()?.byteStream()
                            // For "text/html; charset=utf-8" the media type is "text/html". With
                            // no ";" the whole header is used.
                            val mineType: String = if (contentType.contains(cookieSeparator)) {
                                Regex(cookieSeparator).split(contentType)[0].trim()
                            } else {
                                contentType
                            }
                            var encoding: String =
                                if (contentType.contains(cookieSeparator)) {
                                    val partList = Regex(cookieSeparator).split(contentType)
                                    // Only the first parameter after ";" is read. "text/html;
                                    // boundary=x; charset=iso-8859-9" yields UTF-8, because
                                    // "boundary" does not start with "charset".
                                    val specificPart = partList[1]
                                    val keyValue = Regex(valueSeparator).split(specificPart)
                                    if (keyValue[0].trim().startsWith(charsetKey)) {
                                        // "text/html; charset=utf-8" gives encoding "UTF-8".
                                        keyValue[1].trim().uppercase()
                                    } else {
                                        defaultCharset
                                    }
                                } else {
                                    defaultCharset
                                }
                            // The body stream is handed to the WebView unread, so the page content
                            // comes from the OkHttp call and carries its cookies and client
                            // settings.
                            WebResourceResponse(mineType, encoding, inputStream)
                        } else {
                            // Without a Content-Type header the response is closed and an empty
                            // WebResourceResponse is returned.
                            response.close()
                            WebResourceResponse(null, null, null)
                        }
                    } else {
                        return super.shouldInterceptRequest(view, request)
                    }
                } catch (e: Exception) {
                }
                // Reached only when the try block throws, for example on a network failure in
                // execute() or a malformed URL. The WebView then gets an empty response.
                return WebResourceResponse(null, null, null)
            } else {
                return super.shouldInterceptRequest(view, request)
            }
        }
    }

    /**
     * Moves a full-screen HTML5 video view onto the window's decor view and back, and shifts the
     * WebView's top margin to match.
     */
    private inner class FullscreenChromeClient : WebChromeClient() {
        /**
         * Restored to requestedOrientation when the custom view is hidden.
         */
        private var originalOrientation = 0
        private var customView: View? = null
        private var originalVisibility = 0
        private var videoLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        private var customViewCallback: WebChromeClient.CustomViewCallback? = null
        /**
         * Stays 0 until getDefaultVideoPoster runs, so onHideCustomView would set a zero top
         * margin before that.
         */
        private var statusBarOffset = 0
        override fun getDefaultVideoPoster(): Bitmap? {
            // Computed as toolbar height plus status bar height. For example, 56 plus 24 gives 80,
            // which becomes the WebView's top margin after leaving full screen.
            statusBarOffset = AmountFormatter.getToolbarHeight(this@TaksitMaksitWebViewActivity) +
                AmountFormatter.getStatusBarHeight(this@TaksitMaksitWebViewActivity)
            // A poster bitmap is returned only while a custom view is showing.
            return if (customView == null) {
                null
            } else BitmapFactory.decodeResource(applicationContext.resources, R.drawable.ic_video_poster)
        }

        override fun onHideCustomView() {
            // Clears the hide-navigation and fullscreen flags but keeps the layout flags, so
            // content still lays out behind the system bars.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            setTopMargin(statusBarOffset)
            (window.decorView as FrameLayout).removeView(customView)
            customView = null
            requestedOrientation = originalOrientation
            // Requires a prior onShowCustomView; otherwise the stored callback is null and the !!
            // throws.
            customViewCallback!!.onCustomViewHidden()
            customViewCallback = null
        }

        /**
         * Switches to immersive full screen on KitKat and later, and to hidden bars without
         * immersive mode on older versions.
         */
        override fun onShowCustomView(paramView: View, paramCustomViewCallback: WebChromeClient.CustomViewCallback) {
            window.decorView.systemUiVisibility =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE
                else View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
            // The video covers the whole decor view, so the WebView's margin is dropped while it
            // shows.
            setTopMargin(0)
            // If a custom view is already showing, this call hides it and returns without showing
            // paramView.
            if (customView != null) {
                onHideCustomView()
                return
            }
            customView = paramView
            originalVisibility = window.decorView.systemUiVisibility
            originalOrientation = requestedOrientation
            customViewCallback = paramCustomViewCallback
            (window.decorView as FrameLayout).addView(
                customView,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }

        /**
         * Replaces the WebView's layout params with a shared LinearLayout.LayoutParams whose top
         * margin is i.
         */
        private fun setTopMargin(i: Int) {
            videoLayoutParams.setMargins(0, i, 0, 0)
            findViewById<WebView>(R.id.webView).layoutParams = videoLayoutParams
        }
    }

    /**
     * Order matters: the presenter and the web clients must exist before any load, and the cookie
     * reset must come before the first page so only synced OkHttp cookies reach the site.
     */
    override fun initViews() {
        super.setDisplayHomeAsUpEnabled()
        presenter = InstallmentPresenter(this)
        INGApplication.getInstance()
        interactor = ServiceLocator.createInstance(UnicaOfferService::class.java)
        // This client is the one PinningWebViewClient uses to fetch kvkUrl.
        val httpClient = OkHttpFactory.Factory.create(this, 4)

        pinningClient = PinningWebViewClient(httpClient)

        val webView = findViewById<WebView>(R.id.webView)
        webView.webChromeClient = FullscreenChromeClient()
        val webSettings = webView.settings
        webSettings.loadWithOverviewMode = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.setSupportMultipleWindows(true)
        webSettings.useWideViewPort = true;
        webSettings.allowFileAccess = true
        webSettings.javaScriptEnabled = true
        webView.setPadding(0, 0, 0, 0)
        // Starts at 10 percent zoom; wide viewport and overview mode then fit the page to the
        // screen width.
        webView.setInitialScale(10)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(findViewById(R.id.webView), true)
        }
        findViewById<WebView>(R.id.webView)
            .setWebViewClient(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) pinningClient else PageWebViewClient())
        // isKvk is a one-shot flag: it is cleared here so only the first initViews after
        // markKvkReturn loads the KVK URLs.
        if (isKvk) {
            isKvk = false
            presenter.loadUrlsForKeyword(true, "KVK")
        } else {
            val layoutInfo = findViewById<RelativeLayout>(R.id.rlInfo)
            StringValidator.hide(layoutInfo)
            // Lollipop and later reload the landing page; older versions get the session error
            // dialog, which finishes the activity.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                presenter.view.reloadAfterKvk()
            } else {
                presenter.view.showSessionError()
            }
        }
        // After the session expires the shown-before flag is reset, so the offer can appear again.
        if (UnicaSessionHelper.Companion.isSessionExpired()) {
            AppSession.setTaksitOfferShownBefore(false)
        }
        // Offers are requested only when the session is initialized and enabled and no offer has
        // been shown yet.
        if (presenter.appSession.isInitialized() && presenter.appSession.isEnabled() && !AppSession.isTaksitOfferShownBefore()) {
            presenter.view.registerSessionListener()
        }
    }

    override fun registerSessionListener() {
        UnicaSessionHelper.Companion.refreshOffers(this)
    }

    /**
     * Only the first campaign offer is shown. Setting the flag stops initViews from asking again
     * until the session expires.
     */
    override fun onOffers(response: UnicaGetOffersResponse?) {
        if (response != null && response.campaignOffers != null && response.campaignOffers!!.size > 0) {
            UnicaOfferRouter(
                this,
                response.campaignOffers!![0],
                UnicaInteractionPoint.ING_IP_MBL_TAKSITMAKSIT.toString()
            ).createHandler(UnicaInteractionPoint.ING_IP_MBL_TAKSITMAKSIT.offerType)
                ?.show()

            AppSession.setTaksitOfferShownBefore(true)
        }
    }

    /**
     * Called after the session refresh started by registerSessionListener; it asks for offers at
     * the same interaction point, and the result reaches onOffers.
     */
    override fun onSuccess() {
        val customParameterName = AppSession.getOuterUnicaSessionParameter()
        interactor.getOuterOffers(
            this, customParameterName, UnicaInteractionPoint.ING_IP_MBL_TAKSITMAKSIT.offerCount, UnicaInteractionPoint.ING_IP_MBL_TAKSITMAKSIT.toString(),
            null,
            AppSession.getOuterUnicaCustomerParameter()
        )
    }

    fun onServiceError(error: INGError?) {}
    fun onServiceFailure(error: INGError?) {}

    override fun trackState(
        key: String,
        contextData: HashMap<String, Any>,
        productSelection: AdobeTracker.TrackingType
    ) {
        trackAdobeState(key, contextData, productSelection)
    }

    override fun getContentView(): Int {
        return R.layout.activity_taksit_maksit_web_view
    }

    /**
     * kvkUrl is stored before loadUrl so that shouldInterceptRequest recognises this load.
     */
    override fun showKvkPage(
        logOutUrl: String,
        kvkUrl: String
    ) {
        this.kvkUrl = kvkUrl

        val webView = findViewById<WebView>(R.id.webView)
        webView.loadUrl(this.kvkUrl)
        StringValidator.show(findViewById<RelativeLayout>(R.id.rlInfo))
    }

    override fun onKvkCancelled() {
        presenter.loadUrlsForKeyword(false, "KVK")
    }

    /**
     * An empty kvkUrl means showKvkPage never ran, so the URLs are loaded again as cancelled
     * instead of reloading a blank page.
     */
    override fun onKvkContinue() {
        if (kvkUrl == "") {
            presenter.view.onKvkCancelled()
        } else {
            presenter.view.reloadKvkPage()
        }
    }

    override fun reloadKvkPage() {
        findViewById<WebView>(R.id.webView).loadUrl(kvkUrl)
    }

    /**
     * Reached from onUrlRedirect when the session is usable; continuing depends on an active XID.
     */
    override fun onSessionCheck() {
        if (AppSession.hasActiveXid()) {
            presenter.view.onKvkContinue()
        } else {
            presenter.view.onKvkCancelled()
        }
    }

    override fun showExitConfirmation() {
        // Skips the dialog while the activity is finishing, for example after openIngMobileScheme.
        if (isFinishing) {
            return
        }

        // "Yes" leaves through the local-flow deep link; "No" loads the landing page again.
        createAlertDialog(
            getString(R.string.generic_alert_title),
            getString(R.string.generic_alert_message_taksitmaksit),
            getString(R.string.generic_yes_text),
            DialogInterface.OnClickListener { dialog, which ->
                openIngMobileScheme(localFlowName)
            },
            getString(R.string.generic_no_text),
            DialogInterface.OnClickListener { dialog, which ->
                val webView =
                    findViewById<WebView>(R.id.webView)
                webView.loadUrl(presenter.landingUrl)
            },
            false
        ).show()
    }

    override fun exitToHome() {
        ExternalLoginLauncher.start(this, TaksitMaksitLoginOption())
        finish()
    }

    /**
     * This is the second step of the chain onUrlDecision, onMasakAuthCheck, checkAuthLevel, which
     * then opens the flow result or shows the authorisation error.
     */
    override fun onMasakAuthCheck() {
        if (isMasakAuth) {
            presenter.view.showMasakErrorPage()
        } else {
            presenter.view.checkAuthLevel()
        }
    }

    override fun openFlowResult() {
        openIngMobileScheme(TaksitMaksitWebViewActivity.flowName)
    }

    override fun showAuthorizationError() {
        showAuthorizationMessage(DialogInterface.OnClickListener { dialog, which -> superOnBackPressed() }, false)
    }

    override fun checkAuthLevel() {
        if (AuthLevelChecker.hasAuthLevel(AuthLevelTypeEnum.Full)) {
            presenter.view.openFlowResult()
        } else {
            presenter.view.showAuthorizationError()
        }
    }

    override fun showMasakErrorPage() {
        val webView = findViewById<WebView>(R.id.webView)
        webView.loadUrl(presenter.landingUrl)

        // Closing the error dialog calls superOnBackPressed, which leaves the activity by the base
        // back handling instead of confirmExit.
        showMasakError(DialogInterface.OnClickListener { dialog, which -> superOnBackPressed() })
    }

    override fun onUrlRedirect(url: String) {
        // Stops the redirect load before the session check decides where to go next.
        findViewById<WebView>(R.id.webView).stopLoading()

        // An unusable session sends the user to the exit confirmation instead of the KVK checks.
        if (appSession.isInitialized() && appSession.isEnabled()) {
            presenter.view.onSessionCheck()
        } else {
            presenter.view.showExitConfirmation()
        }
    }

    override fun onUrlDecision(url: String) {
        if (AppSession.hasActiveXid()) {
            presenter.view.onMasakAuthCheck()
        } else {
            presenter.view.exitToHome()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_taksit_maksit_webview, menu)
        return true
    }

    /**
     * The home arrow asks for confirmation like the back key; the info item opens the
     * Taksit_Maksit_Bilgilendirme info page.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                confirmExit()
                return true
            }
            R.id.action_info -> {
                openInfoPage(InfoCodeEnum.Taksit_Maksit_Bilgilendirme)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Back never leaves directly; it always asks through confirmExit.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    private fun openIngMobileScheme(flowName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("ingmobile://$flowName"))
        intent.putExtra("IS_FLOW_TAKSITMAKSIT", true)
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        startActivity(intent)
        finish()
    }

    override fun shouldPauseClientTimer(): Boolean {
        return true
    }

    /**
     * After any presenter error, closing the message sends the WebView back through openLanding.
     */
    override fun onError(error: INGError?) {
        showErrorMessage(error, DialogInterface.OnClickListener { dialog, which ->
            val presenter =
                this@TaksitMaksitWebViewActivity.presenter
            presenter.openLanding()
        })
    }

    override fun goToDashboard() {
        finishAndGotoDashboard()
    }

    /**
     * Loads the landing page again and tracks it under the presenter's current pageKey.
     */
    override fun reloadAfterKvk() {
        findViewById<WebView>(R.id.webView).loadUrl(presenter.landingUrl)
        presenter.trackPage(presenter.pageKey)
    }

    /**
     * OK goes to openLanding. Cancel has no listener, so the dialog simply closes and the user
     * stays on the page.
     */
    private fun confirmExit() {
        createAlertDialog(
            getString(R.string.generic_alert_title),
            getString(R.string.generic_alert_message_taksitmaksit_exit),
            getString(R.string.generic_ok_text),
            DialogInterface.OnClickListener { dialog, which -> presenter.openLanding() },
            getString(R.string.generic_cancel_text),
            null,
            false
        ).show()
    }

    /**
     * Finishes the given activity on any button; showSessionError uses it.
     */
    internal class FinishOnClickListener(private val activity: TaksitMaksitWebViewActivity) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            activity.finish()
        }
    }

    /**
     * Both this and superOnBackPressed call the base onBackPressed, bypassing the override that
     * opens confirmExit.
     */
    override fun exitActivity() {
        super.onBackPressed()
    }

    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    /**
     * Shown in initViews below Lollipop; its only button finishes the activity.
     */
    override fun showSessionError() {
        createAlertDialog(
            getString(R.string.generic_alert_title),
            getString(R.string.generic_alert_message_session_error_taksitmaksit),
            getString(R.string.generic_ok_text),
            TaksitMaksitWebViewActivity.FinishOnClickListener(this@TaksitMaksitWebViewActivity),
            false
        ).show()
    }

    /**
     * Companion state is shared by all instances, so markKvkReturn affects the next initViews of
     * any instance.
     */
    companion object {
        /**
         * Lowercased to "hybridconsumerloan" and used by openFlowResult as the deep-link host.
         */
        private val flowName = "Hybridconsumerloan".lowercase()
        private var isKvk = false
        fun markKvkReturn() {
            isKvk = true
        }
    }
}
