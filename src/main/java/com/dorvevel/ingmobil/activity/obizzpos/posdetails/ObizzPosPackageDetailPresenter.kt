/*
 * Drives a stepped form screen showing the details of one selected POS campaign package. onCreate
 * records tracking, sets a translucent status bar and reads the offer, identity number and flow id
 * from the extras. onReady sends those to the package detail request, so onCreate must have run
 * first. onPackageDetailLoaded maps each returned field to a form component by its answer format
 * name and opens them under an action bar as one step. An empty list instead shows an error dialog
 * whose button finishes the activity through FinishOnClickListener.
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
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentPOSCampaignHeader
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentRichCheckbox
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSectionTitle
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.request.quickpos.DynamicFormPos
import com.dorvevel.networking.model.request.quickpos.PosOffers

import java.util.LinkedList

import unnamed.AdobeTracker
import unnamed.QuickPosApi

/**
 * The optional step view is passed to the base presenter and also kept in stepView.
 */
class ObizzPosPackageDetailPresenter(private val stepView: NSteppedFormView?) :
    OBizzPosBasePresenter(stepView), ObizzQuickPosService.PosPackageDetailListener {
    private val service: QuickPosApi
    private lateinit var posOffer: PosOffers
    private lateinit var identityNumber: String
    private lateinit var flowId: String

    init {
        service = dataFactory.createInstance(QuickPosApi::class.java)
    }

    /**
     * Reads the lateinit offer, so it works only after onCreate has stored it; calling it earlier
     * throws.
     */
    override fun getTitle(): String? {
        return posOffer.campaignName
    }

    override fun onCreate(from: Context?, extras: Bundle) {
        super.onCreate(from, extras)
        formView.trackAdobeState(
            "obizz_pos_urun_secimi_urun_detayi",
            AdobeTracker.TrackingType.Adobe
        )

        // The translucent status flag is set only from KitKat on; from must be an Activity, or the
        // cast throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val w: Window = (from as Activity).getWindow()
            w.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        }
        // The offer extra is required and a wrong or missing value makes the cast throw; missing
        // identity number and flow id become empty strings.
        posOffer = extras.getSerializable("tagSelectedOffer") as PosOffers
        identityNumber =
            extras.getString("mIdentityNumber", "")
        flowId = extras.getString("mFlowId", "")
    }

    override fun onReady() {
        // All three values come from onCreate, which must run before this request.
        service.getPackageDetail(
            posOffer.campaignCode,
            identityNumber,
            flowId,
            this
        )
    }

    override fun onPackageDetailLoaded(form: DynamicFormPos) {
        // A non-empty detail list builds the form; an empty one falls through to the error dialog
        // that closes the activity.
        if (!form.posCampaignDetailList.isEmpty()) {
            val componentList = ComponentList()
            componentList.add(ComponentActionBar(posOffer.campaignName))
            // Fields are collected in their own list first, then appended after the action bar in
            // response order.
            val itemList = ComponentList()
            for (fields in form.posCampaignDetailList) {
                // Matches on the answer format's name; a format not listed adds nothing, so its
                // field is dropped. PageTitle and NoBubble build the same campaign header with
                // false, and only Bubble passes true.
                when (fields.answerFormat.name) {
                    "Info" -> itemList.add(
                        ComponentSimple(
                            fields.message,
                            fields.value, R.color.Gray_100, fields.message
                        )
                    )

                    "Warning" -> {
                        val warningView = ComponentTextView(
                            fields.message, fields.message
                        )
                        // Warning rows get a fixed 22 by 22 grey warning icon on the left and a
                        // gray background.
                        warningView.setLeftIconSize(22, 22)
                        warningView.setLeftIconRes(R.drawable.img_warning_sign_grey)
                        warningView.setBackgroundColor(R.color.Gray_100)
                        itemList.add(warningView)
                    }

                    "Header" -> itemList.add(
                        ComponentSectionTitle(
                            fields.message,
                            fields.message
                        )
                    )

                    "Explanation" -> {
                        // Explanation rows pass false, 12.5f and the form text typeface resource,
                        // and get a gray background with vertical padding.
                        val explanationView = ComponentTextView(
                            fields.message,
                            fields.message,
                            false, 12.5f, R.string.form_text_typeface
                        )
                        explanationView.setBackgroundColor(R.color.Gray_100)
                        explanationView.setHasVerticalPadding(true)
                        itemList.add(explanationView)
                    }

                    "Empty" -> itemList.add(ComponentSpaceSeparator())
                    "PageTitle" -> itemList.add(
                        ComponentPOSCampaignHeader(
                            false,
                            ComponentRichCheckbox.RichText(
                                fields.message
                            )
                        )
                    )

                    "NoBubble" -> itemList.add(
                        ComponentPOSCampaignHeader(
                            false,
                            ComponentRichCheckbox.RichText(
                                fields.message
                            )
                        )
                    )

                    "Bubble" -> itemList.add(
                        ComponentPOSCampaignHeader(
                            true,
                            ComponentRichCheckbox.RichText(
                                fields.message
                            )
                        )
                    )
                }
            }

            // The action bar stays first, followed by every mapped field.
            componentList.addAll(itemList)
            // The same tag serves as both the step identifier and the fragment identifier.
            formView.openStep("tagForm", FormFragment.newInstance("tagForm", componentList, null, null))
        } else {
            (context as BaseActivity).showAlertDialogIfActivityAlive(
                getString(R.string.service_message_dialog_title),
                getString(R.string.service_error_message_dialog_title),
                getString(R.string.button_title_ok),
                FinishOnClickListener(this),
                false
            )
        }
    }

    /**
     * No-op, because the package detail step has no inputs to submit.
     */
    override fun onStepSubmit(
        identifier: String?,
        values: LinkedList<FormComponentAdapter<Any?>>?,
        args: Bundle?
    ) {
    }

    override fun onStepCancel(identifier: String?) {
    }

    companion object
}
