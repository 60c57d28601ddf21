/*
 * Shows an e-Government confirmation screen and, once the user accepts, opens a server-supplied
 * URL in an external browser. initViews issues a visibility request through
 * EGovernmentRequestHelper, handing it the presenter, and wires up the two buttons. Results come
 * back through the EGovernmentView callbacks: onVisibilityLoaded reveals the confirmation texts,
 * onDataLoaded launches the browser, and showError offers a choice between the dashboard and
 * logging out.
 */
package com.dorvevel.ingmobil.activity.egovernment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.SplashScreenActivity
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.response.user_operations.GetEGovernmentDataResponse
import com.dorvevel.networking.model.response.user_operations.GetEGovernmentVisibilityResponse
import unnamed.AdobeTracker
import unnamed.EGovernmentPresenter
import unnamed.EGovernmentRequestHelper
import unnamed.EGovernmentView

class EGovernmentActivity : BaseActivity(), EGovernmentView {
    private val presenter = EGovernmentPresenter(this)
    override fun getContentView() = R.layout.activity_e_government


    private lateinit var egovernmentContainer: LinearLayout
    private lateinit var egovernmentText0: TextView
    private lateinit var egovernmentText1: TextView
    private lateinit var egovernmentText2: TextView
    private lateinit var pButton: TextView
    private lateinit var nButton: TextView


    /**
     * Reveals the hidden container and fills the three text views from the confirmation list. The
     * list must hold at least three entries, or indexing throws; any entries after the third are
     * ignored.
     */
    override fun onVisibilityLoaded(response: GetEGovernmentVisibilityResponse) {

        egovernmentContainer.visibility = View.VISIBLE
        egovernmentText0.text = response.EGovernmentConfirmTextList[0]
        egovernmentText1.text = response.EGovernmentConfirmTextList[1]
        egovernmentText2.text = response.EGovernmentConfirmTextList[2]

    }

    override fun onDataLoaded(response: GetEGovernmentDataResponse) {

        trackAdobeState("edevlet_giris_sifre_success", AdobeTracker.TrackingType.Firebase)


        val eGovURL = response.EGovernmentURL


        // Wrapping the view intent in a chooser makes the user pick a browser on every launch
        // instead of silently using a default handler.
        val myIntent = Intent(Intent.ACTION_VIEW)
        myIntent.data = Uri.parse(eGovURL)
        startActivity(Intent.createChooser(myIntent, "Tarayıcı Seçin"))

        // Finishing here means that coming back from the browser does not return the user to the
        // confirmation screen.
        finish()

    }

    override fun initViews() {

        trackAdobeState("edevlet_giris_sifre", AdobeTracker.TrackingType.Firebase)


        EGovernmentRequestHelper().getEGovernmentVisibility(presenter)


        setTitle(R.string.egovernment_title)
        egovernmentContainer = findViewById(R.id.account_statement_container)
        egovernmentText0 = findViewById(R.id.egovernment_text0)
        egovernmentText1 = findViewById(R.id.egovernment_text1)
        egovernmentText2 = findViewById(R.id.egovernment_text2)
        pButton = findViewById(R.id.popup_positive_button)
        nButton = findViewById(R.id.popup_negative_button)



        // The action bar and its up arrow are set up only when the theme provides an action bar.
        if (supportActionBar != null) {
            supportActionBar!!.show()
            setDisplayHomeAsUpEnabled()
        }

        // Each tap sends a new data request, which ends in onDataLoaded or showError. Nothing
        // stops repeated taps from sending repeated requests.
        pButton.setOnClickListener {
            EGovernmentRequestHelper().requestEGovernmentData(this.presenter)
        }

        nButton.setOnClickListener {
            this.finish()

        }


    }

    /**
     * Either choice closes the dialog. The first option opens the dashboard and finishes this
     * screen. The second logs the session out and restarts at the splash screen with NEW_TASK and
     * CLEAR_TASK, which removes every earlier screen from the back stack.
     */
    override fun showError(error: INGError) {
        createAlertDialog(
            getString(R.string.egovering_error_title),
            getString(R.string.service_error),
            getString(R.string.continue_with_ing),
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                DashboardActivity.start(this)
                finish()
            },

            getString(R.string.exit),

            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                INGApplication.getInstance().appSession.logout()
                val splashActivity = Intent(this, SplashScreenActivity::class.java)
                splashActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(splashActivity)

            },
            false
        ).show()

    }


}
