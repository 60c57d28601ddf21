/*
 * Click listener that starts the login tabs intent built by ObizzFlowNavigator and then finishes
 * the context, which must be a BaseActivity or the cast fails.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components

import android.content.Context
import android.view.View
import com.dorvevel.ingmobil.common.ui.BaseActivity
import unnamed.ObizzFlowNavigator

internal class OpenAndFinishListener(val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        context.startActivity(ObizzFlowNavigator.ObizzIntentLauncher.createLoginTabsIntent(context))
        (context as BaseActivity).finish()
    }
}
