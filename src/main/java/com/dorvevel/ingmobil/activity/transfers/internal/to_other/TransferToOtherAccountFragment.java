/*
 * Collects the receiver side of an internal transfer to another account: a branch chosen from the
 * session's branch list, an account number, an order number, an amount, a description, a payment
 * type and a value date. Text watchers, pickers and list dialogs write into the shared fields
 * account, amount, description, paymentType and selectedDate, and each of them then calls
 * refreshValidity, which reports to validityListener. onCreate must run before the view callbacks
 * because it creates account, amount, calendar and the two payment type lists. Views are looked up
 * and wired only when isAuthorized() holds. applyAccount copies the sender's type and currency in,
 * and fillFromRequest restores a saved request.
 */
package com.dorvevel.ingmobil.activity.transfers.internal.to_other;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.AccountCategory;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Branch;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.BranchModel;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmMoneyOrderToAccountRequest;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import unnamed.AmountFormatter2;
import unnamed.BaseFragment;
import unnamed.DatePickerWrapper;
import com.dorvevel.networking.model.DateConverter;
import unnamed.DropSideAdapter;
import unnamed.SelectableListFragment;
import unnamed.OnHiddenChangedListener;
import unnamed.ValidityListener;

public class TransferToOtherAccountFragment extends BaseFragment {
    /**
     * Holds the chosen value date: the date picker opens on it, onDateSet writes year, month and
     * day into it, and getCalendarDate reads it back.
     */
    public Calendar calendar;
    private LinearLayout paymentTypeContainer;
    private LinearLayout branchContainer;
    private FloatLabelLayout accountTypeLayout;

    public IngEditText descriptionField;
    public IngEditText accountNumberField;
    public AmountView amountView;
    public IngEditText orderField;

    public TextView branchView;
    TextView dateView;

    private TextView hintView;
    public TextView paymentTypeView;
    public ValidityListener validityListener;

    /**
     * -1 means no branch has been chosen yet; it is passed to the branch list as the current
     * selection and then holds the index into branchModels.
     */
    int selectedBranchIndex = -1;
    /**
     * Index 3 matches the default paymentType set in onCreate, and the same index selects from
     * both paymentTypes and paymentTypeLabels, so those two lists must stay in the same order.
     */
    public int paymentTypeIndex = 3;
    public ArrayList<Object> paymentTypes;
    public ArrayList<Object> paymentTypeLabels;
    BranchModel selectedBranch;
    /**
     * These four flags are the only inputs refreshValidity checks; description, payment type and
     * date never affect validity.
     */
    public Boolean branchSelected = false;
    Boolean numberFilled = false;
    Boolean orderFilled = false;
    Boolean amountFilled = false;
    /**
     * Milliseconds added to the current time for the picker's latest date: 31,644,000,000 /
     * 86,400,000 = 366.25, so 366 days and 6 hours.
     */
    Long maxDateOffset = 31644000000L;
    ArrayList<Object> branchModels;

    public Account account;
    public Amount amount;
    public String description;
    Date selectedDate;
    Branch branch;
    public PaymentType paymentType;
    private Date calendarDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here so the listeners, applyAccount and fillFromRequest can write into them
        // before any view exists.
        account = new Account();
        amount = new Amount();
        calendar = Calendar.getInstance();
        branchModels = new ArrayList<>();

        paymentTypes = new ArrayList<>();
        paymentTypes.add(PaymentType.Rent);
        paymentTypes.add(PaymentType.OfficeRent);
        paymentTypes.add(PaymentType.OtherRents);
        paymentTypes.add(PaymentType.OtherPayments);

        // Index 3 is OtherPayments, matching the initial paymentTypeIndex.
        paymentType = (PaymentType) paymentTypes.get(3);

