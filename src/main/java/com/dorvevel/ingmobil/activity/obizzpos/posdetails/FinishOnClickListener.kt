/*
 * Dialog button listener that finishes the activity behind the given presenter's context, cast to
 * BaseActivity, whichever button is pressed.
 */
package com.dorvevel.ingmobil.activity.obizzpos.posdetails

import android.content.DialogInterface

import com.dorvevel.ingmobil.common.ui.BaseActivity

internal class FinishOnClickListener(private val presenter: ObizzPosPackageDetailPresenter) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        (presenter.context as BaseActivity).finish()
    }
}
