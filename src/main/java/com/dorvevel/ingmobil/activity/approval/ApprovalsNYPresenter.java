/*
 * Runs the two-step form for querying orders awaiting approval. getInitialFragment builds the
 * query step: a date range capped at one month back, plus three product checkboxes. onStepSubmit
 * gathers the range and the checked types, refuses ranges longer than seven days, and otherwise
 * asks NYApprovalApi for the orders, with this presenter as the callback. onNYTransactionList
 * opens the list step when orders come back, and submitting that step opens
 * ApprovalsNYDetailActivity. onCreate must run first, since context and ordersRepository are set
 * only there.
 */
package com.dorvevel.ingmobil.activity.approval;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDatePickerPair;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSectionTitle;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorTrue;
import com.dorvevel.networking.model.common.DatePair;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.common.NYPOrderListModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AmountFormatter2;
import unnamed.FormStep;
import unnamed.NYApprovalListFragment;
import unnamed.NYApprovalApi;
import unnamed.TransferFlagsHandler;

public class ApprovalsNYPresenter extends NSteppedFormPresenter implements NYApprovalApi.NYTransactionListCallback, Serializable {

    private Context context;
    private NYApprovalApi ordersRepository;
    /**
     * Tracks the visible step for the info menu; it starts at the query step and changes in
     * onNYTransactionList and onStepCancel.
     */
    private String currentStep = "NY_TAG_QUERY";
    /**
     * Replaced on each query submit and passed to NYApprovalApi together with the date range.
     */
    private ArrayList<String> selectedTypes = new ArrayList<>();

