/*
 * Sets up the shared stepped form to show the saved corporate payments list, with
 * PaymentRecordsFragment as its only step, plus a title, info code, tracking key and options menu.
 * The step submit, cancel and ready callbacks do nothing, so all the behaviour lives in the list
 * fragment.
 */
package com.dorvevel.ingmobil.activity.payment.corporate;

import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.util.LinkedList;

import unnamed.FormStep;
import unnamed.PaymentRecordsFragment;

public class RecordedCorporatePaymentListPresenter extends NSteppedFormPresenter{

    public RecordedCorporatePaymentListPresenter(NSteppedFormView iNSteppedFormActivity){
        super(iNSteppedFormActivity);
    }

    @Override
    public String getTitle() {
        return getString(R.string.recordedCorporatePayments);
    }

    @Override
    public FormStep getInitialFragment() {
        // A new fragment is created on each call.
        return PaymentRecordsFragment.newInstance();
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

    @Override
    public InfoCodeEnum getInfoCodeEnum() {
        return InfoCodeEnum.Odemeler_Kurum_Odemeleri_Kayitli_Kurum_Odemeleri;
    }

    /**
     * Requires High, Inserter or Executer, whereas PaymentCorporateActivity's annotation accepts
     * None in place of High. A new array is returned on every call.
     */
    @Override
    public AuthLevelTypeEnum[] getAuthLevel() {
        return new AuthLevelTypeEnum[]{
                AuthLevelTypeEnum.High,
                AuthLevelTypeEnum.Inserter,
                AuthLevelTypeEnum.Executer
        };
    }

    @Override
    public String getAdobeKey() {
        return "payments_corporate_recorded";
    }

    @Override
    public int getOptionsMenuResourceId() {
        // The same menu resource that PaymentCorporateActivity inflates.
        return R.menu.payment_recorded_transaction_options_menu;
    }
}
