/*
 * Hosts RepoPortfolioFragment in the stepped-form frame, in place of a form built from components.
 * It takes no input, so submit, confirm and cancel do nothing. It also supplies the title,
 * fragment tag, info code and analytics keys. RepoPurchasePresenter lists this class in the
 * presenters it clears when starting another purchase.
 */
package com.dorvevel.ingmobil.activity.investments.repo;

import android.content.Context;
import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.InfoCodeEnum;

import java.util.LinkedList;

import unnamed.RepoPortfolioFragment;
import unnamed.AdobeTracker;
import unnamed.BaseFragment;

/**
 * Presenter that shows the repo portfolio fragment.
 */
public class RepoViewPresenter extends SteppedFormPresenter {

    Context context;

    public RepoViewPresenter(SteppedFormView formView) {
        super(formView);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        // Stored for the string lookups in getTitle and getFormFragmentTag.
        this.context = context;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.view_all_repo);
    }

    @Override
    public BaseFragment getFormFragment() {
        // A new fragment instance is returned on each call.
        return new RepoPortfolioFragment();
    }

    @Override
    public String getFormFragmentTag() {
        // The same tag resource as the purchase and rate presenters.
        return context.getString(R.string.repo_buy_goto);
    }

    @Override
    public void onSubmit(String tag, LinkedList<FormComponentAdapter> components, Bundle savedInstanceState) {
    }

    @Override
    public void onConfirm(LinkedList<FormComponentAdapter> components, Bundle savedInstanceState) {
    }

    @Override
    public void onConfirmCancel() {
    }

    @Override
    public InfoCodeEnum getInfoCodeEnum() {
        return InfoCodeEnum.Repo_Listesi;
    }

    @Override
    public AdobeTracker.TrackingType getAnalyticsProduct() {
        return AdobeTracker.TrackingType.Firebase;
    }

    @Override
    public String getAdobeKey() {
        return "investments_repo_view";
    }
}
