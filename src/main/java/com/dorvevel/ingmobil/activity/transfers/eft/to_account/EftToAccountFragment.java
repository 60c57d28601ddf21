/*
 * Collects the fields of an EFT transfer to a bank account and keeps them in one
 * ConfirmEftToAccountRequest, which the host EftActivity and other callers read or replace. Each
 * form control writes its value into that request and sets its own validity flag, and
 * updateValidity then reports the combined result to the ValidityListener. Bank, city and branch
 * are chosen in that order through drop-side lists. Choosing a bank clears the city and branch and
 * asks the activity to load cities. Choosing a city sends the branch list request for that bank
 * and city. A prefilled request comes in through restoreRequest and fillViewsFromRequest, which
 * post most view updates to the UI queue rather than setting them at once.
 */
package com.dorvevel.ingmobil.activity.transfers.eft.to_account;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.transfers.eft.EftActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.AccountCategory;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Bank;
import com.dorvevel.networking.model.common.City;
import com.dorvevel.networking.model.common.EFTBranch;
import com.dorvevel.networking.model.common.EftAccount;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.atm_branch.GetEFTBranchListRequest;
import com.dorvevel.networking.model.request.eft.ConfirmEftToAccountRequest;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import unnamed.AmountFormatter2;
import unnamed.ApiService;
import unnamed.DatePickerWrapper;
import unnamed.ValidityListener;
import com.dorvevel.networking.model.DateConverter;
import unnamed.BankCityCallback;
import unnamed.BankCityLoader;
import unnamed.BaseFragment;
import unnamed.DropSideAdapter;
import unnamed.SelectableListFragment;
import unnamed.MaxLengthWatcher;
import unnamed.RequestListener;

/**
 * Nearly all setup runs only while isAuthorized() is true, and setPrefilled sets that flag.
 * Without it, the view fields stay null and no listener is attached, which is why the public
 * getters and setters check for null views.
 */
public class EftToAccountFragment extends BaseFragment {
    AmountView amountView;