        // Labels are added in the same order as paymentTypes so that one index picks both the
        // shown text and the value.
        paymentTypeLabels = new ArrayList<>();
        paymentTypeLabels.add(this.getResources().getString(R.string.domestic_transfer_rent_label));
        paymentTypeLabels.add(this.getResources().getString(R.string.domestic_transfer_officerent_label));
        paymentTypeLabels.add(this.getResources().getString(R.string.domestic_transfer_other_rents_label));
        paymentTypeLabels.add(this.getResources().getString(R.string.domestic_transfer_other_payments_label));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_inb_other_iban_transfer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // When not authorized, all view fields stay null; onViewCreated checks the same condition
        // before touching them.
        if (isAuthorized()) {
            branchView = (TextView) view.findViewById(R.id.txt_transfer_to_other_branch_label_value);
            branchContainer = (LinearLayout) view.findViewById(R.id.ll_transfer_to_other_branch_label);
            hintView = (TextView) view.findViewById(R.id.hint_text);
            accountNumberField = (IngEditText) view.findViewById(R.id.et_transfer_to_other_account_number);
            orderField = (IngEditText) view.findViewById(R.id.et_transfer_to_other_order_name);
            amountView = (AmountView) view.findViewById(R.id.amount_view);
            descriptionField = (IngEditText) view.findViewById(R.id.et_transfer_to_other_description);
            dateView = (TextView) view.findViewById(R.id.txt_transfer_to_other_date);
            paymentTypeContainer = (LinearLayout) view.findViewById(R.id.ll_domestic_transfer_payment_type);
            paymentTypeView = (TextView) view.findViewById(R.id.tv_domestic_transfer_payment_type_value);
            accountTypeLayout = (FloatLabelLayout) view.findViewById(R.id.et_textField);

            // Every flag is still false here, so an attached listener is told the form is invalid.
            refreshValidity();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        if (isAuthorized()) {
            // selectedBranch and branch are set together in the branch selection callback, so on
            // view recreation this re-shows the stored name and reattaches the branch code once
            // layout has run.
            if (selectedBranch != null && !selectedBranch.getBranchName().equals("")) {
                branchView.post(new Runnable() {
                    @Override
                    public void run() {
                        branchView.setText(selectedBranch.getBranchName());
                        branchView.setContentDescription(selectedBranch.getBranchName());
                        branch.setCode(selectedBranch.getBranchCode());
                        account.setBranch(branch);
                    }
                });
            }

            branchContainer.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // The list is rebuilt from the session on each click so it follows the current
                    // branches; clearing first avoids duplicates, and a null session list leaves
                    // it empty.
                    branchModels.clear();

                    if (INGApplication.getInstance().appSession.branches != null) {
                        for (BranchModel branchModel : INGApplication.getInstance().appSession.branches) {
                            branchModels.add(branchModel);
                        }
                    }

                    SelectableListFragment dropSideListDialog = SelectableListFragment.newInstance(branchModels, selectedBranchIndex,
                            getResources().getString(R.string.button_branch), true);

                    dropSideListDialog.selectionListener = new DropSideAdapter.DropSideListener() {
                        @Override
                        public void onDropSideListItemSelected(Object object) {
                            // The dialog reports the chosen row's position, which indexes
                            // branchModels directly.
                            int integer = (Integer) object;
                            // A fresh Branch is created per choice, so the account's branch
                            // carries only the newly chosen code.
                            branch = new Branch();
                            selectedBranchIndex = integer;
                            branchView.setText(((BranchModel) branchModels.get(selectedBranchIndex)).getBranchName());
                            branchView.setContentDescription(((BranchModel) branchModels.get(selectedBranchIndex)).getBranchName());
                            selectedBranch = (BranchModel) branchModels.get(selectedBranchIndex);
                            ((BaseActivity) getActivity()).closeDropSideView();
                            branchSelected = true;
                            branch.setCode(((BranchModel) branchModels.get(integer)).getBranchCode());
                            account.setBranch(branch);
                            refreshValidity();
                            AmountFormatter2.hideKeyboard(getActivity());
                        }
                    };

                    ((BaseActivity) getActivity()).createDropSideView(dropSideListDialog, true);
                }
            });

            hintView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // INVISIBLE hides the hint but keeps its space in the layout.
                    v.setVisibility(View.INVISIBLE);
                }
            });

            if (accountNumberField != null) {
                // Posted so that, after layout, the current text is set again and the cursor moves
                // to its end.
                accountNumberField.post(new Runnable() {
                    @Override public void run() {
                        accountNumberField.setText(accountNumberField.getText().toString());
                        accountNumberField.setSelection(accountNumberField.getText().length());
                    }
                });
            }

            accountNumberField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // An emptied field clears the flag but leaves the number already stored in
                    // account unchanged.
                    if (s.length() > 0) {

                        String originalFormatString = s.toString();
                        // Keeps only digits and dots, for example "12 34-5" becomes "12345" and
                        // "AB12.3" becomes "12.3".
                        String formattedString = originalFormatString.replaceAll("[^\\d.]", "");

                        // The watcher detaches itself while replacing the text; otherwise setText
                        // would call afterTextChanged again from inside itself.
                        accountNumberField.removeTextChangedListener(this);

                        accountNumberField.setText(formattedString);
                        accountNumberField.setSelection(accountNumberField.getText().toString().length());
                        accountNumberField.addTextChangedListener(this);

                        // Counts as filled only if something is left after stripping.
                        account.setNumber(formattedString);
                        numberFilled = formattedString.length() > 0;

                    } else {
                        numberFilled = false;
                    }
                    refreshValidity();
                }
            });

            if (orderField != null) {
                orderField.post(new Runnable() {
                    @Override public void run() {
                        orderField.setText(orderField.getText().toString());
                        orderField.setSelection(orderField.getText().length());
                    }
                });
            }

            orderField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (s.length() > 0) {

                        if (account == null) {
                            account = new Account();
                        }
                        // Integer.parseInt accepts only an optional sign and decimal digits within
                        // int range, so the field's text has to be numeric; "007" is stored as 7.
                        account.setOrder(Integer.parseInt(s.toString()));
                        orderFilled = true;

                    } else {
                        orderFilled = false;
                    }

                    refreshValidity();
                }
            });

            if (amount == null) {
                amount = new Amount();
            }

            orderField.disableSelection();

            // The value is copied into amount on every report, filled or not, while amountFilled
            // follows the flag AmountView passes.
            amountView.setOnDecimalAmountFilledListener(new AmountView.OnAmountFilledListener() {
                @Override
                public void onAmountFilled(boolean filled) {
                    amountFilled = filled;
                    if (amount == null) {
                        amount = new Amount();
                    }
                    amount.setValue(amountView.getAmount());
                    refreshValidity();
                }
            });

            // Moving forward from the amount lands on the description field.
            amountView.setNextFocusForwardId(descriptionField.getId());

            dateView.setOnClickListener(dateClickListener);

            dateView.post(new Runnable() {
                @Override
                public void run() {

                    // calendar still holds the instant from onCreate, so the first text is today's
                    // date followed by the validate label.
                    dateView.setText(String.format("%s %s", AmountFormatter2.formatDate(calendar.getTime()),
                            getResources().getString(R.string.validate_label)));
                    try {
                        // selectedDate is parsed back from the shown text; on ParseException it
                        // keeps its previous value.
                        selectedDate = DateConverter.parseDateDDMMYYY(dateView.getText().toString());
                    } catch (ParseException e) {
                        e.getMessage();
                    }
                }
            });

            paymentTypeContainer.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    SelectableListFragment dropSideListDialog = SelectableListFragment.newInstance(paymentTypeLabels, paymentTypeIndex,
                            getResources().getString(R.string.button_payment_type), false);

                    dropSideListDialog.selectionListener = new DropSideAdapter.DropSideListener() {
                        @Override
                        public void onDropSideListItemSelected(Object object) {
                            int integer = (Integer) object;
                            paymentTypeIndex = integer;
                            // The same index picks the label here and the PaymentType below,
                            // relying on the parallel order set in onCreate.
                            paymentTypeView.setText(paymentTypeLabels.get(paymentTypeIndex).toString());
                            ((BaseActivity) getActivity()).closeDropSideView();
                            paymentType = (PaymentType) paymentTypes.get(integer);
                            refreshValidity();
                        }
                    };

                    ((BaseActivity) getActivity()).createDropSideView(dropSideListDialog, true);
                }
            });

            paymentTypeView.post(new Runnable() {
                @Override public void run() {
                    // Shows the label for the current index after layout; initially the
                    // OtherPayments label.
                    paymentTypeView.setText(paymentTypeLabels.get(paymentTypeIndex).toString());
                }
            });

            descriptionField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stored as typed, empty included; it never changes validity, but the listener
                    // is still re-notified.
                    description = s.toString();
                    refreshValidity();
                }
            });

            orderField.disableSelection();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener on detach stops refreshValidity from notifying a host that is
        // gone, since each call checks for null.
        validityListener = null;
    }

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public final void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePicker months are zero-based like Calendar.MONTH, so they are stored without
            // adjustment.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);

            updateDateView();
        }
    };

    public final void updateDateView() {
        Date today = new Date();
        // selectedDate always follows the picked day, even when the text below shows a capped
        // date.
        selectedDate = calendar.getTime();

        String dateText;

        Calendar newDate = Calendar.getInstance();
        long yearInDays = 365;
        // Both instants are truncated to whole days since the epoch before subtracting; picking a
        // date 400 days ahead gives a difference of 400.
        long difference = TimeUnit.DAYS.convert(selectedDate.getTime(), TimeUnit.MILLISECONDS)
                - TimeUnit.DAYS.convert(today.getTime(), TimeUnit.MILLISECONDS);

        // Dates more than a year ahead are shown as today plus 366 days
        if (difference > yearInDays) {
            // With difference 400 > 365, the text shows today plus 366 days instead, while
            // selectedDate and calendar keep the picked day.
            newDate.setTime(today);
            newDate.add(Calendar.DATE, 366);
            dateText = DateConverter.formatDate(newDate.getTime(), DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR);

        } else {
            dateText = DateConverter.formatDate(selectedDate, DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR);
        }

        // Only today and tomorrow receive a suffix label; any other date is shown without one.
        int dateType = AmountFormatter2.getDayRelation(selectedDate);
        if (dateType == AmountFormatter2.DayRelation.TODAY) {
            dateText += " " + getResources().getString(R.string.validate_label);

        } else if (dateType == AmountFormatter2.DayRelation.TOMORROW) {
            dateText += " " + getResources().getString(R.string.validate_label_developed);
        }

        dateView.setText(dateText);
        refreshValidity();
    }

    private View.OnClickListener dateClickListener = new View.OnClickListener() {
        public void onClick(View view) {

            // The dialog opens on the day currently held in calendar.
            DatePickerWrapper dialog = new DatePickerWrapper(getActivity(), dateSetListener,
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

            DatePicker datePicker = dialog.dialog.getDatePicker();
            // This local calendar shadows the field, so changing its year affects neither the
            // field nor the picker's limits.
            Calendar calendar = Calendar.getInstance();

            try {
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1);
                // Subtracting one second keeps today selectable; the latest date is now plus
                // maxDateOffset, about 366 days ahead.
                datePicker.setMinDate(System.currentTimeMillis() - 1000);
                datePicker.setMaxDate(System.currentTimeMillis() + maxDateOffset);
                refreshValidity();

            } catch (Exception e) {
                e.getMessage();
            }

            dialog.dialog.show();
        }
    };

    public final void refreshValidity() {
        // The form is valid only when amount, order, number and branch are all set; every change
        // re-sends the current state, true or false.
        if (amountFilled && orderFilled && numberFilled && branchSelected) {
            if (validityListener != null) {
                validityListener.onValidityChanged(true);
            }
        } else {
            if (validityListener != null) {
                validityListener.onValidityChanged(false);
            }
        }
    }

    public final Date getCalendarDate() {
        // Reads the calendar at call time; calendarDate only keeps the last returned value.
        calendarDate = calendar.getTime();
        return calendarDate;
    }

    public final void applyAccount(Account source) {
        if (source != null) {
            // Copies the sender's type and currency into the receiver account and fixes its
            // category to C.
            account.setType(source.getType());
            account.setCurrency(source.getCurrency());
            account.setCategory(AccountCategory.C);

            if (amount == null) {
                amount = new Amount();
            }

            if (source != null && source.getCurrency() != null) {
                amount.setCurrency(source.getCurrency());

                // The currency symbol is pushed to amountView at once when the fragment is
                // visible; otherwise it waits until the fragment is next shown.
                if (!isHidden()) {
                    amountView.setCurrency(amount.getCurrency().getSymbol().toString());

                } else {

                    setOnHiddenChangedListener(new OnHiddenChangedListener() {
                        // The applied flag makes the deferred update run once, however often the
                        // fragment is hidden and shown again.
                        boolean applied = false;

                        @Override
                        public void onHiddenChanged(boolean isHidden) {
                            if (!isHidden && !applied) {
                                amountView.setCurrency(amount.getCurrency().getSymbol().toString());
                                applied = true;
                            }
                        }
                    });
                }
            }

            // The account type hint is set only when both type and currency are present.
            if (source != null && source.getType() != null && source.getCurrency() != null) {
                accountTypeLayout.setmHint(source.getType());
                refreshValidity();
            }
        }
    }

    /**
     * Restores a saved transfer's receiver (branch, number, order), amount and description; payment
     * type and date keep their current values.
     */
    public final void fillFromRequest(ConfirmMoneyOrderToAccountRequest request) {
        // A null branch leaves branchSelected false and the branch text empty.
        Account toAccount = request.getToAccount();
        branch = toAccount.getBranch();
        account.setBranch(branch);
        branchSelected = branch != null;
        branchView.setText(branch != null ? branch.getName() : "");
        // Setting text here runs the watchers above, which store the number and order in account
        // and set numberFilled and orderFilled.
        accountNumberField.setText(toAccount.getNumber());
        // The order is turned into text and then parsed back by the order field's watcher.
        orderField.setText(String.valueOf(toAccount.getOrder()));
        // The amount value is converted to text by concatenating it with an empty string.
        amountView.setAmount(request.getAmount().getValue() + "");
        descriptionField.setText(request.getExplanation());
        // amountFilled changes only if AmountView reports through its listener, so validity after
        // restoring depends on that report.
        refreshValidity();
    }
}
