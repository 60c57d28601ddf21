/*
 * Builds the launch Intent for NSteppedFormActivity, packing the theme, the info flag and the
 * dashboard flag into extras, then adding the presenter choice. A non-null list of presenters
 * makes NTabbedFormPresenter the hosting class, with an optional title and starting tab; otherwise
 * a single presenter class is passed as it is.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form

import android.content.Context
import android.content.Intent
import com.dorvevel.ingmobil.R
import com.dorvevel.networking.model.common.UnicaInteractionPoint
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum

object IntentFactory {

    /**
     * Extras are left out when they hold an empty title, tab 0 or nulls, so the receiving side
     * sees them as absent rather than as default values.
     */
    @JvmStatic
    fun presenter(
        context: Context,
        to: Class<out NSteppedFormPresenter>? = null,
        style: Int = R.style.AppTheme_Definitions,
        presenters: ArrayList<Class<out NSteppedFormPresenter>>? = null,
        title: String? = "",
        currentTab: Int = 0,
        showInfo: Boolean = false,
        interactionPoint: UnicaInteractionPoint? = null,
        level: Array<AuthLevelTypeEnum>? = null,
        toDashboard: Boolean? = false
    ): Intent {

        val intent = Intent(context, NSteppedFormActivity::class.java).apply {
            putExtra("theme", style)
            putExtra("SHOW_INFO", showInfo)
            putExtra("HomeToDashboard", toDashboard)
        }

        // A presenter list is shown as tabs hosted by NTabbedFormPresenter
        if (presenters != null) {
            // When presenters is non-null, to is ignored. For example, two presenter classes with
            // title "X" and currentTab 1 give the extras presenters,
            // presenterClass=NTabbedFormPresenter, tabbedFormTitle="X" and currentTab=1.
            intent.putExtra("presenters", presenters)
            intent.putExtra(
                "presenterClass",
                NTabbedFormPresenter::class.java
            )

            if (!title.isNullOrEmpty())
                intent.putExtra("tabbedFormTitle", title)

            if (currentTab > 0)
                intent.putExtra("currentTab", currentTab)

        } else if (to != null) {
            // With neither presenters nor to given, no presenterClass extra is written at all.
            intent.putExtra("presenterClass", to)
        }

        interactionPoint?.let { ip -> intent.putExtra("unicaIntPoint", ip) }
        level?.let { l -> intent.putExtra("level", l) }

        return intent
    }
}
