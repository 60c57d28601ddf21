/*
 * Shows the welcome step of the POS flow and, once the user continues, hands over to a tabbed
 * login screen. onReady logs an analytics state and opens the single step that getInitialFragment
 * builds: an image, a spacer, a web view holding the description text, and a continue button.
 * Submitting that step under TAG_FORM starts the tabbed form activity with two login presenters
 * and then closes this screen.
 */
package com.dorvevel.ingmobil.activity.obizzpos

import android.os.Bundle
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.obizz.OBizzBasePresenter
import com.dorvevel.ingmobil.activity.obizz.login.OBizzAsLtdLoginPresenter
import com.dorvevel.ingmobil.activity.obizzpos.login.ObizzQuickPosLoginPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.PresenterUtils
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentWebView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import java.util.ArrayList
import java.util.LinkedList
import unnamed.AdobeTracker
import unnamed.FormStep

class ObizzPosWelcomePresenter(formView: NSteppedFormView) : OBizzBasePresenter(formView) {

    override fun getTitle(): String = getString(R.string.obizz_pos_1)

    override fun onReady() {
        formView.trackAdobeState(
            "obizz_pos_tanitim_ekrani",
            AdobeTracker.TrackingType.Adobe
        )
        // The step is opened under TAG_FORM, which is the same key onStepSubmit matches, so
        // renaming one without the other makes the continue button do nothing.
        formView.openStep(TAG_FORM, initialFragment)
    }

    override fun onStepSubmit(sessionKey: String?, components: LinkedList<FormComponentAdapter<Any?>>, data: Bundle?) {
        when (sessionKey) {
            TAG_FORM -> {
                // List order sets the tab order, so with currentTab 0 below the tabbed screen
                // opens on ObizzQuickPosLoginPresenter and OBizzAsLtdLoginPresenter is the second
                // tab.
                val list = ArrayList(
                    listOf(
                        ObizzQuickPosLoginPresenter::class.java,
                        OBizzAsLtdLoginPresenter::class.java
                    )
                )
                context.startActivity(
                    PresenterUtils.createIntent(
                        context,
                        NTabbedFormPresenter::class.java,
                        R.style.INGBankMobile_Theme_Corporate
                    ).apply {
                        // The cast picks the Serializable overload of putExtra; an ArrayList of
                        // Class objects can be serialized as it stands.
                        putExtra("presenters", list as java.io.Serializable?)
                        putExtra("tabbedFormTitle", context.getString(R.string.obizz_pos_1))
                        putExtra("currentTab", 0)
                    })
                // The welcome screen is finished only after the tabbed activity has been started.
                formView.finish()
            }
        }
    }

    /**
     * Cancelling the welcome step needs no cleanup, so the callback is left empty.
     */
    override fun onStepCancel(sessionKey: String?) {
    }

    override fun getInitialFragment(): FormStep {
        val components = ComponentList()
        components.addImage(R.drawable.obizzpos)
            .setShouldDrawSeparator(false)
        components.addComponentSeparator(false, 18f)

        components.add(
            ComponentWebView(getString(R.string.more_obizz_pos_description)).apply {
                setShouldDrawSeparator(false)
            }
        )

        // With no extra arguments, the continue button is the only way to submit this TAG_FORM
        // step.
        return FormFragment.newInstance(
            TAG_FORM,
            components,
            null,
            FormFragment.SectionButton.continueButton()
        )
    }

    companion object {
        const val TAG_FORM = "obizzWelcomeForm"
    }
}
