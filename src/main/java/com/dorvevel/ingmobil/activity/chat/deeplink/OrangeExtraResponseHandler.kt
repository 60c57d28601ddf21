/*
 * Acts as the result callback for the Orange Extra activation check. It picks the screen to open
 * from the response's activation flag and starts it through the presenter's view.
 */
package com.dorvevel.ingmobil.activity.chat.deeplink

import android.content.Intent
import com.dorvevel.ingmobil.activity.turuncu.OrangeExtraActivity
import com.dorvevel.ingmobil.activity.turuncu.OrangeExtraSettingsPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity
import com.dorvevel.networking.model.request.turuncu_extra.CheckOrangeExtraActivationResponse

internal class OrangeExtraResponseHandler(
    private val presenterRef: ChatBotDeeplinkPresenter
) : (CheckOrangeExtraActivationResponse) -> Unit {

    override fun invoke(response: CheckOrangeExtraActivationResponse) {
        // The intent starts empty, and the not-activated branch keeps this blank intent, so the
        // target class alone decides the screen.
        var intent = Intent()
        val targetClass: Class<*>

        if (response.isOrangeExtraActivated) {
            intent = OrangeExtraSettingsPresenter.createIntent(
                presenterRef.view?.asContext() ?: return,
                response
            )
            targetClass = NSteppedFormActivity::class.java
        } else {
            targetClass = OrangeExtraActivity::class.java
        }

        presenterRef.view?.startActivity(intent, targetClass)
    }
}
