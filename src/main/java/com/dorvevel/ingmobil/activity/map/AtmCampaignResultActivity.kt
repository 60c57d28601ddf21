/*
 * Shows the result of a commission package purchase made from an ATM campaign. initViews reads a
 * params string from the launching intent, attaches an ExecuteCommissionPresenter and asks it to
 * execute the payment; the presenter answers through onResult or onError, and both lead into
 * showResult. showResult fills the text rows, adds an OK row to llActions, loads a success or
 * warning GIF and runs a StaggeredAnimator over the views. On success, the end of that animation
 * navigates to the CommissionPackageSales transaction. The presenter is attached in initViews and
 * detached in onDestroy.
 */
package com.dorvevel.ingmobil.activity.map

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.request.payment.ExecuteCommissionPackageSalesResponse
import pl.droidsonroids.gif.GifImageView
import pl.droidsonroids.gif.GifDrawable
import unnamed.CommissionPackageSalesCallback
import android.support.v4.content.ContextCompat
import unnamed.AmountFormatter2
import unnamed.BlurBackground
import unnamed.ErrorLogger
import unnamed.ExecuteCommissionPresenter
import unnamed.StaggeredAnimator
import unnamed.TransactionNavigator
import java.io.IOException

/**
 * Implements CommissionPackageSalesCallback so the presenter can report back through onResult and
 * onError.
 */
class AtmCampaignResultActivity : BaseActivity(), CommissionPackageSalesCallback {
    /**
     * Assigned in initViews; onDestroy reads it, so destroying the activity before initViews has
     * run would throw for an uninitialized lateinit.
     */
    private lateinit var presenter: ExecuteCommissionPresenter
    /**
     * Stays an empty string when the intent carries no params.
     */
    private var params: String = ""

    override fun initViews() {
        // Two fallbacks give an empty string: the getString default covers a missing key, and the
        // elvis covers a null extras bundle.
        params = intent.extras?.getString(EXTRA_PARAMS, "") ?: ""
        // JELLY_BEAN is API 16, so the blurred, tinted background is applied only from API 17
        // upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            BlurBackground
                    .getInstance()
                    .withLightAlpha()
                    .withTint(ContextCompat.getColor(applicationContext, R.color.help_password_blur_tint))
                    .applyBackground(this)
        }
        // attach runs before executeCommissionPayment so the presenter already has this activity
        // as its callback target when it answers.
        presenter = ExecuteCommissionPresenter()
        presenter.attach(this)
        presenter.executeCommissionPayment(params)
    }

    override fun onResult(response: ExecuteCommissionPackageSalesResponse) {
        showResult(true, response.message)
    }

    override fun onError(e: INGError?) {
        // A null error shows nothing, so the screen keeps its initial state.
        e?.let { showResult(false, it.message) }
    }

    /**
     * Fills the result screen for both outcomes; success picks the text and the GIF, and decides
     * whether the animation end navigates onward.
     */
    @SuppressLint("ResourceType")
    private fun showResult(success: Boolean, message: String) {
        val tvLL1Content1 = findViewById<TextView>(R.id.tvLL1Content1)
        val tvLL1Content2 = findViewById<TextView>(R.id.tvLL1Content2)
        val tvLL2Content1 = findViewById<TextView>(R.id.tvLL2Content1)
        val tvLL2Content2 = findViewById<TextView>(R.id.tvLL2Content2)
        val tvLL3Content1 = findViewById<TextView>(R.id.tvLL3Content1)
        val llActions = findViewById<LinearLayout>(R.id.llActions)
        val tvLeftButton = findViewById<TextView>(R.id.tvLeftButton)
        val tvRightButton = findViewById<TextView>(R.id.tvRightButton)

        // Success shows the payment-done text with the success GIF; failure hides that row and
        // switches to the warning GIF.
        tvLL1Content1.setText(R.string.deposit_value_payment_done)
        tvLL1Content1.visibility = View.VISIBLE
        var icon = R.raw.success_animation
        if (!success) {
            tvLL1Content1.visibility = View.GONE
            icon = R.raw.closure_warning_animation
        }

        // The server message goes in the third row for both outcomes.
        tvLL3Content1.text = message
        tvLL3Content1.visibility = View.VISIBLE

        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflated with attachToRoot false so it takes llActions' layout params without being
        // added; it is added explicitly below, between two dividers.
        val finishView = inflater.inflate(R.layout.row_clickable_item, llActions, false)
        val btnFinish = finishView.findViewById<View>(R.id.tvClickableItemLabel) as TextView
        btnFinish.text = getString(R.string.btn_ok)
        btnFinish.setOnClickListener { finishAndGotoDashboard() }

        // The cast needs llActions' params to be LinearLayout.LayoutParams; only the top margin is
        // non-zero (100 dp through dpToPx).
        val lp = llActions.layoutParams as LinearLayout.LayoutParams
        lp.setMargins(AmountFormatter2.dpToPx(0.0), AmountFormatter2.dpToPx(100.0), AmountFormatter2.dpToPx(0.0), AmountFormatter2.dpToPx(0.0))
        llActions.addView(inflater.inflate(R.layout.cell_list_divider_top, llActions, false))
        llActions.addView(finishView)
        llActions.addView(inflater.inflate(R.layout.cell_list_divider_top, llActions, false))
        llActions.visibility = View.VISIBLE

        // Stays 0 if the GIF cannot be read, and that 0 is what the animator then receives.
        var duration = 0

        try {
            findViewById<GifImageView>(R.id.successAnimationIcon).setImageResource(icon)
            // The GIF is decoded a second time only to read its duration in milliseconds.
            val asset = GifDrawable(resources, icon)
            duration = asset.duration
        } catch (e: IOException) {
            e.message
            ErrorLogger.logError()
        }

        // The anonymous subclass keeps the base onAnimationEnd behaviour and adds navigation only
        // for success; on failure the user leaves through the OK row.
        object : StaggeredAnimator(this, duration) {
            override fun onAnimationEnd(animation: Animation) {
                super.onAnimationEnd(animation)
                if (success)
                    TransactionNavigator.navigate(this@AtmCampaignResultActivity, TransactionType.CommissionPackageSales)
            }
        }.also { animator ->
            animator.animateGroups(arrayListOf<List<View>>(
                    arrayListOf(tvLL1Content1, tvLL1Content2),
                    arrayListOf(tvLL2Content1, tvLL2Content2),
                    arrayListOf(llActions)))
            // The left button is animated directly, the right one through the delayed variant.
            animator.animateView(tvLeftButton)
            animator.animateViewDelayed(tvRightButton)
        }
    }

    override fun onDestroy() {
        // Detaching before super.onDestroy stops the presenter from calling back into a destroyed
        // activity.
        presenter.detach()
        super.onDestroy()
    }

    override fun getContentView(): Int = R.layout.activity_atm_campaign_result

    companion object {
        private const val EXTRA_PARAMS = "params"

        @JvmStatic
        fun newIntent(context: Context, params: String): Intent {
            val intent = Intent(context, AtmCampaignResultActivity::class.java)
            intent.putExtra(EXTRA_PARAMS, params)
            return intent
        }
    }
}
