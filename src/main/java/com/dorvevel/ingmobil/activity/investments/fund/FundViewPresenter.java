/*
 * Presenter for a one-step fund portfolio view: the step is a portfolio fragment, the title and
 * fragment tag both come from the same string resource, and submit, confirm and cancel do nothing.
 */
package com.dorvevel.ingmobil.activity.investments.fund;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.InfoCodeEnum;

import java.util.LinkedList;

import unnamed.FormStep;
import unnamed.FundPortfolioFragment;

public class FundViewPresenter extends SteppedFormPresenter {
    private Context context;

    public FundViewPresenter(SteppedFormView view) {
        super(view);
    }

    @Override
    public void onCreate(Context context, Bundle instanceState) {
        // The context is used only for the string lookups in getTitle and getFormFragmentTag, so
        // both need onCreate to run first.
        this.context = context;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.fund);
    }

    @Override
    public FormStep getFormFragment() {
        return new FundPortfolioFragment();
    }

    @Override
    public String getFormFragmentTag() {
        return context.getString(R.string.fund);
    }

    @Override
    public InfoCodeEnum getInfoCodeEnum() {
        return InfoCodeEnum.Yatirimlar_Yatirim_Portfoyum_Fon_Goruntuleme;
    }

    @Override
    public void onSubmit(String formTag, LinkedList<FormComponentAdapter> adapters, Bundle args) {

    }

    @Override
    public void onConfirm(LinkedList<FormComponentAdapter> adapters, Bundle args) {

    }

    @Override
    public void onConfirmCancel() {

    }
}
