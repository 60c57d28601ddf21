/*
 * Drives a stepped form screen that fetches a list of advantage texts from the quick-POS API and
 * shows them as one HTML web view. onCreate records a tracking state and sets a translucent status
 * bar. onReady then starts the request with this presenter as listener. onAdvantagesLoaded either
 * shows an error dialog whose button finishes the activity, or builds a component list and opens
 * it as a single form step. Submit and cancel callbacks do nothing, since the step only displays
 * content.
 */
package com.dorvevel.ingmobil.activity.obizzpos.posdetails

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.obizzpos.OBizzPosBasePresenter
import com.dorvevel.ingmobil.api.service.ObizzQuickPosService
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentActionBar
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentWebView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.request.quickpos.PosAdvantagesResponse

import java.util.LinkedList

import unnamed.AdobeTracker
import unnamed.QuickPosApi

class ObizzPosAdvantageDetailPresenter(view: NSteppedFormView) : OBizzPosBasePresenter(view),
    ObizzQuickPosService.PosAdvantagesListener {
    private val stepView: NSteppedFormView
    private val posService: QuickPosApi

    init {
        stepView = view
        // The service is created once, at construction, from the inherited dataFactory and reused
        // by onReady.
        posService = dataFactory.createInstance(QuickPosApi::class.java)
    }

    override fun getTitle(): String? {
        return getString(R.string.obizz_pos_advantages)
    }

    override fun onCreate(from: Context?, savedInstanceState: Bundle?) {
        super.onCreate(from, savedInstanceState)
        formView.trackAdobeState(
            "obizz_pos_urun_secimi_avantajlar",
            AdobeTracker.TrackingType.Adobe
        )

        // The translucent status flag is set only from KitKat on; from must be an Activity here,
        // or the cast throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val w: Window = (from as Activity).getWindow()
            w.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        }
    }

    override fun onReady() {
        posService.getAdvantageDetail(this)
    }

    override fun onAdvantagesLoaded(data: PosAdvantagesResponse) {
        // An empty list gets the generic service error dialog, and its button closes the whole
        // activity instead of opening a blank step.
        if (data.posAdvantageList.isEmpty()) {
            (context as BaseActivity).showAlertDialogIfActivityAlive(
                getString(R.string.service_message_dialog_title),
                getString(R.string.service_error_message_dialog_title),
                getString(R.string.button_title_ok),
                { dialog, which ->
                    (context as BaseActivity).finish()
                }, false
            )
        } else {
            val componentList = ComponentList()
            componentList.add(ComponentActionBar(getString(R.string.obizz_pos_advantages)))
            componentList.addImage(R.drawable.img_advantage).setShouldDrawSeparator(false)
            componentList.addComponentSeparator(false, 18f)
            // The HTML is built in list order: for two advantages a1 and a2 it is description,
            // element(a1), element(a2), then footer, each element formatted from the
            // element_html_advantage string resource.
            val htmlText = StringBuilder(getString(R.string.obizzpos_advantage_description))
            for (advantage in data.posAdvantageList) {
                htmlText.append(
                    context.getString(R.string.element_html_advantage, advantage)
                )
            }
            htmlText.append(getString(R.string.element_html_advantage_footer))
            val wbText = ComponentWebView(htmlText.toString())
            wbText.setShouldDrawSeparator(false)
            componentList.add(wbText)
            // The same tag serves as both the step identifier and the fragment identifier.
            formView.openStep("tagForm", FormFragment.newInstance("tagForm", componentList, null, null))
        }
    }

    /**
     * No-op, because the advantage step has no inputs to submit.
     */
    override fun onStepSubmit(
        identifier: String?,
        values: LinkedList<FormComponentAdapter<Any?>>?,
        args: Bundle?
    ) {
    }

    override fun onStepCancel(identifier: String?) {}

    companion object
}
