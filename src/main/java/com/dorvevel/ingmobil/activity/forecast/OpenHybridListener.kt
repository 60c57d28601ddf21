/*
 * Click handler for the apply button on the waiting-card panel: starts HybridActivity with two
 * boolean extras set to true, then finishes ForecastActivity so that Back does not return to it.
 */
package com.dorvevel.ingmobil.activity.forecast

import android.content.Intent
import android.view.View

import com.dorvevel.ingmobil.activity.hybrid.HybridActivity

internal class OpenHybridListener(private val activity: ForecastActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(activity, HybridActivity::class.java)
        intent.putExtra("extra_from_pegasus_premium", true)
        intent.putExtra("extra_from_dashboard", true)
        activity.startActivity(intent)
        activity.finish()
    }
}
