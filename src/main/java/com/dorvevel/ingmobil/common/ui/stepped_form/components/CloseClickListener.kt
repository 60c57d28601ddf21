/*
 * Finishes the given context on any click; the context must be an Activity, or the cast throws.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components

import android.app.Activity
import android.content.Context
import android.view.View

internal class CloseClickListener(private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        (context as Activity).finish()
    }

}
