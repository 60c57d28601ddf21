/*
 * On a button click, dismisses the dialog, or does nothing when the dialog is null.
 */
package com.dorvevel.ingmobil.activity.calculation_tools

import android.content.DialogInterface

object DayRangeDismissListener : DialogInterface.OnClickListener {

    override fun onClick(p0: DialogInterface?, p1: Int) {
        p0?.dismiss()
    }
}
