/*
 * Relays the language update request's lifecycle to the settings screen, showing its waiting
 * dialog before the request and dismissing it afterwards or on error.
 */
package com.dorvevel.ingmobil.activity.my_page.language_settings

import unnamed.LanguageUpdater

class LanguageChangeCallback(private val activity: LanguageSettingsActivity): LanguageUpdater.LanguageUpdateListener {

    override fun onBeforeRequest() {
        activity.showWaitingDialog()
    }

    override fun onAfterRequest() {
        activity.dismissWaitingDialog()
    }

    override fun onResponseError(error: Any?) {
        activity.dismissWaitingDialog()
    }
}
