/*
 * Shows a loan agreement, passed as a serialized FrameContract in the launching intent, as a title
 * above a web view of its base64 PNG pages, and lets the user accept or reject it. initViews
 * checks both required extras, sets up the web view, then builds one HTML page from the agreements
 * and loads it. Accepting returns RESULT_OK with the component tag; rejecting only finishes, so
 * the caller gets RESULT_CANCELED.
 */
package com.dorvevel.ingmobil.activity.corporateloan.application

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.networking.model.common.FrameContract

class CorporateLoanAgreementActivity : BaseActivity() {
    override fun getContentView(): Int
        = R.layout.activity_corporate_loan_agreement

    private lateinit var agreementWebView: WebView


    override fun initViews() {
        hideActionBar()
        // A missing extra throws here rather than showing an empty agreement.
        if (intent.extras == null || !intent.extras!!.containsKey(AGREEMENT_CONTENT_EXTRA)) {
            throw RuntimeException("Agreement content must be provided with PARAM_AGREEMENT_CONTENT")
        }
        if (!intent.extras!!.containsKey("activity_cont_component_tag")) {
            throw RuntimeException("Component tag must be provided with PARAM_COMPONENT_TAG")
        }

        val frameContract = intent.extras!!.getSerializable(AGREEMENT_CONTENT_EXTRA) as FrameContract
        val componentTag = intent.extras!!.getString("activity_cont_component_tag")
        (findViewById<View>(R.id.agreement_title) as TextView).text = frameContract.title
        agreementWebView = findViewById<View>(R.id.agreement_web_view) as WebView
        agreementWebView.settings.loadWithOverviewMode = true
        agreementWebView.settings.javaScriptCanOpenWindowsAutomatically = true
        agreementWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        agreementWebView.settings.setSupportMultipleWindows(true)
        agreementWebView.settings.useWideViewPort = true
        agreementWebView.settings.builtInZoomControls = true
        agreementWebView.settings.allowFileAccess = false
        agreementWebView.setPadding(0, 0, 0, 0)
        // With a wide viewport and overview mode, the 10 percent starting scale opens zoomed out
        // so the full-width images fit, and the zoom controls let the user enlarge them.
        agreementWebView.setInitialScale(10)
        findViewById<View>(R.id.ivBack).visibility = View.GONE
        findViewById<View>(R.id.ivForward).visibility = View.GONE
        (findViewById<View>(R.id.reject_action) as TextView).apply {
            setText(R.string.reject)
            setOnClickListener { finish() }
        }
        (findViewById<View>(R.id.accept_action) as TextView).apply {
            setText(R.string.accept)
            setOnClickListener {
                // The result carries the same component tag that arrived in the launching intent.
                setResult(Activity.RESULT_OK, Intent()
                        .apply { putExtra("activity_cont_component_tag", componentTag) })
                finish()
            }
        }
        // Each agreement string becomes a full-width PNG data URI on its own line, so an empty
        // list gives a blank page.
        var agreementHtml = "<html>"
        frameContract.agreements.forEach { agreement ->
            agreementHtml += "<img width='100%' src='data:image/png;base64, $agreement'/><br/>"
        }
        agreementHtml += "</html>"
        agreementWebView.loadData(agreementHtml, "text/html; charset=UTF-8", null)
    }

    companion object {
        var AGREEMENT_CONTENT_EXTRA = "agreementContent"
    }
}
