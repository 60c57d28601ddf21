/*
 * Collects the input for an other-bank card payment: source account, beneficiary name, card
 * number, amount, date and explanation. It enables the forward button only when every required
 * value is present. Forward asks the parent, through stateListener, to move to Confirm, and the
 * parent then reads calendar, cardNumberField, selectedAccount and amount directly. The date is
 * corrected by an EFT date lookup both at startup and after each picker choice. The reply updates
 * the shown date and the calendar.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.common.ui.AccountItemView;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.ingmobil.customview.CardNumberEditText;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.ingmobil.presenter.transfers.eft.EftPresenter;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.util.Calendar;
import java.util.Date;

public final class TransferInputFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener, DateSelectionCallback, SectionButtonsView.OnSectionButtonsListener, AmountView.OnAmountFilledListener, CardNumberEditText.CardInputListener {

    /**
     * Holds the chosen payment date. The parent reads it and can overwrite it.
     */
    Calendar calendar;

    private IngEditText descriptionField;

    private AccountItemView accountView;
    private AmountView amountView;

    private TextView dateView;

    private RelativeLayout rootLayout;
    private ScrollView scrollView;
    private LinearLayout contentLayout;

    private IngEditText explanationField;
    CardNumberEditText cardNumberField;

    private SectionButtonsView sectionButtons;

    AccountListItem selectedAccount;

    private EftPresenter presenter;

    /**
     * The last amount reported by the amount view, cached in onAmountFilled for the parent's
     * confirm request.
     */
    double amount;

    /**
     * Becomes true when the card number input reports that it is complete. It is one of the
     * forward-button conditions.
     */
    private boolean formCompleted;
    private AccountListItem defaultAccount;

    /**
     * Set by the parent before use. onForwardClicked calls it without a null check.
     */
    CardActionHandler stateListener;

    /**
     * Edits to the beneficiary name or the explanation re-check the forward button.
     */
    private final TextWatcher updateWatcher = new TextWatcher() {
        @Override
        public final void afterTextChanged(Editable editable) {
            updateSubmitButton();
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
    };

    // On "done" scroll to the bottom and hide the keyboard
    private final TextView.OnEditorActionListener enterKeyListener = new TextView.OnEditorActionListener() {
        @Override
        public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            // Other actions are consumed as well, because true is always returned.
            if (i == EditorInfo.IME_ACTION_DONE) {
                scrollView.fullScroll(View.FOCUS_DOWN);
                FragmentActivity activity = getActivity();
                ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                contentLayout.requestFocus();
            }
            return true;
        }
    };

    /**
     * The presenter switches to this callback after the user picks a date.
     */
    private final DateSelectionCallback dateCallback = new DateSelectionCallback() {
        @Override
        public final void onDateSelected(Date date) {
            if (isAdded()) {
                dateView.setText(formatDate(date));
                calendar.setTime(date);
            }
        }

        @Override
        public final void showWaitingDialog() {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ((BaseActivity) activity).showWaitingDialog();
            }
        }

        @Override
        public final void dismissWaitingDialog() {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ((BaseActivity) activity).dismissWaitingDialog();
            }
        }

        @Override
        public final void onError(INGError error) {
            if (isAdded()) {
                // When the lookup fails, the label is reset to the calendar's date, which
                // onDateSet has already set to the user's pick.
                dateView.setText(formatDate(calendar.getTime()));
            }
        }
    };

    public static TransferInputFragment newInstance() {
        return new TransferInputFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.accountView = (AccountItemView) onCreateView.findViewById(com.dorvevel.ingmobil.R.id.card_payment_account_item);
        this.scrollView = (ScrollView) onCreateView.findViewById(com.dorvevel.ingmobil.R.id.card_payment_scroll);
        RelativeLayout relativeLayout = (RelativeLayout) onCreateView.findViewById(com.dorvevel.ingmobil.R.id.card_payment_account_row);
        this.descriptionField = (IngEditText) onCreateView.findViewById(com.dorvevel.ingmobil.R.id.card_payment_beneficiary);
        this.cardNumberField = (CardNumberEditText) onCreateView.findViewById(com.dorvevel.ingmobil.R.id.form_item_card_number_editText);
        this.rootLayout = (RelativeLayout) onCreateView.findViewById(com.dorvevel.ingmobil.R.id.form_item_card_number_cardLayout);
        // Amex card numbers are accepted as well.
        this.cardNumberField.setShouldSupportAmex(true);
        this.amountView = (AmountView) onCreateView.findViewById(com.dorvevel.ingmobil.R.id.card_payment_amount_view);
        this.dateView = (TextView) onCreateView.findViewById(com.dorvevel.ingmobil.R.id.card_payment_date_text);
        this.explanationField = (IngEditText) onCreateView.findViewById(com.dorvevel.ingmobil.R.id.card_payment_explanation);
        this.sectionButtons = (SectionButtonsView) onCreateView.findViewById(com.dorvevel.ingmobil.R.id.card_payment_buttons);
        LinearLayout linearLayout = (LinearLayout) onCreateView.findViewById(com.dorvevel.ingmobil.R.id.card_payment_focus_layout);
        this.contentLayout = (LinearLayout) onCreateView.findViewById(com.dorvevel.ingmobil.R.id.card_payment_content);
        LinearLayout linearLayout2 = (LinearLayout) onCreateView.findViewById(com.dorvevel.ingmobil.R.id.card_payment_date_row);
        this.calendar = Calendar.getInstance();
        relativeLayout.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);
        this.accountView.setArrowVisible(true);
        this.cardNumberField.setListener(this);
        this.descriptionField.addTextChangedListener(this.updateWatcher);
        this.explanationField.addTextChangedListener(this.updateWatcher);
        this.sectionButtons.setOnSectionButtonsListener(this);
        this.amountView.setOnDecimalAmountFilledListener(this);
        linearLayout.requestFocus();
        // The date label starts at today until the date lookup below replies.
        this.dateView.setText(formatDate(Calendar.getInstance().getTime()));
        this.explanationField.setOnEditorActionListener(this.enterKeyListener);
        this.presenter = new EftPresenter(this);
        // The first lookup replies to this fragment's own onDateSelected, because the presenter
        // was built with this fragment as its callback.
        this.presenter.getGetFirstAvailableEftDateRequest(Calendar.getInstance().getTime());
        this.defaultAccount = AccountUtils.findDefaultAccount(TransactionType.CreditCardPaymentOtherBank);
        // When no default account exists for this transaction type, the account stays unselected
        // and forward stays disabled.
        if (this.defaultAccount != null) {
            setAccount(this.defaultAccount);
        }
        return onCreateView;
    }

    public final void setAccount(AccountListItem accountListItem) {
        this.selectedAccount = accountListItem;
        this.accountView.setAccountItem(accountListItem);
        this.accountView.setIbanVisible(true);
        this.accountView.setArrowVisible(true);
        this.accountView.setIconVisible(false);
        // The amount view takes the account's currency, so changing the account also changes the
        // currency shown for the amount.
        this.amountView.setCurrency(accountListItem.getAccountCurrency());
        this.amountView.setShowCurrencyWhenFocused(true);
        this.amountView.setCurrencyVisibility(true);
        updateSubmitButton();
    }

    private void updateSubmitButton() {
        // All five conditions must hold: an account is chosen, the amount is above zero, the
        // beneficiary name is not empty, the card number is complete and the calendar exists. An
        // amount of 0.0 keeps the button disabled. The explanation is optional.
        Object forwardEnabled = (this.selectedAccount == null || this.amountView.getAmount() <= 0.0d || this.descriptionField.getText().toString().length() <= 0 || !this.formCompleted || this.calendar == null) ? null : 1;
        if (forwardEnabled != null) {
            this.sectionButtons.setState(SectionButtonsView.ButtonState.FORWARD_ENABLED);
        } else {
            this.sectionButtons.setState(SectionButtonsView.ButtonState.FORWARD_DISABLED);
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case com.dorvevel.ingmobil.R.id.card_payment_account_row:
                Intent intent = new Intent(getActivity(), SelectProductActivity.class);
                intent.putExtra("transactionType", TransactionType.CreditCardPaymentOtherBank);
                // Started from the activity with request code 1024, so the chosen account comes
                // back to the activity rather than to this fragment.
                getActivity().startActivityForResult(intent, 1024);
                getActivity().overridePendingTransition(com.dorvevel.ingmobil.R.anim.slide_in_up, com.dorvevel.ingmobil.R.anim.do_not_move_back);
                return;
            case com.dorvevel.ingmobil.R.id.card_payment_date_row:
                // Calendar.MONTH is zero-based.
                DatePickerWrapper datePickerPopup = new DatePickerWrapper(getActivity(), this, this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH), this.calendar.get(Calendar.DAY_OF_MONTH));
                DatePicker datePicker = datePickerPopup.dialog.getDatePicker();
                Calendar instance = Calendar.getInstance();
                instance.set(Calendar.YEAR, instance.get(Calendar.YEAR) + 10);
                // The earliest date allowed is now minus one second, so today can still be picked.
                // The latest is the same day ten years from now.
                datePicker.setMinDate(Calendar.getInstance().getTimeInMillis() - 1000);
                datePicker.setMaxDate(instance.getTimeInMillis());
                datePickerPopup.dialog.show();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPreviousClicked() {
    }

    @Override
    public final void onForwardClicked() {
        this.stateListener.onStepChanged(CardAction.Confirm);
    }

    @Override
    public final void onAmountFilled(boolean filled) {
        // The filled flag is ignored. The amount is always re-read from the view.
        this.amount = this.amountView.getAmount();
        updateSubmitButton();
    }

    @Override
    public final void onCompleted(boolean completed) {
        this.formCompleted = completed;
        if (this.formCompleted) {
            // Once the card number is complete, focus jumps to the decimal amount input.
            this.amountView.getEtAmountDecimal().requestFocusFromTouch();
        }
        updateSubmitButton();
    }

    @Override
    public final void onTextChanged(String text) {
        // Updates the card logo inside the card number layout as the number is typed.
        SuccessScreenHelper.setCardLogo(text, this.rootLayout);
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        this.calendar.set(Calendar.YEAR, year);
        this.calendar.set(Calendar.MONTH, month);
        this.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The presenter's callback is switched before the request so that the reply, possibly a
        // later first available date, updates the label through dateCallback.
        this.presenter.setEftView(this.dateCallback);
        this.presenter.getGetFirstAvailableEftDateRequest(this.calendar.getTime());
        updateSubmitButton();
    }

    private String formatDate(Date date) {
        // Shows the date with the "today" or "tomorrow" suffix strings when they apply.
        return AmountFormatter2.formatDateWithSuffix(date, getString(com.dorvevel.ingmobil.R.string.label_get_day_today), getString(com.dorvevel.ingmobil.R.string.label_get_day_tomorrow));
    }

    public final String getBeneficiaryName() {
        return this.descriptionField.getText().toString();
    }

    public final String getExplanation() {
        return this.explanationField.getText().toString();
    }

    @Override
    public final void onDateSelected(Date date) {
        // Guards against replies that arrive after detach or before the date label is bound.
        if (isAdded() && this.dateView != null) {
            this.dateView.setText(formatDate(date));
            this.calendar.setTime(date);
        }
    }

    @Override
    public final int getContentView() {
        return com.dorvevel.ingmobil.R.layout.fragment_card_payment_transfer_input;
    }
}
