/*
 * Fragment that collects an IBAN transfer to another customer: IBAN, amount, free-text
 * explanation, execution date and one of four payment types. View listeners copy user input into
 * fields (iban, amount, explanation, date through calendar, paymentType), and each change calls
 * updateSubmitState, which tells actionListener whether both the IBAN and the amount are valid.
 * Views are looked up and wired only when isAuthorized() holds, and onCreate must run first to
 * build the payment type lists and the Amount that those listeners use. The public setters and
 * fillFromRequest let the host prefill the form, and setAccount pushes the account currency into
 * the amount display, deferring it until the fragment is shown.
 */
package com.dorvevel.ingmobil.activity.transfers.internal.to_other;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.customview.IbanEditText;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.IBAN;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmInternalMoneyTransferToIbanRequest;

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

public class TransferToOtherIbanFragment extends BaseFragment {
    protected IbanEditText ibanEditText;
    public AmountView amountView;
    public IngEditText explanationEditText;
    protected TextView dateView;
    IBAN iban;
    public Account account;
    public Amount amount;
    Date date;
    public ValidityListener actionListener;
    public Calendar calendar;
    /**
     * Set only by the IBAN and amount callbacks; together they are the only inputs
     * updateSubmitState checks.
     */
    public Boolean ibanValid = false;
    public Boolean amountValid = false;
    protected Boolean sendEnabled = false;
    protected Boolean confirmEnabled = false;
    /**
     * Display labels kept in the same order as paymentTypes, so one index selects both a label and
     * its PaymentType.
     */
    public ArrayList<Object> paymentTypeLabels;
    public ArrayList<Object> paymentTypes;
    private LinearLayout paymentTypeLayout;
    public TextView paymentTypeView;
    /**
     * Starts at 3 to match the default paymentType picked in onCreate; changing one without the
     * other makes the shown label disagree with the submitted type.
     */
    public int paymentTypeIndex = 3;
    public String explanation;
    // about 366 days in milliseconds
    Long maxDateOffsetMillis = 31644000000L;
    private LinearLayout detailsLayout;
    public PaymentType paymentType;
    @Override
    public int getContentView() {
        return R.layout.layout_balansnet_transfer_to_other_iban;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iban = new IBAN();
        amount = new Amount();
        calendar = Calendar.getInstance();
        paymentTypes = new ArrayList<>();
        // The order here fixes the indexes the picker uses: 0 Rent, 1 OfficeRent, 2 OtherRents, 3
        // OtherPayments.
        paymentTypes.add(PaymentType.Rent);
        paymentTypes.add(PaymentType.OfficeRent);
        paymentTypes.add(PaymentType.OtherRents);
        paymentTypes.add(PaymentType.OtherPayments);
        paymentType = (PaymentType) paymentTypes.get(3);
        paymentTypeLabels = new ArrayList<>();
        // Label i must describe paymentTypes entry i, and both lists need four entries for the
        // default index 3 to exist.
        paymentTypeLabels.add(getResources().getString(R.string.payment_type_1));
        paymentTypeLabels.add(getResources().getString(R.string.payment_type_2));
        paymentTypeLabels.add(getResources().getString(R.string.payment_type_3));
        paymentTypeLabels.add(getResources().getString(R.string.payment_type_4));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // When not authorized, no view field is bound and onViewCreated skips all wiring too, so
        // these fields stay null.
        if (isAuthorized()) {
            detailsLayout = (LinearLayout) v.findViewById(R.id.layoutDetails);
            ibanEditText = (IbanEditText) v.findViewById(R.id.ibanView);
            explanationEditText = (IngEditText) v.findViewById(R.id.explanationView);
            dateView = (TextView) v.findViewById(R.id.paymentDate);
            paymentTypeLayout = (LinearLayout) v.findViewById(R.id.paymentTypeLayout);
            paymentTypeView = (TextView) v.findViewById(R.id.paymentTypeLabel);
            amountView = (AmountView) v.findViewById(R.id.amountEditText);
            detailsLayout.setEnabled(true);
            updateSubmitState();
        }
        return v;
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isAuthorized()) {
            ibanEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus) {
                        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(ibanEditText, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            });
            ibanEditText.setIbanType("internal");
            // setRawInputType only changes the type reported to the keyboard, so a numeric
            // keyboard is requested while the key handling set up by the text type above stays in
            // place.
            ibanEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            ibanEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            ibanEditText.setListener(new IbanEditText.CompletionListener() {
                @Override
                public void onCompleted(boolean valid) {
                    // Validity and the parsed IBAN are cached only when the view reports
                    // completion; getIban reads the view directly instead.
                    ibanValid = valid;
                    iban = ibanEditText.getIban();
                    updateSubmitState();
                }
            });
            amountView.setOnDecimalAmountFilledListener(new AmountView.OnAmountFilledListener() {
                @Override
                public void onAmountFilled(boolean valid) {
                    amountValid = valid;
                    // Recreates the Amount if it was cleared, so setValue always has a target.
                    if (amount == null) amount = new Amount();
                    amount.setValue(amountView.getAmount());
                    updateSubmitState();
                }
            });
            dateView.setOnClickListener(dateClickListener);
            // Posted so it runs once the view is attached: the label becomes today's date plus the
            // today word, then that text is parsed back into date, and a parse failure leaves date
            // unchanged.
            dateView.post(new Runnable() {
                @Override
                public void run() {
                    dateView.setText(AmountFormatter2.formatDate(calendar.getTime()) + " " + getResources().getString(R.string.word_today));
                    dateView.setContentDescription(dateView.getText().toString());
                    try {
                        date = DateConverter.parseDateDDMMYYY(dateView.getText().toString());
                    } catch (ParseException e) {
                        e.getMessage();
                    }
                }
            });
            paymentTypeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker receives the label list and the current index so the current
                    // choice is marked.
                    SelectableListFragment dropSideDialog = SelectableListFragment.newInstance(paymentTypeLabels, paymentTypeIndex, getResources().getString(R.string.payment_type_title_payments), false);
                    dropSideDialog.selectionListener = new DropSideAdapter.DropSideListener() {
                        @Override
                        public void onDropSideListItemSelected(Object entry) {
                            // The entry is the chosen position, used as the index into both
                            // parallel lists; for example 1 shows payment_type_2 and selects
                            // OfficeRent.
                            paymentTypeIndex = (Integer)entry;
                            paymentTypeView.setText(paymentTypeLabels.get(paymentTypeIndex).toString());
                            paymentTypeView.setContentDescription(paymentTypeLabels.get(paymentTypeIndex).toString());
                            ((BaseActivity)getActivity()).closeDropSideView();
                            paymentType = (PaymentType) paymentTypes.get((Integer) entry);
                            updateSubmitState();
                        }
                    };
                    ((BaseActivity)getActivity()).createDropSideView(dropSideDialog, true);
                }
            });
            // Shows the default label after layout, the same work PaymentTypeLabelUpdater does for
            // a given index.
            paymentTypeView.post(new Runnable() {
                @Override
                public void run() {
                    paymentTypeView.setText(paymentTypeLabels.get(paymentTypeIndex).toString());
                    paymentTypeView.setContentDescription(paymentTypeLabels.get(paymentTypeIndex).toString());
                }
            });
            explanationEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable e) {
                    // Kept in step on every edit, including text set by setExplanation and
                    // fillFromRequest, because setText also fires this watcher.
                    explanation = e.toString();
                    updateSubmitState();
                }
            });
        }
    }

    public void onDetach() {
        super.onDetach();
        // Dropping the listener stops validity callbacks to a detached host; updateSubmitState
        // checks for null before each call.
        actionListener = null;
    }

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        // called when the user sets a date in the picker
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // Only the date fields change, so the calendar keeps its time of day; the month
            // arrives zero-based from DatePicker.
            calendar.set(Calendar.YEAR, selectedYear);
            calendar.set(Calendar.MONTH, selectedMonth);
            calendar.set(Calendar.DAY_OF_MONTH, selectedDay);
            refreshDate();
        }
    };

    public void refreshDate() {
        updateDateView();
    }

    private View.OnClickListener dateClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Opens at the date already held in calendar, so the picker reflects the last choice.
            DatePickerWrapper dialog = new DatePickerWrapper(getActivity(), dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            DatePicker datePicker = dialog.dialog.getDatePicker();
            Calendar c = Calendar.getInstance();
            try {
                c.set(Calendar.YEAR, c.get(Calendar.YEAR) - 1);
                // The minimum is one second before now so today stays selectable, and the maximum
                // is maxDateOffsetMillis ahead of now.
                datePicker.setMinDate(System.currentTimeMillis() - 1000);
                datePicker.setMaxDate(System.currentTimeMillis() + maxDateOffsetMillis);
                updateSubmitState();
            } catch (Exception ex) {
                ex.getMessage();
            }
            dialog.dialog.show();
        }
    };

    private void updateDateView() {
        Date today = new Date();
        date = calendar.getTime();
        Calendar c = Calendar.getInstance();
        // Both instants become whole days since the epoch in UTC, so the comparison ignores the
        // time of day.
        long dau = TimeUnit.DAYS.convert(date.getTime(), TimeUnit.MILLISECONDS);
        long dat = TimeUnit.DAYS.convert(today.getTime(), TimeUnit.MILLISECONDS);
        String text;
        // dates more than a year ahead are shown as today plus 366 days
        if ((dau - 365) > dat) {
            // Example: today is day 19000; a date on day 19400 gives 19035 > 19000 and is shown as
            // today plus 366 days, while day 19365 gives 19000 and is shown as it is. Only the
            // text is capped; date and calendar keep the picked value.
            c.setTime(today);
            c.add(Calendar.DAY_OF_MONTH, 366);
            text = DateConverter.formatDate(c.getTime(), DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR);
        } else {
            text = DateConverter.formatDate(date, DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR);
        }
        // The today or tomorrow suffix is based on the uncapped date.
        int daysBetween = AmountFormatter2.getDayRelation(date);
        if (daysBetween == AmountFormatter2.DayRelation.TODAY) text += " " + getResources().getString(R.string.word_today);
        else if (daysBetween == AmountFormatter2.DayRelation.TOMORROW) text += " " + getResources().getString(R.string.word_tomorrow);
        dateView.setText(text);
        dateView.setContentDescription(text);
        updateSubmitState();
    }

    public void updateSubmitState(){
        // Reports on every call, not only on change, and explanation, date and payment type never
        // affect the result.
        if (amountValid && ibanValid) {
            if (actionListener != null) actionListener.onValidityChanged(true);
        } else {
            if (actionListener != null) actionListener.onValidityChanged(false);
        }
    }

    public String getExplanation() {
        // Reads the live field rather than the cached explanation, and yields null when the view
        // was never bound.
        return explanationEditText != null ? explanationEditText.getText().toString() : null;
    }

    public final IBAN getIban() {
        // Reads the view each time, so it can differ from the iban cached on completion.
        return ibanEditText.getIban();
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public void setAccount(Account account) {
        // A null account is ignored and leaves the previous one in place.
        if (account != null) {
            this.account = account;
            if (account.getCurrency() != null) {
                amount.setCurrency(account.getCurrency());
                // When the fragment is visible and a symbol exists, the currency goes straight to
                // the view; otherwise (hidden, view not bound, or no symbol) a listener applies it
                // the first time the fragment becomes visible with a symbol.
                if (!isHidden() && amountView != null && amount != null && amount.getCurrency() != null && amount.getCurrency().getSymbol() != null)
                    amountView.setCurrency(amount.getCurrency().getSymbol().toString());
                else setOnHiddenChangedListener(new OnHiddenChangedListener() {
                    // Makes the listener apply the symbol at most once.
                    boolean currencySet = false;

                    @Override
                    public void onHiddenChanged(boolean hidden) {
                        if (!hidden && !currencySet && amount.getCurrency().getSymbol() != null) {
                            amountView.setCurrency(amount.getCurrency().getSymbol().toString());
                            currencySet = true;
                        }
                    }
                });
            }
            // Validity is re-reported only when the account carries both a type and a currency.
            if (account.getType() != null && account.getCurrency() != null) updateSubmitState();
        }
    }

    public void setAmountText(String amountStr) {
        // Requires amountView to be bound, which happens only in an authorized, created view.
        this.amountView.setAmount(amountStr);
    }

    public void setExplanation(String newExplanation) {
        explanationEditText.setText(newExplanation);
        // Places the cursor after the last character.
        explanationEditText.setSelection(explanationEditText.getText().toString().length());
    }

    public void setDate(Date newDate) {
        // Replaces both date and time in the calendar, then refreshes the label with the same
        // display cap that picker choices get.
        calendar.setTime(newDate);
        updateDateView();
    }

    public final void fillFromRequest(ConfirmInternalMoneyTransferToIbanRequest request) {
        String resolvedIban = request.getIban().getValue();
        // A non-empty IBAN is applied by first clearing the field and then setting the new text.
        if (resolvedIban!= null && !"".equals(resolvedIban) && ibanEditText.getText()!=null && ibanEditText.getText().toString()!=null)
            ibanEditText.setText("");
        ibanEditText.setText(resolvedIban);
        // The amount value is turned into text by string concatenation before it is handed to the
        // view.
        amountView.setAmount(request.getAmount().getValue() + "");
        explanationEditText.setText(request.getExplanation());
        // Reports validity with the flags as they stand; ibanValid and amountValid change only
        // through the view callbacks.
        updateSubmitState();
    }
}
