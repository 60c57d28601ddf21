/*
 * Provides the single-step welcome form shown before login in the stepped-form screen. The step's
 * content depends on the session's application type: Eorange gets a two-page promotion pager, and
 * every other type gets an image, a separator and a web view of promotion text. onReady records a
 * tracking state and opens the step built by getInitialFragment, and submitting that step opens
 * the login tabs and closes this form.
 */
package com.dorvevel.ingmobil.activity.obizz.login

import android.os.Bundle
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.obizz.OBizzBasePresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentObizzPromotionPageView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentWebView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ObizzPromotionPageViewModel
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.mbr.OBizzApplicationTypeEnum
import java.util.ArrayList
import java.util.LinkedList
import unnamed.AdobeTracker
import unnamed.FormStep
import unnamed.ObizzFlowNavigator

class ObizzWelcomePresenter(view: NSteppedFormView) : OBizzBasePresenter(view) {
    companion object {
        /**
         * The step is opened, built and submitted under this tag, so all three must use the same
         * value or onStepSubmit ignores the submission.
         */
        const val TAG_FORM = "obizzWelcomeForm"
    }

    /**
     * Only Eorange gets its own title; all other types, Pos and CorporateCredit included, share
     * the general title.
     */
    override fun getTitle(): String =
        if (INGApplication.getInstance().appSession.applicationType.equals(OBizzApplicationTypeEnum.Eorange)) {
            context.getString(R.string.obizz_eorange_title)
        } else {
            context.getString(R.string.obizz_title)
        }

    override fun onReady() {
        formView.trackAdobeState(
            if (INGApplication.getInstance().appSession.applicationType.equals(OBizzApplicationTypeEnum.Eorange)) {
                "obizz_eturuncu_tanitimekrani"
            } else {
                "obizz_tanitim_ekrani"
            },
            AdobeTracker.TrackingType.Adobe
        )
        formView.openStep(TAG_FORM, initialFragment)
    }

    override fun getInitialFragment(): FormStep {
        val components = ComponentList()

        if (INGApplication.getInstance().appSession.applicationType.equals(OBizzApplicationTypeEnum.Eorange)) {

            // Both pages share the same title and drawable and differ only in their hero text.
            components.add(ComponentObizzPromotionPageView(
                "ComponentObizzPromotionPageView",
                ArrayList<ObizzPromotionPageViewModel>().apply {
                    add(ObizzPromotionPageViewModel(title, R.drawable.obizz_1, getString(R.string.eorange_hero_text_1)))
                    add(ObizzPromotionPageViewModel(title, R.drawable.obizz_1, getString(R.string.eorange_hero_text_4)))
                }
            ))
        } else {
            components.addImage(R.drawable.obizz_welcome)

            components.addComponentSeparator(false, 18f)

            components.add(ComponentWebView(getString(R.string.obizz_promotion_detail)).apply {
                // The web view is set not to draw its own separator, so only the separator
                // component added above is drawn.
                isShouldDrawSeparator = false
            })
        }


        // A single continue button is the only action, and pressing it reaches onStepSubmit with
        // TAG_FORM.
        return FormFragment.newInstance(TAG_FORM, components, null, FormFragment.SectionButton.continueButton())
    }

    override fun onStepSubmit(tag: String?, components: LinkedList<FormComponentAdapter<Any>>, fragmentData: Bundle?) {
        when (tag) {
            TAG_FORM -> {
                // Finishing the form after launching the login tabs keeps the welcome screen from
                // remaining beneath them. Other tags are ignored.
                context.startActivity(ObizzFlowNavigator.ObizzIntentLauncher.createLoginTabsIntent(context))
                formView.finish()
            }
        }
    }

    /**
     * Cancelling the step does nothing.
     */
    override fun onStepCancel(tag: String?) {
    }
}
