/*
 * Click handler for the installment icon shown for statementNo 0. It opens
 * TransactionListInstallmentActivity with the no-action-bar theme and a one-element
 * AuthLevelTypeEnum array holding Full, passed as Serializable under "level". ForecastActivity
 * stays open underneath.
 */
package com.dorvevel.ingmobil.activity.forecast

import android.content.Intent
import android.view.View

import com.dorvevel.ingmobil.activity.cards.statement.TransactionListInstallmentActivity

import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum

import java.io.Serializable

import com.dorvevel.ingmobil.R

internal class ShowInstallmentsListener(private val activity: ForecastActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(activity, TransactionListInstallmentActivity::class.java)
        intent.putExtra("theme", R.style.AppTheme_NoActionBar)
        intent.putExtra("level", arrayOf(
            AuthLevelTypeEnum.Full) as Serializable)
        activity.startActivity(intent)
    }
}
