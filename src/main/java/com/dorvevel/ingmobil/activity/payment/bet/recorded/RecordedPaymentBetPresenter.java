/*
 * Stepped-form presenter for the recorded bet payments screen: it supplies the title, an info menu
 * with its info code, and a single RecordedBetPaymentFragment as the first step. Submit and cancel
 * only check that their arguments are non-null.
 */
package com.dorvevel.ingmobil.activity.payment.bet.recorded;

import com.dorvevel.ingmobil.R;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;

import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.networking.model.common.InfoCodeEnum;

import java.util.LinkedList;

import unnamed.FormStep;
import unnamed.RecordedBetPaymentFragment;

public final class RecordedPaymentBetPresenter extends NSteppedFormPresenter {

    @Override
    public final String getTitle() {
        Context context = this.getContext();
        // Returns null instead of a title while the presenter has no context.
        return context != null ? context.getString(R.string.recorded_payments) : null;
    }

    @Override
    public final int getOptionsMenuResourceId() {
        // The info menu goes together with getInfoCodeEnum below, which names the info code for
        // this screen.
        return R.menu.menu_info;
    }

    @Override
    public final void onStepSubmit(String tag, LinkedList components, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(components, "components");
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final FormStep getInitialFragment() {
        RecordedBetPaymentFragment.Companion companion = RecordedBetPaymentFragment.Companion;
        return (FormStep)(new RecordedBetPaymentFragment());
    }

    @Override
    public final void onStepCancel(String tag) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
    }

    @Override
    public final InfoCodeEnum getInfoCodeEnum() {
        return InfoCodeEnum.Odemeler_Bahis_Odemeleri_Sorgu;
    }
    public RecordedPaymentBetPresenter(NSteppedFormView steppedFormView) {
        super(steppedFormView);
        // The view is checked only after the parent constructor has run, so a null view is first
        // handed to super before this check fails.
        Intrinsics.checkParameterIsNotNull(steppedFormView, "steppedFormView");
    }
}
