/*
 * Builds a minimal Intent for NSteppedFormActivity that carries only the presenter class and theme
 * extras.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form

import android.content.Context
import android.content.Intent
import com.dorvevel.ingmobil.R

class PresenterUtils {

    companion object {
        @JvmStatic
        fun createIntent(
            context: Context,
            clazz: Class<*>,
            style: Int = R.style.AppTheme_Definitions): Intent {
            // Unlike IntentFactory.presenter, no flags, tabs or interaction data are added here.
            val intent = Intent(context, NSteppedFormActivity::class.java).apply {
                putExtra("presenterClass", clazz)
                putExtra("theme", style)

            }
            return intent
        }
    }
}
