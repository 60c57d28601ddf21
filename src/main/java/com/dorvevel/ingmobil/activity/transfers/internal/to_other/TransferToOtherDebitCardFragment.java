/*
 * Collects a debit card transfer form: a card number, an amount, a free-text input and a transfer
 * date. Amount, text, card and date-picker callbacks update the fragment's fields and then call
 * updateContinueState, which tells the ValidityListener whether the form may continue; only
 * amountFilled and cardNumberValid decide that. The calendar field holds the chosen date and is
 * shared by the picker, the date label and getCurrentDate. Views are looked up only when
 * isAuthorized() is true, so methods that touch them need the view to have been created that way.
 * applyAccount copies an account's type and currency and shows the currency symbol now, or once
 * the fragment is next shown.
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
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.ingmobil.customview.CardNumberEditText;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.AccountCategory;
import com.dorvevel.networking.model.common.Amount;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import unnamed.AmountFormatter2;
import unnamed.BaseFragment;
import unnamed.ValidityListener;
import com.dorvevel.networking.model.DateConverter;
import unnamed.DatePickerWrapper;
import unnamed.OnHiddenChangedListener;

public class TransferToOtherDebitCardFragment extends BaseFragment {

    public IngEditText inputEdit;
    public CardNumberEditText cardNumberEdit;
    protected TextView dateView;
    public Amount amount;
    public AmountView amountView;
    public String enteredText;
    /**
     * Together with cardNumberValid this gates validity; both start false, so the form reads as
     * invalid until both callbacks report success.
     */
    public Boolean amountFilled = false;
    public Boolean cardNumberValid = false;
    /**
     * Receives validity changes; while it is null, updates are dropped, and onDetach clears it.
     */
    public ValidityListener listener;
    FloatLabelLayout dateLayout;
    /**
     * Created in onCreate and holding the chosen transfer date; the picker writes it, while
     * updateDateDisplay and getCurrentDate read it.
     */
    Calendar calendar;
    private Account account;
    private Date currentDate;
    private String lastInput = "";
    Date selectedDate;
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            onDateChanged();
        }
    };
    /**
     * Added to the current time to give the picker's latest selectable date.
     */
    Long maxDateOffsetMillis = 31644000000L;
    private View.OnClickListener dateClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // The picker opens on the date the calendar currently holds.
            DatePickerWrapper datePickerDialog = new DatePickerWrapper(getActivity(), dateSetListener,
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

            DatePicker picker = datePickerDialog.dialog.getDatePicker();

            Calendar cal = Calendar.getInstance();
            try {
                cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - 1);

                // The minimum is one second before now, so today stays selectable while earlier
                // days are blocked.
                picker.setMinDate(System.currentTimeMillis() - 1000);
                picker.setMaxDate(System.currentTimeMillis() + maxDateOffsetMillis);
                updateContinueState();
            } catch (Exception e) {
                e.getMessage();
            }
            datePickerDialog.dialog.show();
        }
    };

    @Override
    public int getContentView() {
        return R.layout.fragment_base_transfer_debit_card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = new Account();
        amount = new Amount();
        calendar = Calendar.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = super.onCreateView(inflater, container, savedInstanceState);

        // When not authorized the view fields stay null; onViewCreated checks the same condition,
        // so listeners are attached only when the views exist.
        if (isAuthorized()) {

            View root = v;

            inputEdit = (IngEditText) root.findViewById(R.id.input);
            cardNumberEdit = (CardNumberEditText) root.findViewById(R.id.card_number_layout);
            dateView = (TextView) root.findViewById(R.id.date_textedit);

            amountView = (AmountView) root.findViewById(R.id.amount_view);

            inputEdit = (IngEditText) root.findViewById(R.id.input);

            dateLayout = (FloatLabelLayout) root.findViewById(R.id.date_floatlabel);

            // Both flags are still false here, so this reports false to any listener already set.
            updateContinueState();
        }
        return v;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isAuthorized()) {
            amountView.setOnDecimalAmountFilledListener(new AmountView.OnAmountFilledListener() {
                @Override
                public final void onAmountFilled(boolean isValid) {
                    // The amount value is stored even when invalid; validity is tracked only
                    // through amountFilled.
                    amountFilled = isValid;

                    if (amount == null)
                        amount = new Amount();

                    amount.setValue(amountView.getAmount());
                    updateContinueState();
                }
            });

            inputEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    enteredText = s.toString();
                    updateContinueState();
                }
            });

            dateView.setOnClickListener(dateClickListener);

            // Queued on the view so it runs on the UI thread after the current pass; selectedDate
            // is parsed back from the shown text, and if parsing throws it keeps its earlier
            // value.
            dateView.post(new Runnable() {
                @Override
                public void run() {
                    dateView.setText(AmountFormatter2.formatDate(calendar.getTime()) + " " + getResources().getString(R.string.today));
                    dateLayout.setContentDescription(getString(R.string.short_description_select_date) + " " + dateView.getText());
                    try {
                        selectedDate = DateConverter.parseDateDDMMYYY(dateView.getText().toString());
                    } catch (ParseException e) {
                        e.getMessage();
                    }
                }
            });

            cardNumberEdit.setListener(new CardNumberEditText.CardInputListener() {
                @Override
                public void onTextChanged(String text) {}

                @Override
                public void onCompleted(boolean cardNumberValidInput) {
                    cardNumberValid = cardNumberValidInput;
                    // A completed valid card number moves focus straight to the amount's decimal
                    // field.
                    if (cardNumberValid) {
                        amountView.getEtAmountDecimal().requestFocusFromTouch();
                    }
                    updateContinueState();
                }
            });
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public void onDateChanged() {
        updateDateDisplay();
    }

    /**
     * Formats the calendar date with the DDMMYYYYWithDot format and TR locale, adding the today or
     * tomorrow string when AmountFormatter2 reports that relation, and leaving any other day
     * plain; e.g. a date one day ahead ends in the tomorrow text.
     */
    private void updateDateDisplay() {
        selectedDate = calendar.getTime();
        final String selectedDateStr = DateConverter.formatDate(selectedDate, DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR);
        final int index = AmountFormatter2.getDayRelation(selectedDate);
        String dateString = selectedDateStr;
        if (index == AmountFormatter2.DayRelation.TODAY) {
            dateString = selectedDateStr + " " + getResources().getString(R.string.today);
        } else if (index == AmountFormatter2.DayRelation.TOMORROW) {
            dateString = selectedDateStr + " " + getResources().getString(R.string.tomorrow);
        }
        dateView.setText(dateString);
        dateLayout.setContentDescription(getString(R.string.short_description_select_date) + " " + dateString);
        updateContinueState();
    }

    /**
     * Reports true only when both amountFilled and cardNumberValid are true, and false otherwise;
     * every input callback ends here, so the listener may hear the same value repeatedly.
     */
    public void updateContinueState() {
        if (amountFilled && cardNumberValid) {
            if (listener != null) {
                listener.onValidityChanged(true);
            }
        } else {
            if (listener != null) {
                listener.onValidityChanged(false);
            }
        }
    }

    /**
     * Caches the text in lastInput so a value is still returned when inputEdit is null, which
     * before view creation is the empty string.
     */
    public String getInputText() {
        if (inputEdit != null) {
            this.lastInput = inputEdit.getText().toString();
        }
        return lastInput;
    }

    /**
     * Returns the chosen date held by the calendar, not the present time, once the picker or
     * setDate has changed it.
     */
    public final Date getCurrentDate() {
        currentDate = calendar.getTime();
        return currentDate;
    }

    public void applyAccount(Account account) {
        // A null account is ignored, leaving the stored account and the amount untouched.
        if (account != null) {
            if (this.account == null) {
                this.account = new Account();
            }

            this.account.setType(account.getType());
            this.account.setCurrency(account.getCurrency());
            // The category is always set to C, whatever the source account's category is.
            this.account.setCategory(AccountCategory.C);

            if (amount == null)
                amount = new Amount();
            if (account.getCurrency() != null) {
                amount.setCurrency(account.getCurrency());
                if (!isHidden()) {
                    amountView.setCurrency(amount.getCurrency().getSymbol().toString());
                } else {
                    // While hidden, the symbol is applied on the next show; the currencySet flag
                    // keeps this listener from applying it more than once.
                    setOnHiddenChangedListener(new OnHiddenChangedListener() {
                        boolean currencySet;

                        @Override
                        public void onHiddenChanged(final boolean hidden) {
                            if (!hidden && !currencySet) {
                                amountView.setCurrency(amount.getCurrency().getSymbol().toString());
                                currencySet = true;
                            }
                        }
                    });
                }
            }

            if (account != null && account.getType() != null) {
                updateContinueState();
            }
        }
    }

    public void setDate(Date date) {
        // Before onCreate the calendar is null and the call does nothing; after it,
        // updateDateDisplay also needs dateView and dateLayout to exist.
        if (calendar != null) {
            calendar.setTime(date);
            updateDateDisplay();
        }
    }

    public final void setAmount(String amount) {
        // Needs amountView, which is assigned only when the view was created while authorized.
        amountView.setAmount(amount);
    }

    public void setInputText(String text) {
        inputEdit.setText(text);
        // Puts the cursor after the inserted text.
        inputEdit.setSelection(inputEdit.getText().length());
    }

}
