/*
 * Shows a fast-track QR code for either the domestic or the abroad region. initViews reads the
 * region from the intent and loads the usage count. onCountLoaded shows remaining/total and then
 * requests a code, asking the user first when no pass percentage exists for that region.
 * onCodeLoaded fills in the code, expiry date and gate list and draws the QR bitmap. Regeneration
 * depends on the flags overrideCode, regenerateRequested and countAlertShown, so that one count
 * reload follows the new code. Leaving the screen goes to the dashboard when it was opened from
 * login; otherwise it returns RESULT_OK if a code was received.
 */
package com.dorvevel.ingmobil.activity.fast_track

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.IngButtonView
import com.dorvevel.networking.model.response.fast_track.FastTrackDetail
import com.dorvevel.networking.model.response.fast_track.GetFastTrackCodeResponse
import com.dorvevel.networking.model.response.fast_track.GetFastTrackCountResponse
import java.util.EnumMap
import unnamed.FastTrackService
import unnamed.AmountFormatter2
import unnamed.Region
import unnamed.UiExtensionsKt.show

class FastTrackQrCodeActivity : BaseActivity(), FastTrackService.FastTrackListener {

    private var fastTrackUrl: String? = null
    private var fastTrackCode: String? = null
    lateinit var fastTrackType: Region
    private val presenter = FastTrackService()
    /**
     * Stays at -1 until the first count response arrives, so the regenerate dialog leaves out its
     * extra question before then.
     */
    private var remainingCount = -1
    private var fromLogin = false
    private var overrideCode = false
    private var countResponse: GetFastTrackCountResponse? = null
    private var countAlertShown = false
    private var regenerateRequested = false

    override fun getContentView() = R.layout.activity_fast_track_qr_code

