/*
 * Shows a contract agreement passed in through the launching intent as a column of page images in
 * a WebView, then reports the user's choice back to the caller. initViews checks the required
 * extras and sets up the WebView. It wires accept and decline to setResult, then builds the HTML
 * from the agreement pages. The caller must put the FrameContract under the key from
 * getAgreementContentKey and a component tag under "activity_cont_component_tag", or initViews
 * throws.
 */
package com.dorvevel.ingmobil.activity.insurance.new_insurance

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.networking.model.common.FrameContract

class InfoContractAgreementActivity : BaseActivity() {
    private lateinit var wvAgreementContent: WebView


    override fun initViews() {
        hideActionBar()
        // Both extras are checked up front, so a wrongly built intent fails at once with a
        // RuntimeException instead of showing a blank page.
        if (intent.extras == null || !intent.extras!!.containsKey(agreementContentKey)) {
            throw RuntimeException("Agreement content must be provided with PARAM_AGREEMENT_CONTENT")
        }
        if (!intent.extras!!.containsKey("activity_cont_component_tag")) {
            throw RuntimeException("Component tag must be provided with PARAM_COMPONENT_TAG")
        }
        // A key that is present but holds null still passes the check above and yields null here;
        // the title then stays empty and the page holds only the html wrapper.
        val agreementContent =
            intent.extras!!.getSerializable(agreementContentKey) as FrameContract?
        val componentTag = intent.extras!!.getString("activity_cont_component_tag")
        (findViewById<View>(R.id.tv_page_title) as TextView).text = agreementContent?.title
        wvAgreementContent = findViewById<View>(R.id.wv_agreement_content) as WebView
        wvAgreementContent.webChromeClient = WebChromeClient()
        wvAgreementContent.setPadding(0, 0, 0, 0)
        // Starting at 10 percent with overview mode and a wide viewport opens zoomed out so the
        // 100%-wide images fit the screen, and built-in zoom lets the user enlarge them.
        wvAgreementContent.setInitialScale(10)
        wvAgreementContent.settings.setLoadWithOverviewMode(true)
        wvAgreementContent.settings.setJavaScriptCanOpenWindowsAutomatically(true)

        wvAgreementContent.settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        wvAgreementContent.settings.setSupportMultipleWindows(true)
        wvAgreementContent.settings.setUseWideViewPort(true)
        wvAgreementContent.settings.setBuiltInZoomControls(true)
        wvAgreementContent.settings.setAllowFileAccess(false)

        findViewById<View>(R.id.ivBack).visibility = View.GONE
        findViewById<View>(R.id.ivForward).visibility = View.GONE

        val tvAcceptButton = findViewById<View>(R.id.tv_accept_agreement) as TextView
        tvAcceptButton.setText(R.string.bannered_dialog_ok)
        tvAcceptButton.setOnClickListener(View.OnClickListener {
            val returnIntent = Intent()
            // Both buttons echo the component tag so the caller can tell which component's
            // agreement was answered; only the result code differs.
            returnIntent.putExtra("activity_cont_component_tag", componentTag)
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        })

        val tvDeclineButton = findViewById<View>(R.id.tv_decline_agreement) as TextView
        tvDeclineButton.setText(R.string.authentication_cancel_button)
        tvDeclineButton.setOnClickListener(View.OnClickListener {
            val returnIntent = Intent()
            returnIntent.putExtra("activity_cont_component_tag", componentTag)
            setResult(Activity.RESULT_CANCELED, returnIntent)
            finish()
        })

        // Each agreement page is a base64-encoded PNG shown as an image
        var htmlData = "<html>"
        // Each agreements entry becomes one img tag, so two pages give
        // "<html><img…/><br/><img…/><br/></html>"; a null list leaves "<html></html>".
        if (agreementContent != null) {
            agreementContent.agreements?.let {
                it.forEach { agreement ->
                    htmlData += "<img width='100%' src='data:image/png;base64, $agreement'/><br/>"
                }
            }
        }
        htmlData += "</html>"
        wvAgreementContent.loadData(htmlData, "text/html; charset=UTF-8", null)
    }

    override fun getContentView(): Int {
        return R.layout.activity_agreement_content
    }

    companion object {
        /**
         * The caller puts the FrameContract extra under this key. JvmStatic on the getter lets
         * Java callers read it as a static method.
         */
        private var agreementContentKey = "agreementContent"

        @JvmStatic
        fun getAgreementContentKey(): String {
            return agreementContentKey
        }
    }
}
