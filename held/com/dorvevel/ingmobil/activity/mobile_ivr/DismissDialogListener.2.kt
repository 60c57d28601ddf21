package com.dorvevel.ingmobil.activity.mobile_ivr

import android.content.DialogInterface

/**
 * Stateless, so one shared instance can close any dialog.
 */
object DismissDialogListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
