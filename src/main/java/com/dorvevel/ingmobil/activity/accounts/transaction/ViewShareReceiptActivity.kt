/*
 * Shows a receipt as HTML in a WebView and lets the user share it as a PNG image. start puts the
 * receipt and transaction type into the launch intent. initViews reads them back, wires the cancel
 * and share buttons, and asks OperationService for the HTML, passing this activity as the
 * callback. onReceiptHtml keeps the description and renders the HTML. onForwardClicked draws the
 * WebView into a cached file and shares it through a FileProvider URI, with the description as
 * text.
 */
package com.dorvevel.ingmobil.activity.accounts.transaction

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.v4.content.FileProvider
import android.webkit.WebView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.SectionButtonsView
import com.dorvevel.networking.model.common.Receipt
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.request.receipt.GetReceiptHtmlResponse
import java.io.File
import java.io.FileOutputStream
import unnamed.OperationService
import unnamed.ReceiptHtmlCallback

class ViewShareReceiptActivity : BaseActivity(), ReceiptHtmlCallback, SectionButtonsView.OnSectionButtonsListener {
    private lateinit var wvContent: WebView
    /**
     * Set by onReceiptHtml, so if the user shares before the response arrives, the shared text
     * stays empty.
     */
    private var receiptDescription: String = ""

    companion object {
        private val EXTRA_RECEIPT = "extraParamReceipt"
        private val EXTRA_TRANSACTION_TYPE = "extraParamTransactionType"

        /**
         * Both values go in as serializable extras under the keys initViews checks, so launching
         * the screen without them makes initViews throw.
         */
        fun start(context: Context, receipt: Receipt, transactionType: TransactionType) {
            val intent = Intent(context, ViewShareReceiptActivity::class.java)
            intent.putExtra(EXTRA_RECEIPT, receipt)
            intent.putExtra(EXTRA_TRANSACTION_TYPE, transactionType)
            context.startActivity(intent)
        }
    }

    override fun initViews() {
        hideActionBar()
        wvContent = findViewById(R.id.receipt_share_web_view) as WebView
        val sectionButtons = findViewById(R.id.receipt_share_section_buttons) as SectionButtonsView
        sectionButtons.setOnSectionButtonsListener(this)
        sectionButtons.setState(SectionButtonsView.ButtonState.PREVIOUS_AND_FORWARD)
        sectionButtons.setPreviousText(getString(R.string.cancel))
        sectionButtons.setForwardText(getString(R.string.app_share))
        sectionButtons.hideForwardIndicator()
        // Checking both keys first turns a missing extra into an explicit exception with a
        // message, instead of a failed cast on null.
        if (intent.extras == null || !intent.extras.containsKey(EXTRA_RECEIPT) || !intent.extras.containsKey(EXTRA_TRANSACTION_TYPE)) {
            throw RuntimeException("Receipt must be provided with EXTRA_RECEIPT and EXTRA_TRANSACTION_TYPE extra.")
        }
        val receipt = intent.extras.getSerializable(EXTRA_RECEIPT) as Receipt
        val type = intent.extras.getSerializable(EXTRA_TRANSACTION_TYPE) as TransactionType
        // The HTML comes back asynchronously through onReceiptHtml, because this activity is
        // passed as the callback.
        OperationService().loadReceiptHtml(receipt, type, this)
    }

    override fun getContentView(): Int {
        return R.layout.fragment_view_share_receipt
    }

    override fun onPreviousClicked() {
        finish()
    }

    override fun onReceiptHtml(response: GetReceiptHtmlResponse) {
        receiptDescription = response.description
        // Overview mode plus a wide viewport fits the receipt page to the screen width, and pinch
        // zoom stays available while the on-screen zoom buttons are hidden.
        wvContent.settings.setLoadWithOverviewMode(true)
        wvContent.settings.useWideViewPort = true
        wvContent.settings.builtInZoomControls = true
        wvContent.settings.displayZoomControls = false
        wvContent.setBackgroundColor(Color.TRANSPARENT)
        wvContent.loadDataWithBaseURL(null, response.htmlContent, "text/html", "UTF-8", null)
    }

    override fun onForwardClicked() {
        val webView = wvContent
        webView.setDrawingCacheEnabled(true)
        webView.buildDrawingCache()
        // Render the receipt into cache/images/image.png before sharing it
        if (webView.measuredWidth != 0 && webView.measuredHeight != 0) {
            // ARGB_8888 takes 4 bytes per pixel, so a 1080 by 3000 view needs about 13 MB.
            val bitmap = Bitmap.createBitmap(webView.measuredWidth, webView.measuredHeight, Bitmap.Config.ARGB_8888)
            "w: ${webView.measuredWidth}"
            "h: ${webView.measuredHeight}"
            val canvas = Canvas(bitmap)
            // Filling with white first keeps the PNG opaque, since the WebView background was made
            // transparent.
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(bitmap, 0f, bitmap.height.toFloat(), Paint())
            webView.draw(canvas)
            try {
                val cachePath = File(cacheDir, "images")
                cachePath.mkdirs()
                val fileOutputStream = FileOutputStream("$cachePath/image.png")
                // PNG is lossless, so the quality value of 100 has no effect. A false result from
                // compress stops the share.
                val written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                fileOutputStream.close()
                if (!written) {
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }

        } else {
            return
        }
        // This rebuilds the path written above. getUriForFile needs a provider declared with the
        // authority packageName.fileprovider and a path covering cache/images, or it throws.
        val imagePath = File(cacheDir, "images")
        val newFile = File(imagePath, "image.png")
        val contentUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", newFile)
        if (contentUri != null) {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            // This read grant lets the receiving app open the content URI without storage
            // permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(contentUri, contentResolver.getType(contentUri))
            intent.putExtra(Intent.EXTRA_STREAM, contentUri)
            intent.putExtra(Intent.EXTRA_TEXT, receiptDescription)
            startActivity(Intent.createChooser(intent, ""))
        }
    }
}