    override fun initViews() {
        // The region extra must be present and castable to Region. fastTrackType is lateinit and
        // is read right below when the title is chosen.
        intent?.let {
            fastTrackType = it.getSerializableExtra(FASTTRACK_TYPE) as Region
            fromLogin = it.getBooleanExtra("isFromLogin", false)
        }
        supportActionBar?.let {
            it.setTitle(if (fastTrackType == Region.DOMESTIC) getString(R.string.fast_track_domestic) else getString(R.string.fast_track_abroad))
            if (fromLogin == true) {
                it.show()
            }
            setDisplayHomeAsUpEnabled()
        }

        overrideCode = false
        loadFastTrackCount()

        findViewById<IngButtonView>(R.id.btnShare).setOnClickListener {
            // A null or empty URL counts as length 0, so nothing is shared before a code has
            // loaded.
            if (0 < fastTrackUrl?.length ?: 0) {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.fast_track_qrcode_tag_line) + fastTrackUrl!!)
                intent.type = "text/plain"
                startActivity(Intent.createChooser(intent, ""))
            }
        }

        findViewById<IngButtonView>(R.id.btnGenerateNewQrCode).setOnClickListener {
            createAlertDialog(getString(R.string.ing_text_warning), getString(R.string.regenerate_qrcode) + if (remainingCount > 0) "\n\n" + getString(R.string.do_you_want) else "",
                getString(R.string.getAgain),
                DialogInterface.OnClickListener { dialog, which ->
                    overrideCode = true
                    regenerateRequested = true
                    loadFastTrackCount()
                },
                getString(R.string.ing_cancel),
                DialogInterface.OnClickListener { _, _ -> },
                true).show()
        }
    }

    private fun loadFastTrackCount() {
        FastTrackService.loadFastTrackCount(fastTrackType == Region.DOMESTIC, this)
    }

    private fun requestFastTrackCode() {
        FastTrackService.requestFastTrackCode(fastTrackType == Region.DOMESTIC, overrideCode, this)
    }

    override fun onCountLoaded(response: GetFastTrackCountResponse) {
        remainingCount = response.remainingFastTrackCount
        findViewById<TextView>(R.id.tvRemainingFastTrackCount).text = "" + response.remainingFastTrackCount + " / " + response.totalFastTrackCount
        countResponse = response
        // True when the last pass percentage for the current region is null or empty. In that case
        // the user must confirm before a code is requested.
        val hasCodeOldPass = fastTrackType === Region.ABROAD && (response.lastAbroadCodePassPercentage == null || response.lastAbroadCodePassPercentage.isEmpty()) ||
                fastTrackType === Region.DOMESTIC && (response.lastDomesticCodePassPercentage == null || response.lastDomesticCodePassPercentage.isEmpty())
        // Trace of a regeneration: the first count response requests a code because
        // countAlertShown is false. onCodeLoaded then sets countAlertShown and reloads the count.
        // The second count response skips the request and clears both flags, so the refreshed
        // count is shown without asking for a second code.
        if (!countAlertShown) {
            if (hasCodeOldPass) {
                createAlertDialog(getString(R.string.ing_text_warning),
                    getString(R.string.has_code_old_msg),
                    getString(R.string.has_code_old_positive),
                    DialogInterface.OnClickListener { dialog, which ->
                        requestFastTrackCode()
                    },
                    getString(R.string.ing_text_ok),
                    DialogInterface.OnClickListener { dialog, which -> onBackPressed() },
                    false).show()
            } else {
                requestFastTrackCode()
            }
        }
        if (regenerateRequested && countAlertShown) {
            regenerateRequested = false
            countAlertShown = false
        }
        countResponse?.let {
            showUsage(it.availableGates)
        }
    }

    override fun onCodeLoaded(response: GetFastTrackCodeResponse) {
        // Safe to dereference only because codes are requested solely from onCountLoaded, after
        // countResponse has been stored.
        showUsage(countResponse!!.availableGates)

        show(findViewById(R.id.llRoot))

        fastTrackUrl = response.fastTrackUrl
        fastTrackCode = response.fastTrackCode
        findViewById<TextView>(R.id.tvFastTrackTypeInfo).text = getString(if (fastTrackType == Region.DOMESTIC) R.string.fast_track_domestic_info else R.string.fast_track_abroad_info)
        findViewById<TextView>(R.id.tvFastTrackCode).text = response.fastTrackCode
        findViewById<TextView>(R.id.tvFastTrackExpireDate).text = AmountFormatter2.formatDate(response.expireDate)
        findViewById<LinearLayout>(R.id.llFastTrackExpireDate).visibility = View.VISIBLE
        show(findViewById(R.id.btnShare))
        findViewById<IngButtonView>(R.id.btnGenerateNewQrCode).setTopLineVisibility(View.GONE)
        if (null != fastTrackCode) {
            val qrCodeWriter = QRCodeWriter()
            // Converts 220 dp to pixels, rounded to the nearest pixel; for example, at density 2.0
            // this gives 220*2.0+0.5 = 440.5, which becomes 440.
            val size = (220 * resources.displayMetrics.density + 0.5f).toInt()
            try {
                val hintMap = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
                // A margin of 0 drops the quiet-zone border, so the matrix fills the whole
                // requested size.
                hintMap.put(EncodeHintType.MARGIN, 0)
                val byteMatrix = qrCodeWriter.encode(fastTrackCode!!, BarcodeFormat.QR_CODE, size, size, hintMap)
                val matrixWidth = byteMatrix.width
                val matrixHeight = byteMatrix.height
                // Each pixel is copied one at a time with (i, j) as (x, y). Set bits become black
                // and clear bits white, and RGB_565 is enough for two colours.
                val bmp = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.RGB_565)
                for (i in 0 until matrixWidth)
                    for (j in 0 until matrixHeight)
                        bmp.setPixel(i, j, if (byteMatrix.get(i, j)) Color.BLACK else Color.WHITE)
                findViewById<ImageView>(R.id.ivQrCode).setImageBitmap(bmp)
            } catch (e: WriterException) {
                e.printStackTrace()
            }

        }

        if (regenerateRequested) {
            if (!countAlertShown) {
                countAlertShown = true
            }
            loadFastTrackCount()
        }
    }

    /**
     * Builds a header line followed by one line per gate, each ending in a newline. A null list
     * leaves the current text untouched, and an empty list shows only the header.
     */
    private fun showUsage(availableGates: List<String>?) {
        if (availableGates != null) {
            var usage = getString(R.string.fast_track_usage) + "\n"
            for (line in availableGates!!) usage += line + "\n"
            findViewById<TextView>(R.id.tvFastTrackUsage).text = usage
        }
    }

    override fun onDetailLoaded(detail: FastTrackDetail) {}

    companion object {

        private const val FASTTRACK_TYPE = "fastTrackType"

        /**
         * A requestCode above 0 starts the screen for a result; 0 or below starts it plainly. The
         * isFromLogin extra is never set here, so screens started this way do not go to the
         * dashboard on exit.
         */
        fun start(activity: BaseActivity, fastTrackType: Region, requestCode: Int) {
            val i = Intent(activity, FastTrackQrCodeActivity::class.java).putExtra(FASTTRACK_TYPE, fastTrackType)
            if (requestCode > 0) {
                activity.startActivityForResult(i, requestCode)
            } else {
                activity.startActivity(i)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_confirmation, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            exitScreen()
            return true
        }
        return super.onOptionsItemSelected(item)

    }

    override fun onBackPressed() {
        exitScreen()
    }

    /**
     * Shared by the up button and the back button, so both exit the same way. RESULT_OK is set
     * only once a code has loaded; otherwise the caller gets the default result.
     */
    private fun exitScreen() {
        if (fromLogin) {
            finishAndGotoDashboard()
        } else {
            if (fastTrackCode != null) {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
    }
}