    /**
     * Drop-side list contents. This list is cleared and refilled from appSession.cities on every
     * tap of the city row, and selectedCityIndex indexes into it.
     */
    ArrayList<Object> cities;
    // GUI
    TextView dateView;
    /**
     * Filled from appSession.banks on each tap of the bank row, and appended to by restoreRequest.
     * selectedBankIndex indexes into it.
     */
    ArrayList<Object> banks;
    TextView bankNameView;
    TextView cityNameView;
    TextView branchNameView;
    /**
     * Created in onCreateView. It holds the chosen transfer date and seeds the date picker with
     * its year, month and day.
     */
    Calendar calendar;
    /**
     * A value of -1 means nothing is chosen. Each index is passed to SelectableListFragment as the
     * preselected row, and it is reset to -1 when a choice higher up the bank, city, branch chain
     * changes.
     */
    int selectedBranchIndex = -1;
    int selectedBankIndex = -1;
    int selectedCityIndex = -1;
    /**
     * Shared state of the whole form. Every listener writes into this object, restoreRequest
     * replaces it wholesale, and callers read it directly because it is public.
     */
    public ConfirmEftToAccountRequest request;
    private LinearLayout focusLayout;
    IngEditText accountNumberField;
    IngEditText beneficiaryNameField;
    IngEditText explanationField;
    private LinearLayout bankRow;
    private LinearLayout cityRow;
    private LinearLayout branchRow;
    private LinearLayout paymentTypeRow;
    // Payment type object
    public PaymentType selectedPaymentType;
    // Payment type list
    public ArrayList<Object> paymentTypes;
    /**
     * Kept parallel to paymentTypes. One index selects both the label shown to the user and the
     * PaymentType written to the request.
     */
    public ArrayList<Object> paymentTypeLabels;
    public TextView paymentTypeText;
    /**
     * The payment type list opens with this index preselected, and paymentTypeText shows the label
     * at this index.
     */
    public int paymentTypeIndex = 3; // index of OtherPayments
    // :::::::::::Validity Params:::::::::::
    private Boolean fromAccountValid = false;
    /**
     * Each flag belongs to one form control. updateValidity combines seven of them, so dateValid
     * and explanationValid take no part in the result.
     */
    Boolean bankValid = false;
    Boolean cityValid = false;
    Boolean branchValid = false;
    Boolean beneficiaryValid = false;
    Boolean accountNumberValid = false;
    Boolean amountValid = false;
    private Boolean dateValid = false;
    private Boolean explanationValid = false;
    /**
     * Set through setPrefilled. When true, restoreRequest marks bank, city and branch valid
     * without a user choice. Tapping the bank row or the city row then clears the flag below it,
     * so the user must make that choice again.
     */
    boolean prefilled;
    /**
     * Filled from appSession.eftBranches on each tap of the branch row. selectedBranchIndex
     * indexes into it.
     */
    ArrayList<Object> branches;
    /**
     * Added to System.currentTimeMillis() to set the date picker's upper bound.
     */
    Long maxDateOffsetMillis = 31644000000L;
    /**
     * Stores the picked day in calendar, keeping its previous time of day, and in the request. It
     * then rebuilds the date label and reports validity.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public final void onDateSet(DatePicker view, int year, int monthOfYear,
                                    int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            Date todayDate = new Date();
            Date selectedDate = calendar.getTime();
            String formattedDate;
            Calendar oneYearFromNow = Calendar.getInstance();
            if (TimeUnit.DAYS.convert(selectedDate.getTime(),
                    TimeUnit.MILLISECONDS) > TimeUnit.DAYS.convert(
                    todayDate.getTime(), TimeUnit.MILLISECONDS) + 365) {
                oneYearFromNow.setTime(todayDate);
                oneYearFromNow.add(Calendar.DAY_OF_MONTH, 366);
                formattedDate = DateConverter.formatDate(oneYearFromNow.getTime(),
                        DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR);
            } else {
                formattedDate = DateConverter.formatDate(selectedDate,
                        DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR);

            }
            // Adds the today or tomorrow word to the label. Any other day relation leaves the
            // plain date.
            int relation = AmountFormatter2.getDayRelation(selectedDate);
            if (relation == AmountFormatter2.DayRelation.TODAY) {
                formattedDate = formattedDate + " " + getResources().getString(R.string.today);
            } else if (relation == AmountFormatter2.DayRelation.TOMORROW) {
                formattedDate = formattedDate + " " + getResources().getString(R.string.tomorrow);
            }

            dateView.setText(formattedDate);
            request.setDate(selectedDate);
            updateValidity();
        }
    };
    /**
     * The same object is held by the request. The beneficiary watcher renames it and sets it back
     * on the request after every change.
     */
    Identification beneficiaryIdentification = new Identification();
    /**
     * Opens a picker that starts at the calendar's current date and is bounded by the min and max
     * dates set below.
     */
    private View.OnClickListener dateClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            DatePickerWrapper dph = new DatePickerWrapper(getActivity(),
                    dateSetListener, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            DatePicker datePicker = dph.dialog.getDatePicker();
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1);
                // The minimum is one second before now, and the maximum is now plus
                // maxDateOffsetMillis.
                datePicker.setMinDate(System.currentTimeMillis() - 1000);
                datePicker.setMaxDate(System.currentTimeMillis() + maxDateOffsetMillis);
                updateValidity();
            } catch (Exception e) {
                e.getMessage();
            }
            // The dialog is shown even when setting the bounds throws, because the catch block
            // only swallows the exception.
            dph.dialog.show();
        }

    };
    /**
     * Receives every validity report. onDetach sets it to null, and after that updateValidity
     * returns without doing anything.
     */
    public ValidityListener listener;
    /**
     * Tapping either info icon makes it invisible, and nothing in this class shows it again.
     */
    private TextView bankInfoIcon;
    private TextView branchInfoIcon;

    /**
     * Runs before any view exists, so beneficiaryNameField and calendar are still null here. The
     * beneficiary name therefore starts empty and the date starts null. The request begins as a
     * new transfer to a category C account with OtherPayments as its payment type.
     */
    public EftToAccountFragment() {
        beneficiaryIdentification
                .setName(beneficiaryNameField != null ? beneficiaryNameField
                        .toString() : "");
        if (this.request == null) {
            this.request = new ConfirmEftToAccountRequest();
        }
        this.request.setBeneficiaryIdentification(beneficiaryIdentification);
        this.request.setTransferSourceTypes(TransferSourceTypesEnum.New);
        EftAccount eftAccount = new EftAccount();
        eftAccount.setCategory(AccountCategory.C);
        this.request.setToAccount(eftAccount);
        this.request.setPaymentType(PaymentType.OtherPayments);
        this.request.setDate(this.calendar != null ? calendar.getTime() : null);
    }

    @Override
    public int getContentView() {
        return R.layout.eft_to_account_fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // For an unauthorized fragment the bare view is returned. The views and lists below stay
        // null, and onViewCreated skips its setup for the same reason.
        if (this.isAuthorized()) {
            this.calendar = Calendar.getInstance();
            focusLayout = (LinearLayout) view.findViewById(R.id.focus_layout);

            // GUI assignment
            this.branchNameView = (TextView) view
                    .findViewById(R.id.eft_to_account_fragment_row_branch_name);
            this.bankNameView = (TextView) view
                    .findViewById(R.id.eft_to_account_fragment_row_bank_name);
            this.cityNameView = (TextView) view
                    .findViewById(R.id.eft_to_account_fragment_row_city_name);
            this.bankRow = (LinearLayout) view
                    .findViewById(R.id.eft_to_account_fragment_row_bank);
            this.cityRow = (LinearLayout) view
                    .findViewById(R.id.eft_to_account_fragment_row_city);
            this.branchRow = (LinearLayout) view
                    .findViewById(R.id.eft_to_account_fragment_row_branch);
            this.bankInfoIcon = (TextView) view
                    .findViewById(R.id.eft_to_account_fragment_bank_info_icon);
            this.branchInfoIcon = (TextView) view
                    .findViewById(R.id.eft_to_account_fragment_branch_info_icon);
            this.accountNumberField = (IngEditText) view
                    .findViewById(R.id.eft_to_account_fragment_account_no);
            this.beneficiaryNameField = (IngEditText) view
                    .findViewById(R.id.eft_to_account_fragment_beneficiary);
            this.explanationField = (IngEditText) view
                    .findViewById(R.id.eft_to_account_fragment_explanation);
            this.paymentTypeText = (TextView) view
                    .findViewById(R.id.eft_to_account_fragment_payment_type_value);
            this.dateView = (TextView) view
                    .findViewById(R.id.eft_to_account_fragment_date_value);
            this.paymentTypeRow = (LinearLayout) view
                    .findViewById(R.id.eft_to_account_fragment_payment_type);
            this.amountView = (AmountView) view
                    .findViewById(R.id.eft_to_account_fragment_amount);

            // Initialize list objects
            this.branches = new ArrayList<Object>();
            this.banks = new ArrayList<Object>();
            this.cities = new ArrayList<Object>();
            // The order of these four entries fixes the indexes used by paymentTypeIndex, by the
            // labels list and by the default of 3.
            this.paymentTypes = new ArrayList<Object>();

            // Populate payment type list
            this.paymentTypes.add(PaymentType.Rent);
            this.paymentTypes.add(PaymentType.OfficeRent);
            this.paymentTypes.add(PaymentType.OtherRents);
            this.paymentTypes.add(PaymentType.OtherPayments);

            // Populate payment type labels
            this.paymentTypeLabels = new ArrayList<Object>();
            // Labels must stay in the same order as paymentTypes, because a single index selects
            // both.
            this.paymentTypeLabels.add(this.getResources().getString(
                    R.string.account_payment));
            this.paymentTypeLabels.add(this.getResources().getString(
                    R.string.office_rent_payment));
            this.paymentTypeLabels.add(this.getResources().getString(
                    R.string.other_rent_payment));
            this.paymentTypeLabels.add(this.getResources().getString(
                    R.string.other_payment));

            // Index 3 is OtherPayments, which repeats the constructor's default.
            // fillViewsFromRequest maps this type back to paymentTypeIndex.
            this.request.setPaymentType((PaymentType) this.paymentTypes.get(3));
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (this.isAuthorized()) {
            // Called before any listener below is attached. Its posted runnables run only after
            // onViewCreated returns, so the setText calls they make on the text fields do reach
            // the watchers added below, and those watchers update the request and the flags.
            fillViewsFromRequest();

            // Click event for bank row.
            this.bankRow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // reset cityValid when the form was prefilled
                    if (prefilled) {
                        cityValid = false;
                    }

                    // The list is rebuilt on every tap, so a changed session list shows up the
                    // next time. A null session list gives an empty drop-side list.
                    banks.clear();

                    if (INGApplication.getInstance().appSession.banks != null) {
                        for (Bank bank : INGApplication.getInstance().appSession.banks) {
                            banks.add(bank);
                        }
                    }

                    final SelectableListFragment dropSideList = SelectableListFragment
                            .newInstance(banks,
                                    selectedBankIndex,
                                    getResources()
                                            .getString(
                                                    R.string.bank),
                                    true);
                    // The adapter passes the chosen row as an Integer index into banks.
                    dropSideList.selectionListener = new DropSideAdapter.DropSideListener() {

                                @Override
                                public void onDropSideListItemSelected(
                                        Object itemObject) {
                                    Integer index = (Integer) itemObject;
                                    selectedBankIndex = index;
                                    bankNameView.setText(((Bank) banks.get(selectedBankIndex)).getName());
                                    bankNameView.setContentDescription(((Bank) banks.get(selectedBankIndex)).getName());
                                    request.setBank((Bank) banks
                                            .get(selectedBankIndex));
                                    ((BaseActivity) getActivity())
                                            .closeDropSideView();
                                    bankValid = true;
                                    updateValidity();
                                    AmountFormatter2.hideKeyboard(getActivity());

                                    ((EftActivity) getActivity())
                                            .loadBankCities((Bank) banks.get(selectedBankIndex));
                                    // The city and branch labels are cleared through post, so
                                    // those text changes run after this callback. The request
                                    // loses its branch and both indexes go back to -1, so the
                                    // branch row will ask for a city again.
                                    cityNameView.post(new Runnable() {

                                        @Override
                                        public void run() {
                                            cityNameView.setText("");
                                            cityNameView.setContentDescription(getString(R.string.city));
                                        }
                                    });
                                    branchNameView.post(new Runnable() {

                                        @Override
                                        public void run() {
                                            branchNameView.setText("");
                                            branchNameView.setContentDescription(getString(R.string.branch));
                                        }
                                    });
                                    request.setBranch(null);
                                    selectedCityIndex = -1;
                                    selectedBranchIndex = -1;
                                    cityValid = false;
                                    branchValid = false;
                                    // Called a second time because cityValid and branchValid
                                    // changed after the first report, which ran right after
                                    // bankValid was set.
                                    updateValidity();
                                }

                            };
                    ((BaseActivity) getActivity()).createDropSideView(
                            dropSideList, true);
                }
            });

            // Click event for City
            this.cityRow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // reset branchValid when the form was prefilled
                    if (prefilled) {
                        branchValid = false;
                    }

                    // With no bank chosen there is nothing to match cities against. The alert
                    // fills the {Combobox} placeholder with the bank label instead.
                    if (request.getBank() == null) {
                        createAlertDialog(
                                getString(R.string.attention),
                                getString(R.string.fill_all_fields_attention)
                                        .replace(
                                                "{Combobox}",
                                                getString(R.string.bank)),
                                getString(R.string.ok),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        dialog.dismiss();
                                    }
                                }, true).show();
                    } else {
                        // refill list

                        cities.clear();

                        // Same refill pattern as the bank list: appSession.cities is copied in on
                        // each tap, and null gives an empty list.
                        if (INGApplication.getInstance().appSession.cities != null) {
                            for (City city : INGApplication.getInstance().appSession.cities) {
                                cities.add(city);
                            }
                        }

                        final SelectableListFragment dropSideList = SelectableListFragment
                                .newInstance(cities,
                                        selectedCityIndex,
                                        getResources()
                                                .getString(
                                                        R.string.EftCityApprovalAndAccount),
                                        true);
                        dropSideList.selectionListener = new DropSideAdapter.DropSideListener() {

                                    @Override
                                    public void onDropSideListItemSelected(
                                            Object itemObject) {

                                        // The local EFTBranch named request shadows the field,
                                        // which is why the fragment's request is reached through
                                        // EftToAccountFragment.this. This placeholder carries only
                                        // the city until a branch is picked. It also makes
                                        // getBranch() non-null, which lets the branch row open.
                                        Integer index = (Integer) itemObject;
                                        EFTBranch request = new EFTBranch();
                                        selectedCityIndex = index;
                                        cityNameView.setText(((City) cities
                                                .get(selectedCityIndex)).getName());
                                        cityNameView.setContentDescription(((City) cities
                                                .get(selectedCityIndex)).getName());
                                        request.setCity((City) cities
                                                .get(selectedCityIndex));
                                        EftToAccountFragment.this.request
                                                .setBranch(request);
                                        ((BaseActivity) getActivity())
                                                .closeDropSideView();
                                        cityValid = true;
                                        branchValid = false;
                                        updateValidity();
                                        AmountFormatter2.hideKeyboard(getActivity());

                                        // Load the branches of the selected bank and city
                                        EftActivity eftActivity = (EftActivity) getActivity();
                                        Bank bank = EftToAccountFragment.this.request.getBank();
                                        City city = EftToAccountFragment.this.request
                                                .getBranch()
                                                .getCity();
                                        BankCityLoader bankCityLoader = eftActivity.bankCityLoader;
                                        BankCityCallback bankCityCallback = bankCityLoader.callback;
                                        // This callback brackets the call. onBeforeRequest runs
                                        // before posting, and onAfterRequest runs in the catch, so
                                        // a send that throws still ends the request state.
                                        RequestListener requestCallback = new BankCityLoader.BranchListRequestCallback(bankCityLoader);
                                        GetEFTBranchListRequest branchListRequest = new GetEFTBranchListRequest();
                                        branchListRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
                                        branchListRequest.setBank(bank);
                                        branchListRequest.setCity(city);
                                        try {
                                            requestCallback.onBeforeRequest();
                                            ApiService serviceClient = INGApplication.getInstance().apiClient;
                                            BankCityCallback.BranchListResponseListener responseListener =
                                                    new BankCityCallback.BranchListResponseListener(bankCityCallback, requestCallback);
                                            BankCityCallback.BranchListErrorListener errorListener =
                                                    new BankCityCallback.BranchListErrorListener(bankCityCallback, requestCallback);
                                            // The bank and city codes go both into the query
                                            // string and into the JSON body built from
                                            // branchListRequest. The headers come from the
                                            // session's request header.
                                            serviceClient.client.postJson(serviceClient.baseUrl + "/EFTBranch?BankCode="
                                                            + branchListRequest.getBank().getCode() + "&CityCode="
                                                            + branchListRequest.getCity().getCode(),
                                                    serviceClient.toJsonObject(branchListRequest),
                                                    serviceClient.headerToMap(branchListRequest.getHeader()),
                                                    responseListener, errorListener,
                                                    branchListRequest.getResponseType());
                                        } catch (Exception e) {
                                            requestCallback.onAfterRequest();
                                        }
                                        // Clears any branch label left from an earlier city.
                                        // branchValid was already set to false above, so only the
                                        // index still needs resetting.
                                        branchNameView.post(new Runnable() {

                                            @Override
                                            public void run() {
                                                branchNameView.setText("");
                                                branchNameView.setContentDescription(getString(R.string.branch));
                                            }
                                        });
                                        selectedBranchIndex = -1;
                                    }

                                };
                        ((BaseActivity) getActivity()).createDropSideView(
                                dropSideList, true);
                    }
                }

            });

            // Click event for Branch
            this.branchRow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The branch list opens only when the request has a bank and a branch, which
                    // may be just the city placeholder. The list comes from
                    // appSession.eftBranches, and a null session list gives an empty list.
                    if ((request.getBank() != null) && (request.getBranch() != null)) {

                        branches.clear();

                        if (INGApplication.getInstance().appSession.eftBranches != null) {
                            for (EFTBranch branch : INGApplication.getInstance().appSession.eftBranches) {
                                branches.add(branch);
                            }
                        }
                        final SelectableListFragment dropSideList = SelectableListFragment
                                .newInstance(branches,
                                        selectedBranchIndex,
                                        getResources()
                                                .getString(
                                                        R.string.branch),
                                        true);
                        dropSideList.selectionListener = new DropSideAdapter.DropSideListener() {

                                    @Override
                                    public void onDropSideListItemSelected(
                                            Object itemObject) {

                                        Integer index = (Integer) itemObject;
                                        selectedBranchIndex = index;
                                        branchNameView
                                                .setText(((EFTBranch) branches
                                                        .get(selectedBranchIndex))
                                                        .getName());
                                        branchNameView.setContentDescription(((EFTBranch) branches
                                                .get(selectedBranchIndex))
                                                .getName());
                                        // The list entry itself becomes the request branch. It
                                        // first gets the city from the placeholder, so the request
                                        // keeps the chosen city. The same entry is also set as the
                                        // destination account's branch.
                                        EFTBranch branch = (EFTBranch) branches.get(selectedBranchIndex);
                                        branch.setCity(request.getBranch().getCity());
                                        request.setBranch(branch);
                                        request.getToAccount().setBranch(
                                                (EFTBranch) branches.get(selectedBranchIndex));
                                        ((BaseActivity) getActivity()).closeDropSideView();
                                        branchValid = true;
                                        updateValidity();
                                        AmountFormatter2.hideKeyboard(getActivity());

                                    }

                                };
                        ((BaseActivity) getActivity()).createDropSideView(
                                dropSideList, true);
                    } else {
                        // Names the first missing choice. With no bank it names the bank label.
                        // Otherwise it names the city label, because a bank without a branch means
                        // no city was chosen since the last bank choice.
                        int x;
                        if (request.getBank() == null) {
                            x = R.string.bank;
                        } else {
                            x = R.string.EftCityApprovalAndAccount;
                        }
                        createAlertDialog(
                                getString(R.string.attention),
                                getString(R.string.fill_all_fields_attention)
                                        .replace(
                                                "{Combobox}",
                                                getString(x)),
                                getString(R.string.ok),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        dialog.dismiss();
                                    }
                                }, true).show();
                    }
                }

            });

            // Hide the bank info icon when tapped
            this.bankInfoIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // INVISIBLE hides the icon but keeps its space in the layout.
                    v.setVisibility(View.INVISIBLE);
                }
            });

            // Hide the branch info icon when tapped
            this.branchInfoIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    v.setVisibility(View.INVISIBLE);
                }
            });

            // AccountNumberField:
            this.accountNumberField.addTextChangedListener(
                    new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before,
                                                  int count) {
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Empty text clears the flag but leaves the stored number alone, so
                            // the request keeps the last non-empty value.
                            if (s.length() > 0) {
                                // Rewrite the text without triggering this watcher again
                                String newText = s.toString();
                                // replace fires afterTextChanged again, so the watcher is removed
                                // around it to avoid calling itself. The text is replaced with its
                                // own content.
                                accountNumberField.removeTextChangedListener(this);
                                s.replace(0, s.length(), newText, 0, newText.length());
                                accountNumberField.addTextChangedListener(this);
                                request.getToAccount().setNumber(newText);
                                accountNumberValid = true;
                            } else {
                                accountNumberValid = false;
                            }
                            updateValidity();
                        }
                    });

            // BeneficiaryNameField:
            this.beneficiaryNameField.addTextChangedListener(
                    new MaxLengthWatcher() {

                        // Any non-empty text counts as valid, including a single space, because
                        // TextUtils.isEmpty checks only for null or zero length.
                        @Override
                        public void afterTextChanged(Editable s) {
                            // The request's Identification is updated and set again on every change.
                            beneficiaryValid = !TextUtils.isEmpty(s.toString());
                            // The Identification already on the request is reused when one exists.
                            // After restoreRequest, that restored object is the one renamed here.
                            if (request.getBeneficiaryIdentification() != null) {
                                beneficiaryIdentification = request.getBeneficiaryIdentification();
                            }
                            beneficiaryIdentification.setName(s.toString());
                            request.setBeneficiaryIdentification(beneficiaryIdentification);
                            updateValidity();
                        }
                    }
            );

            // Amount Field:
            this.amountView.setOnDecimalAmountFilledListener(new AmountView.OnAmountFilledListener() {
                @Override
                public void onAmountFilled(boolean filled) {
                    // Only a filled amount updates the request value; the flag follows filled and
                    // validity is reported either way.
                    if (filled) {
                        // The Amount is created only once. Its currency comes from the
                        // from-account if one is already chosen, and selectFromAccount later
                        // updates the currency of an existing amount.
                        if (request.getAmount() == null) {
                            Amount amount = new Amount();
                            if (request.getFromAccount() != null) {
                                amount.setCurrency(request.getFromAccount().getCurrency());
                            }
                            request.setAmount(amount);
                        }
                        request.getAmount().setValue(amountView.getAmount());
                        amountValid = filled;
                    } else {
                        amountValid = false;
                    }
                    updateValidity();
                }
            });
            // Explanation Field:
            this.explanationField.addTextChangedListener(
                    new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before,
                                                  int count) {
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Stored on every change, empty text included. No flag depends on it,
                            // so the explanation never affects validity.
                            request.setExplanation(s.toString());
                            updateValidity();
                        }

                    });

            this.dateView.setOnClickListener(this.dateClickListener);
            // Posted after the dateView runnable queued by fillViewsFromRequest; it leaves a
            // request date to that runnable and otherwise shows the current time.
            dateView.post(new Runnable() {

                @Override
                public void run() {
                    if (request.getDate() != null) {
                        return;
                    }
                    dateView.setText(AmountFormatter2.formatDate(calendar.getTime())
                            + " " + getResources().getString(R.string.today));
                    try {
                        // The date is taken by parsing the text just shown. A ParseException
                        // leaves the request date null.
                        request.setDate(DateConverter.parseDateDDMMYYY(dateView.getText()
                                .toString()));
                    } catch (ParseException e) {
                        e.getMessage();
                    }
                }
            });

            // The list shows labels, not PaymentType values. The returned index selects the
            // matching PaymentType from the parallel list.
            this.paymentTypeRow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Create payment type drop side list.
                    final SelectableListFragment dropSideList = SelectableListFragment
                            .newInstance(paymentTypeLabels,
                                    paymentTypeIndex,
                                    getResources()
                                            .getString(
                                                    R.string.payment_type),
                                    false);
                    dropSideList.selectionListener = new DropSideAdapter.DropSideListener() {

                                @Override
                                public void onDropSideListItemSelected(
                                        Object itemObject) {

                                    // Update paymentTypeIndex variable with
                                    // selected position.
                                    Integer index = (Integer) itemObject;
                                    paymentTypeIndex = index;

                                    paymentTypeText
                                            .setText(paymentTypeLabels.get(
                                                    paymentTypeIndex)
                                                    .toString());

                                    ((BaseActivity) getActivity())
                                            .closeDropSideView();

                                    // Update current request with selected
                                    // payment type.
                                    PaymentType type = (PaymentType) paymentTypes
                                            .get(index);
                                    request.setPaymentType(type);
                                    // This is the only place selectedPaymentType is set, so
                                    // getPaymentType returns null until the user picks from this
                                    // list.
                                    selectedPaymentType = type;
                                    updateValidity();
                                }

                            };
                    ((BaseActivity) getActivity()).createDropSideView(
                            dropSideList, true);

                }

            });

            this.paymentTypeText.post(new Runnable() {
                @Override
                public void run() {
                    paymentTypeText.setText(paymentTypeLabels.get(paymentTypeIndex)
                            .toString());
                }
            });
            // The request's type must be one of the four listed, because indexOf returns -1 for
            // any other type and get(-1) throws.
            if (request.getPaymentType() != null) {
                paymentTypeIndex = paymentTypes.indexOf(this.request.getPaymentType());
            }
        }

    }

    /**
     * Copies whatever the request holds into the views. Most updates are posted and run after the
     * current UI work, while amount, payment type and from-account are applied at once. It needs
     * the views and lists created in onCreateView.
     */
    private void fillViewsFromRequest() {
        if (this.request.getBank() != null) {
            this.bankNameView.post(new Runnable() {

                @Override
                public void run() {
                    bankNameView.setText(EftToAccountFragment.this.request.getBank().getName());
                    bankNameView.setContentDescription(EftToAccountFragment.this.request.getBank().getName());

                }
            });
        }
        if (this.request.getBeneficiaryIdentification() != null) {
            this.beneficiaryNameField.post(new Runnable() {

                @Override
                public void run() {
                    beneficiaryNameField.setText(EftToAccountFragment.this.request
                            .getBeneficiaryIdentification().getName());
                }
            });
        }
        // Only a branch that holds a city gives a city label. The branch runnable below sets the
        // city again and sets the branch name, each only when that name is present, so a
        // placeholder branch holding only a city leaves the branch label unchanged.
        if (this.request.getBranch() != null && this.request.getBranch().getCity() != null) {
            this.cityNameView.post(new Runnable() {

                @Override
                public void run() {
                    cityNameView.setText(EftToAccountFragment.this.request.getBranch().getCity().getName());
                    cityNameView.setContentDescription(EftToAccountFragment.this.request.getBranch().getCity().getName());
                }
            });
        }
        if (this.request.getBranch() != null) {
            this.branchNameView.post(new Runnable() {
                @Override
                public void run() {
                    if (EftToAccountFragment.this.request.getBranch() != null && EftToAccountFragment.this.request.getBranch().getCity() != null && EftToAccountFragment.this.request.getBranch().getCity().getName() != null) {
                        cityNameView.setText(EftToAccountFragment.this.request.getBranch().getCity().getName());
                        cityNameView.setContentDescription(EftToAccountFragment.this.request.getBranch().getCity().getName());
                    }
                    if (EftToAccountFragment.this.request.getBranch() != null && EftToAccountFragment.this.request.getBranch().getName() != null) {
                        branchNameView.setText(EftToAccountFragment.this.request.getBranch().getName());
                        branchNameView.setContentDescription(EftToAccountFragment.this.request.getBranch().getName());
                    }
                }
            });
        }
        if (this.request.getAmount() != null) {
            // The amount is passed as text built by concatenation. For example, a value of 125.5
            // becomes "125.5".
            this.amountView.setAmount("" + this.request.getAmount().getValue());
            if (this.request.getAmount().getCurrency() != null) {
                this.amountView.setCurrency(this.request
                        .getAmount().getCurrency().getSymbol());
            }
        }

        if (this.request.getExplanation() != null && !TextUtils.isEmpty(this.request.getExplanation())) {
            explanationField.post(new Runnable() {
                @Override
                public void run() {
                    explanationField.setText(request.getExplanation());
                    explanationField.requestFocus();
                    explanationField.setSelection(explanationField.getText().toString().length());
                }
            });
        }
        // The account number is restored only for a prefilled form. Otherwise the field keeps
        // whatever it already shows.
        if (prefilled && this.request.getToAccount() != null && !TextUtils.isEmpty(this.request.getToAccount().getNumber())) {
            this.accountNumberField.post(new Runnable() {

                @Override
                public void run() {
                    accountNumberField.setText(EftToAccountFragment.this.request.getToAccount().getNumber());

                }
            });
        }

        // Set directly rather than posted. As in onViewCreated, the type must be one of the four
        // in paymentTypes.
        if (this.request.getPaymentType() != null) {
            paymentTypeIndex = paymentTypes.indexOf(this.request.getPaymentType());
            paymentTypeText.setText(paymentTypeLabels.get(paymentTypeIndex).toString());
        }
        if (this.request.getDate() != null) {
            this.dateView.post(new Runnable() {
                @Override
                public void run() {
                    // The label set here with the today word is replaced further down in this same
                    // runnable by the fully formatted label.
                    calendar.setTime(EftToAccountFragment.this.request.getDate());
                    dateView.setText(AmountFormatter2.formatDate(calendar.getTime())
                            + " " + getResources().getString(R.string.today));
                    dateView.requestFocus();
                    // This local calendar only computes the capped label date. The field calendar
                    // keeps the request date.
                    final Calendar calendar = Calendar.getInstance();

                    // Update date view in literal format.
                    EftToAccountFragment.this.calendar.setTime(request.getDate());

                    String formattedDate;
                    Date todayDate = new Date();
                    Date selectedDate = EftToAccountFragment.this.calendar.getTime();
                    if (TimeUnit.DAYS.convert(selectedDate.getTime(),
                            TimeUnit.MILLISECONDS) > TimeUnit.DAYS.convert(
                            todayDate.getTime(), TimeUnit.MILLISECONDS) + 365) {
                        calendar.setTime(todayDate);
                        calendar.add(Calendar.DAY_OF_MONTH, 366);
                        formattedDate = DateConverter.formatDate(calendar.getTime(),
                                DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR);
                    } else {
                        formattedDate = DateConverter.formatDate(selectedDate,
                                DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR);
                    }

                    int relation = AmountFormatter2.getDayRelation(selectedDate);
                    if (relation == AmountFormatter2.DayRelation.TODAY) {
                        formattedDate = formattedDate + " " + getResources().getString(R.string.today);
                    } else if (relation == AmountFormatter2.DayRelation.TOMORROW) {
                        formattedDate = formattedDate + " " + getResources().getString(R.string.tomorrow);
                    }

                    dateView.setText(formattedDate);
                    // Writes back the same date and reports validity, so the listener sees the
                    // restored state.
                    request.setDate(selectedDate);
                    updateValidity();
                    dateView.requestFocus();
                }
            });

        }
        // Reuses selectFromAccount, so the destination account and the amount currency follow the
        // source account and fromAccountValid becomes true.
        if (this.request.getFromAccount() != null) {
            this.selectFromAccount(this.request.getFromAccount());
        }
    }

    /**
     * Once the fragment is detached the listener is dropped, so later flag changes are not
     * reported anywhere.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Reports true only when the from-account, amount, account number, bank, city, branch and
     * beneficiary flags are all true. It reports on every call, even when the result has not
     * changed. With no listener, nothing is evaluated.
     */
    public final void updateValidity() {
        boolean valid;

        if (this.listener == null) {
            return;
        }

        if (this.fromAccountValid && this.amountValid && this.accountNumberValid
                && this.bankValid && this.cityValid && this.branchValid && this.beneficiaryValid) {

            valid = true;

        } else {
            valid = false;
        }

        if (valid) {
            this.listener.onValidityChanged(true);
        } else {
            this.listener.onValidityChanged(false);
        }
    }

    /**
     * Needs a non-null account, because its type is read back through the request right away. The
     * destination account takes the same type and currency and stays category C. An existing
     * amount takes the same currency.
     */
    public final void selectFromAccount(Account account) {
        this.request.setFromAccount(account);
        // setting to account (first screen) currency also.
        this.request.getToAccount().setType(this.request.getFromAccount().getType());
        this.request.getToAccount().setCurrency(this.request.getFromAccount().getCurrency());
        this.request.getToAccount().setCategory(AccountCategory.C);
        if (this.request.getAmount() != null && this.request.getFromAccount() != null && this.request.getFromAccount().getCurrency() != null) {
            this.request.getAmount().setCurrency(this.request.getFromAccount().getCurrency());
        }
        this.fromAccountValid = true;
        updateValidity();
    }

    /**
     * When the fragment is shown again, the activity is told the current transaction type is an
     * EFT to an account.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            ((EftActivity) this.getActivity()).setTransactionType(TransactionType.EFTToAccount);
        }

    }

    /**
     * Fills the fields using the passed {@code request}. When the form is
     * prefilled, the bank is looked up by its code and the activity is
     * notified of it.
     *
     * @param request
     */
    public final void restoreRequest(ConfirmEftToAccountRequest request) {
        // The shared request object is replaced, so earlier writes made by the listeners now live
        // only in the old object. The views and lists must already exist, because
        // fillViewsFromRequest reads them.
        this.request = request;
        fillViewsFromRequest();
        if (this.prefilled) {
            // look up the full bank by its code
            Bank currentBank = null;
            if (INGApplication.getInstance().appSession.banks != null) {
                for (Bank bank : INGApplication.getInstance().appSession.banks) {
                    this.banks.add(bank);
                }
            }
            // A linear search in which the first bank whose code matches the request's bank wins.
            // With no match, the request's bank and the flags stay as they were.
            for (int i = 0; i < this.banks.size(); i++) {
                Bank bank = (Bank) this.banks.get(i);
                if (bank != null && this.request.getBank() != null && this.request.getBank().getCode() == bank.getCode()) {
                    currentBank = bank;
                    break;
                }
            }

            // A match marks bank, city and branch valid because the restored request already
            // carries them. It then asks the activity to load that bank's cities.
            if (currentBank != null) {
                this.request.setBank(currentBank);
                this.bankValid = true;
                updateValidity();
                this.cityValid = true;
                this.branchValid = true;
                ((EftActivity) this.getActivity()).loadBankCities(currentBank);
            }
        }

    }

    /** Clears what was typed (the screen's back press resets its forms). */
    public final void reset() {
        // Each setText fires that field's watcher. The account number and beneficiary flags become
        // false, and the beneficiary name and the explanation on the request become empty. The
        // stored account number is left unchanged.
        if (accountNumberField != null) accountNumberField.setText("");
        if (beneficiaryNameField != null) beneficiaryNameField.setText("");
        if (explanationField != null) explanationField.setText("");
    }

    /**
     * Moves focus to the layout container, which takes it away from the input fields. Before
     * onCreateView runs, the container is null and nothing happens.
     */
    public final void requestLayoutFocus() {
        if (this.focusLayout != null) {
            this.focusLayout.requestFocus();
        }
    }

    /**
     * Notifies the fragment when the list item selected for the necessary
     * fields. This will update the validity of the form accordingly.
     */
    public final void onFromAccountChanged(Account account) {
        // A null account, or one with no currency, leaves fromAccountValid unchanged. This method
        // never sets the flag back to false.
        if (account != null && account.getCurrency() != null) {
            this.fromAccountValid = true;
            updateValidity();
        }
    }

    /**
     * Also authorizes the fragment, so onCreateView and onViewCreated build the form. This only
     * takes effect when it is called before those callbacks run.
     */
    public final void setPrefilled(boolean prefilled) {
        this.prefilled = prefilled;
        this.setAuthorized(true);
    }

    public final String getBeneficiaryName() {
        // These accessors read the views, not the request. They return null or zero while the
        // fragment is not added or the view is missing.
        if (isAdded() && this.beneficiaryNameField != null && this.beneficiaryNameField.getText() != null) {
            return this.beneficiaryNameField.getText().toString();
        }
        return null;
    }

    public final double getAmount() {
        if (isAdded() && this.amountView != null) {
            return this.amountView.getAmount();
        }
        return 0.0d;
    }

    public final PaymentType getPaymentType() {
        // Returns only a type picked from the list. The OtherPayments default held by the request
        // is not returned here.
        if (isAdded() && this.selectedPaymentType != null) {
            return this.selectedPaymentType;
        }
        return null;
    }

    public final String getExplanation() {
        if (isAdded() && this.explanationField != null && this.explanationField.getText() != null) {
            return this.explanationField.getText().toString();
        }
        return null;
    }

    public final void setExplanationText(String text) {
        // Setting text fires the explanation watcher, so the request's explanation follows the new
        // text. A null text is ignored rather than clearing the field.
        if (isAdded() && text != null && this.explanationField != null) {
            this.explanationField.setText(text);
        }
    }

    public final void setAmountText(String text) {
        // Does nothing while the fragment is not added. The text is handed to AmountView as is.
        if (isAdded() && this.amountView != null) {
            this.amountView.setAmount(text);
        }
    }

    public final void setBeneficiaryName(String text) {
        // Setting text fires the beneficiary watcher, which renames the request's Identification
        // and updates beneficiaryValid.
        if (isAdded() && text != null && this.beneficiaryNameField != null) {
            this.beneficiaryNameField.setText(text);
        }
    }
}
