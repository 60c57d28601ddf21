/*
 * Closes the dialog whose button was clicked and ignores a null dialog.
 */
package com.dorvevel.ingmobil.activity.calculation_tools

import android.content.DialogInterface

object AmountRangeDismissListener : DialogInterface.OnClickListener {

    override fun onClick(p0: DialogInterface?, p1: Int) {
        p0?.dismiss()
    }
}
