/*
 * Configures the assistant's most-used-rules tab as a stepped form whose single step is a
 * SuggestedRulesFragment. It supplies the tab's title, info code, options menu and analytics
 * settings, which are Firebase tracking under the key "ass_mostuse". Its ready, cancel and submit
 * hooks are empty, so actions inside the step have no effect at this level.
 */
package com.dorvevel.ingmobil.activity.assistant.suggestions;

import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.InfoCodeEnum;

import java.util.LinkedList;

import unnamed.SuggestedRulesFragment;
import unnamed.AdobeTracker;
import unnamed.FormStep;

public class SuggestionsTabPresenter extends NSteppedFormPresenter {

    public SuggestionsTabPresenter(NSteppedFormView view) {
        super(view);
    }

    @Override
    public String getTitle() {
        return getString(R.string.assistant_most_used_rules);
    }

    @Override
    public InfoCodeEnum getInfoCodeEnum() {
        return InfoCodeEnum.OA_En_Cok_Kullanilanlar;
    }

    @Override
    public void onReady() {

    }

    @Override
    public FormStep getInitialFragment() {
        // A new fragment instance is returned on every call, with no state kept between calls.
        return new SuggestedRulesFragment();
    }

    @Override
    public void onStepCancel(String stepTag) {

    }

    @Override
    public void onStepSubmit(String stepTag, LinkedList<FormComponentAdapter> componentAdapters, Bundle data) {

    }

    @Override
    public AdobeTracker.TrackingType getAnalyticsProduct() {
        return AdobeTracker.TrackingType.Firebase;
    }

    @Override
    public String getAdobeKey() {
        // Used together with the Firebase product from getAnalyticsProduct when this tab is
        // tracked.
        return "ass_mostuse";
    }

    @Override
    public int getOptionsMenuResourceId() {
        return R.menu.help_and_exit_menu;
    }
}
