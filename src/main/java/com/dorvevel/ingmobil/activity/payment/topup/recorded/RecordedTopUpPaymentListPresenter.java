/*
 * Sets up a stepped form for recorded top-up payments whose first step is a MobileTopUpFragment.
 * It supplies the title, the info options menu and a fixed key. The step cancel, submit and ready
 * callbacks are empty, so the form's events cause no action in this presenter.
 */
package com.dorvevel.ingmobil.activity.payment.topup.recorded;

import android.content.Context;
import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;

import java.util.LinkedList;

import unnamed.FormStep;
import unnamed.MobileTopUpFragment;

/**
 * This is a wrapper presenter to configure initial fragment for recorded top-up fragments.
 *
 */

public final class RecordedTopUpPaymentListPresenter extends NSteppedFormPresenter {

    public RecordedTopUpPaymentListPresenter(NSteppedFormView steppedFormView) {
        super(steppedFormView);
    }

    @Override
    public String getTitle() {
        Context context = getContext();
        // Yields a null title while the presenter has no context.
        return context != null ? context.getString(R.string.recorded_payments) : null;
    }

    @Override public FormStep getInitialFragment() {
        // Each call creates a fresh fragment through the factory method, so two calls produce two
        // separate steps rather than one shared instance.
        return MobileTopUpFragment.newInstance();
    }

    @Override
    public int getOptionsMenuResourceId() {
        return R.menu.menu_info;
    }

    @Override
    public String getAdobeKey() {
        return "payments_gsm_recorded";
    }

    @Override public void onStepCancel(String stepTag) {
        // Do nothing
    }

    @Override public void onStepSubmit(String stepTag, LinkedList<FormComponentAdapter> componentList, Bundle bundle) {
        // Do nothing
    }

    @Override public void onReady() {

    }
}
