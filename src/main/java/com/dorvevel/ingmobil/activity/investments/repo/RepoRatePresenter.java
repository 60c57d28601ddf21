/*
 * Builds a view-only form for repo rates: a date picker, a term drop-down and a rate list. The
 * drop-down and the list each get their own RepoScopeChangeHandler. The form is created without
 * buttons. Submit, confirm, cancel and onRatesLoaded do nothing here, so no request is made from
 * this class. onCreate must run first, because every string lookup goes through the stored
 * context.
 */
package com.dorvevel.ingmobil.activity.investments.repo;

import android.content.Context;
import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAdapterRepoRateList;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDatePicker;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.response.investment.repo.GetRepoRatesResponse;

import java.io.Serializable;
import java.util.LinkedList;

import unnamed.RepoScopeChangeHandler;
import unnamed.RepoRateDatesProvider;
import unnamed.RepoRatesFetcher;
import unnamed.RepoRatesFetcher.RepoRatesCallback;
import unnamed.BaseFragment;

/**
 * Presenter that provides the items of the repo rates form.
 */
public class RepoRatePresenter extends SteppedFormPresenter implements RepoRatesCallback, Serializable {

    private Context context;
    private RepoRatesFetcher rateHelper;

    public RepoRatePresenter(SteppedFormView formView) {
        super(formView);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        // Unlike the other repo presenters, this one does not call super.onCreate, and it only
        // stores the context and creates the fetcher.
        this.context = context;
        rateHelper = new RepoRatesFetcher();
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.repo_buy_goto);
    }

    @Override
    public BaseFragment getFormFragment() {
        LinkedList<FormComponentAdapter> components = new LinkedList<>();

        ComponentSpaceSeparator item1 = new ComponentSpaceSeparator();
        item1.setShouldDrawSeparator(true);
        components.add(item1);

        // Date
        ComponentDatePicker form = new ComponentDatePicker("DATE", context.getString(R.string.show_repo_rates_for), new RepoRateDatesProvider(), 0L, true);
        form.setSelectToday(true);
        components.add(form);

        // Repo
        ComponentDropSide repoSide = new ComponentDropSide("FUNDDROP",
                context.getString(R.string.repo_term), null, context.getString(R.string.repo_term), 0, null, "REPO_RATE_PRESENTER");
        repoSide.setInputValidator(new ValidatorNotNull());
        repoSide.setScopeChangeHandler(new RepoScopeChangeHandler());
        repoSide.setSelectedOptionIndex(0);
        repoSide.setDefaultSelectItemAtSelectedIndex(true);
        components.add(repoSide);
        // The same separator instance is added again below the drop-down.
        components.add(item1);

        // Repo rates
        ComponentAdapterRepoRateList rateList = new ComponentAdapterRepoRateList("LIST",
                context.getString(R.string.repo_rate_list), context.getString(R.string.rate), context.getString(R.string.repo_rate_list_term));
        // A second RepoScopeChangeHandler instance, separate from the drop-down's.
        rateList.setScopeChangeHandler(new RepoScopeChangeHandler());
        components.add(rateList);

        // Both button arguments are null, so the form has no continue button and onSubmit has
        // nothing to handle.
        return FormFragment.newInstance(getFormFragmentTag(), components, null, null);
    }

    @Override
    public String getFormFragmentTag() {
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
    public final void onRatesLoaded(GetRepoRatesResponse response) {
    }

    @Override
    public int getOptionsMenuResourceId() {
        // Supplies the date-picker menu for the toolbar.
        return R.menu.menu_date_picker_uat;
    }

    @Override
    public InfoCodeEnum getInfoCodeEnum() {
        return InfoCodeEnum.Repo_Oranlari;
    }
}