    public ApprovalsNYPresenter(NSteppedFormView formView) {
        super(formView);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        this.context = context;
        ordersRepository = new NYApprovalApi();
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.ing_nyp_title).toUpperCase();
    }

    @Override
    public FormStep getInitialFragment() {

        LinkedList<FormComponentAdapter> adapters = new LinkedList<>();

        ComponentSpaceSeparator componentSpaceSeparatorEmpty = new ComponentSpaceSeparator(16.0F);
        componentSpaceSeparatorEmpty.setShouldDrawSeparator(false);
        adapters.add(componentSpaceSeparatorEmpty);

        ComponentTextView titleTextview = new ComponentTextView(context.getString(R.string.ing_nyp_time_range_description));
        titleTextview.setShouldDrawSeparator(false);
        adapters.add(titleTextview);

        ComponentSpaceSeparator componentSpaceSeparator = new ComponentSpaceSeparator(16.0F);
        adapters.add(componentSpaceSeparator);

        ComponentDatePickerPair componentDatePickerPair = new ComponentDatePickerPair("NY_TAG_DATE_PAIR");
        // maxDate becomes today at 23:59:59; minDate then copies it and steps the month back by
        // one.
        Calendar maxDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        maxDate.set(Calendar.HOUR_OF_DAY, 23);
        maxDate.set(Calendar.MINUTE, 59);
        maxDate.set(Calendar.SECOND, 59);
        minDate.setTime(maxDate.getTime());
        // The lenient Calendar normalises out-of-range results: on 10 January, month -1 rolls to
        // 10 December of the previous year, and on 31 March, "31 February" becomes 3 March in a
        // non-leap year.
        minDate.set(Calendar.MONTH, maxDate.get(Calendar.MONTH) - 1);
        componentDatePickerPair.setMinDate(minDate.getTime());
        componentDatePickerPair.setMaxDate(maxDate.getTime());
        adapters.add(componentDatePickerPair);

        ComponentSpaceSeparator componentSpaceSeparatorHelper = new ComponentSpaceSeparator("helperSeparator");
        // A separator that carries a fixed true value, validated by ValidatorTrue, with
        // TransferFlagsHandler as its scope-change handler.
        componentSpaceSeparatorHelper.setValue(true);
        componentSpaceSeparatorHelper.setInputValidator(new ValidatorTrue());
        componentSpaceSeparatorHelper.setScopeChangeHandler(new TransferFlagsHandler());
        adapters.add(componentSpaceSeparatorHelper);

        adapters.add(new ComponentSectionTitle("", context.getString(R.string.ing_mobile_nyp_order_types)));

        // Each checkbox tag is the product string that onStepSubmit matches and sends in
        // selectedTypes, and all three start checked.
        ComponentCheckbox paidTransfers = new ComponentCheckbox("MoneyTransfer", context.getString(R.string.ing_nyp_product_money_transfer), true);
        ComponentCheckbox paidForeigner = new ComponentCheckbox("FxMoneyTransfer", context.getString(R.string.ing_nyp_product_fx_money_transfer), true);
        ComponentCheckbox paidSalaries = new ComponentCheckbox("Salary", context.getString(R.string.ing_nyp_product_salary), true);

        adapters.add(paidTransfers);
        adapters.add(paidForeigner);
        adapters.add(paidSalaries);

        return FormFragment.newInstance("NY_TAG_QUERY", adapters, null, FormFragment.SectionButton.continueButton());
    }

    @Override
    public void onStepSubmit(String tag, LinkedList<FormComponentAdapter> adapters, Bundle step) {
        if (tag.equals("NY_TAG_QUERY")){

            // Rebuilt on every submit, so it ends up holding exactly the checked tags in form
            // order, e.g. checking MoneyTransfer and Salary gives [MoneyTransfer, Salary].
            selectedTypes = new ArrayList<>();
            DatePair datePair = null;

            for (FormComponentAdapter adapter : adapters) {
                // The date range is found by the tag given to the picker in getInitialFragment.
                switch (adapter.getTag()){
                    case "NY_TAG_DATE_PAIR":
                        datePair = ((ComponentDatePickerPair)adapter).getValue();
                        break;
                }

                if (adapter instanceof ComponentCheckbox){
                    String targetTag = adapter.getTag();
                    boolean isChecked = ((ComponentCheckbox)adapter).getValue();
                    switch (targetTag){
                        case "FxMoneyTransfer":
                            if (isChecked){
                                selectedTypes.add(targetTag);
                            } else {
                                selectedTypes.remove(targetTag);
                            }
                            break;
                        case "MoneyTransfer":
                            if (isChecked){
                                selectedTypes.add(targetTag);
                            } else {
                                selectedTypes.remove(targetTag);
                            }
                            break;
                        case "Salary":
                            if (isChecked){
                                selectedTypes.add(targetTag);
                            } else {
                                selectedTypes.remove(targetTag);
                            }
                            break;
                    }
                }
            }

            // With no date pair nothing is requested. A day difference above 7, computed by
            // AmountFormatter2.daysBetween, shows a toast and keeps the user on the query step.
            if (datePair != null){
                long differenceInDays = AmountFormatter2.daysBetween(datePair.getStartDate(), datePair.getEndDate(), TimeUnit.DAYS);
                if (differenceInDays > 7){
                    Toast.makeText(context, R.string.ing_nyp_max_time_range_exceeded, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Passes this presenter as the callback, so the results arrive in
                    // onNYTransactionList along with the range and types.
                    ordersRepository.getNYApprovalTransactionList(datePair.getStartDate(), datePair.getEndDate(), selectedTypes, this);
                }
            }
        } else if (tag.equals("NYApprovalListFragment")) {
            // The list step returns the chosen order under "PARAM_SELECTED_ITEM", and a missing
            // order opens nothing.
            NYPOrderListModel selectedOrder = (NYPOrderListModel) step.getSerializable("PARAM_SELECTED_ITEM");
            if (selectedOrder != null){
                ApprovalsNYDetailActivity.open(context, selectedOrder);
            }
        }
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onStepCancel(String tag) {
        // Records the tag of the cancelled step as the current one for the info menu.
        currentStep = tag;
    }
    @Override
    public void onNYTransactionList(List<NYPOrderListModel> list, Date from, Date to, ArrayList<String> selectedTypes) {
        // A null or empty result keeps the user on the query step and only shows a toast.
        if (list != null && list.size() > 0){
            getFormView().openStep("NYApprovalListFragment", NYApprovalListFragment.newInstance(list, from, to, selectedTypes));
            currentStep = "NYApprovalListFragment";
            // The options menu is made visible only when the context is a BaseActivity.
            if (context instanceof BaseActivity) {
                ((BaseActivity)context).setActivityOptionsMenuVisibility(true);
            }
        } else {
            Toast.makeText(context, R.string.ing_nyp_no_orders, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        InfoCodeEnum description;
        // Every step other than the list, including unknown tags, maps to the query help entry.
        switch (currentStep){
            case "NYApprovalListFragment":
                description = InfoCodeEnum.NY_Onay_Listesi;
                break;
            case "NY_TAG_QUERY":
            default:
                description = InfoCodeEnum.NY_Onay_Sorgu;
                break;
        }

        if (context instanceof BaseActivity){
            ((BaseActivity)context).getGetInfoPresenter().showInfo(description);
        }

        // Returns true for any menu item, so every selection is consumed here.
        return true;
    }
}
