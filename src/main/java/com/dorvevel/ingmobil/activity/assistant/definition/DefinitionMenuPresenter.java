/*
 * Configures the stepped-form screen that opens the assistant's rule-definition menu by returning
 * an AssistantMenuFragment as its first step, along with its title, info code, analytics product
 * and key; step submit and cancel do nothing.
 */
package com.dorvevel.ingmobil.activity.assistant.definition;

import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.InfoCodeEnum;

import java.util.LinkedList;

import unnamed.AdobeTracker;
import unnamed.AssistantMenuFragment;
import unnamed.BaseFragment;

public class DefinitionMenuPresenter extends NSteppedFormPresenter {

    public DefinitionMenuPresenter(NSteppedFormView form) {
        super(form);
    }

    @Override
    public String getTitle() {
        // A trailing space is appended to the title string.
        return this.getString(R.string.orange_assistant_rule_definition_title) + " ";
    }

    @Override
    public InfoCodeEnum getInfoCodeEnum() {
        return InfoCodeEnum.OA_Tanimla;
    }

    @Override
    public void onReady() {

    }

    @Override
    public BaseFragment getInitialFragment() {
        return new AssistantMenuFragment();
    }

    /**
     * The step arguments are ignored, so submitting or cancelling has no effect in this presenter.
     */
    @Override
    public void onStepSubmit(String fragmentId, LinkedList<FormComponentAdapter> componentAdapters, Bundle resultBundle) {
    }

    @Override
    public void onStepCancel(String fragmentId) {
    }

    /**
     * Reports Firebase as the analytics product, with "ass_def" returned as its key.
     */
    @Override
    public AdobeTracker.TrackingType getAnalyticsProduct() {
        return AdobeTracker.TrackingType.Firebase;
    }

    @Override
    public String getAdobeKey() {
        return "ass_def";
    }
}
