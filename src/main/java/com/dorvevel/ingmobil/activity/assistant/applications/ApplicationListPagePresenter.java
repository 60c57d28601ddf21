/*
 * Configures a stepped-form screen whose first fragment is an AssistantRulesFragment; the
 * NSteppedFormPresenter base asks it for the title, info code, analytics product and key, and
 * options menu, while the step submit and cancel callbacks do nothing.
 */
package com.dorvevel.ingmobil.activity.assistant.applications;

import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.InfoCodeEnum;

import java.util.LinkedList;

import unnamed.AdobeTracker;
import unnamed.AssistantRulesFragment;
import unnamed.BaseFragment;

public class ApplicationListPagePresenter extends NSteppedFormPresenter {

    public ApplicationListPagePresenter(NSteppedFormView form) {
        super(form);
    }

    @Override
    public String getTitle() {
        return this.getString(R.string.orange_assistant_rules_label);
    }

    @Override
    public InfoCodeEnum getInfoCodeEnum() {
        return InfoCodeEnum.OA_Kurallarim;
    }

    @Override
    public void onReady() {

    }

    @Override
    public BaseFragment getInitialFragment() {
        return new AssistantRulesFragment();
    }

    /**
     * No step handling happens here: fragmentId, the component adapters and resultBundle are all
     * ignored, as is the fragment id on cancel.
     */
    @Override
    public void onStepSubmit(String fragmentId, LinkedList<FormComponentAdapter> componentAdapters, Bundle resultBundle) {
    }

    @Override
    public void onStepCancel(String fragmentId) {
    }

    /**
     * Reports Firebase as the analytics product even though the key getter below is named for
     * Adobe.
     */
    @Override
    public AdobeTracker.TrackingType getAnalyticsProduct() {
        return AdobeTracker.TrackingType.Firebase;
    }

    @Override
    public String getAdobeKey() {
        return "ass_myrules";
    }

    /**
     * Adds the profile menu resource to this screen's options menu.
     */
    @Override
    public int getOptionsMenuResourceId() {
        return R.menu.profile_menu;
    }
}
