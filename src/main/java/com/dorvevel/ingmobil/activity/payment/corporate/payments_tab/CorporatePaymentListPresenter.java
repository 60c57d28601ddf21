/*
 * Configures a stepped form for the corporate payments list by supplying its title, info code,
 * info options menu and the key returned by getAdobeKey, and by opening with a PaymentListFragment
 * as the first step. The ready, cancel and submit callbacks are empty, so no step result is
 * handled in this presenter.
 */
package com.dorvevel.ingmobil.activity.payment.corporate.payments_tab;

import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.InfoCodeEnum;

import java.util.LinkedList;

import unnamed.FormStep;
import unnamed.PaymentListFragment;

public final class CorporatePaymentListPresenter extends NSteppedFormPresenter {
    @Override
    public InfoCodeEnum getInfoCodeEnum() {
        return InfoCodeEnum.Corporation_Payment_Desc;
    }

    @Override
    public int getOptionsMenuResourceId() {
        return R.menu.menu_info;
    }

    public CorporatePaymentListPresenter(NSteppedFormView steppedFormView) {
        super(steppedFormView);
    }

    @Override
    public String getTitle() {
        return getString(R.string.corporate_payments_title);
    }

    @Override
    public FormStep getInitialFragment() {
        // A new fragment is built on every call, so this presenter keeps no list state of its own
        // between calls.
        return new PaymentListFragment();
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onStepCancel(String tag) {
    }

    /**
     * Submissions from any step tag are ignored here, whatever components or bundle they carry.
     */
    @Override
    public final void onStepSubmit(String tag, LinkedList<FormComponentAdapter> components, Bundle bundle) {
    }

    @Override
    public String getAdobeKey() {
        return "payments_corporate";
    }
}
