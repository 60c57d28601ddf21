/*
 * Sets up the shared stepped form for the regular payments list, with RegularPaymentListFragment
 * as its only step. The step callbacks are empty, so the fragment does all the work.
 */
package com.dorvevel.ingmobil.activity.payment.corporate;

import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.InfoCodeEnum;

import java.util.LinkedList;

import unnamed.FormStep;
import unnamed.RegularPaymentListFragment;

public class SGKRegularPaymentsPresenter extends NSteppedFormPresenter {
    public SGKRegularPaymentsPresenter(NSteppedFormView iNSteppedFormActivity) {
        super(iNSteppedFormActivity);
    }
    @Override
    public String getTitle() {
        return getString(R.string.sgk_regular_payments_title);
    }
    @Override
    public FormStep getInitialFragment() {
        // Built with the constructor, whereas PaymentCorporateActivity creates its tab through the
        // fragment's newInstance factory.
        return new RegularPaymentListFragment();
    }
    @Override
    public void onStepSubmit(String key, LinkedList<FormComponentAdapter> componentList, Bundle activityArguments) {
    }
    @Override
    public void onStepCancel(String key) {
    }
    @Override
    public void onReady() {
    }
    /**
     * This class does not override getAuthLevel, unlike the recorded-payments presenter, so the
     * base class's levels apply.
     */
    @Override
    public InfoCodeEnum getInfoCodeEnum() {
        return InfoCodeEnum.SGK_Otomatik_Odeme;
    }
    @Override
    public String getAdobeKey() {
        return "payments_corporate_auto";
    }
    @Override
    public int getOptionsMenuResourceId() {
        // Shares the recorded-transaction menu with the other presenter and the activity.
        return R.menu.payment_recorded_transaction_options_menu;
    }
}
