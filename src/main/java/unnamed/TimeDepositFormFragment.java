package unnamed;

import android.support.v4.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Second step of opening a time deposit: the user picks an account, then enters an amount and a
 * term in days. Forward stays disabled until both fields hold text.
 */
public final class TimeDepositFormFragment extends BaseFragment implements OpenTimeDepositFragment.AccountSelectionListener {
    private String lastFormattedAmount = "";
    public InvestmentPresenter navigator;
    public AccountListItem selectedAccount;

    private SectionButtonsView sectionButtons;
    private IngEditText amountInput;
    public IngEditText dayCountInput;
    private TextView dateLabel;
    private TextView formattedAmountText;
    private LinearLayout amountLayout;
    private RelativeLayout accountContainer;
    OpenTimeDepositFragment accountFragment;
    private int selectedIndex = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        sectionButtons = (SectionButtonsView) view.findViewById(R.id.transactionSectionButtonsLayout);
        amountInput = (IngEditText) view.findViewById(R.id.amountEditText);
        dayCountInput = (IngEditText) view.findViewById(R.id.dayCountEditText);
        dateLabel = (TextView) view.findViewById(R.id.transactionDateTextView);
        // Digits only. The amount field itself shows grouped text such as "12.345", produced by
        // the amount watcher below.
        amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        dayCountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // At most three digits (999). afterTextChanged then lowers anything above 365 to 365.
        dayCountInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
        amountInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(14) });

        formattedAmountText = (TextView) view.findViewById(com.dorvevel.ingmobil.R.id.formattedAmountTextView);
        amountLayout = (LinearLayout) view.findViewById(R.id.amountLayout);
        accountContainer = (RelativeLayout) view.findViewById(R.id.accountSelectionFragmentContainer);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        accountFragment = new OpenTimeDepositFragment();
        transaction.add(accountContainer.getId(), accountFragment);
        // Registers this fragment as the account fragment's AccountSelectionListener, so a chosen
        // account reaches onAccountSelected.
        accountFragment.listener = this;
        transaction.commit();

        accountContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openProductsActivity();
            }
        });
        amountInput.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                if (amountInput != null)
                    amountInput.requestFocus();

                // Returning false leaves the touch unconsumed, so normal cursor and keyboard
                // handling still runs.
                return false;
            }
        });
        amountInput.addFocusChangeListener(new View.OnFocusChangeListener() {
            @java.lang.Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Only acts when focus is lost with non-empty text. The field is then swapped for
                // a read-only label with the selected account's currency symbol. selectedAccount
                // must already be set; the fields stay disabled until an account is chosen.
                if ((hasFocus) || (amountInput == null) || (amountInput.getText().toString().equals("")))
                    return;

                formattedAmountText.setText(String.format("%s %s", amountInput.getText().toString(), selectedAccount.getAccount().getCurrency().getSymbol()));
                amountInput.setVisibility(View.GONE);
                formattedAmountText.setVisibility(View.VISIBLE);
            }
        });
        formattedAmountText.setOnTouchListener(new View.OnTouchListener() {
            @java.lang.Override
            public boolean onTouch(View view, MotionEvent event) {
                // Touching the label reverses the swap and shows the editable amount again.
                formattedAmountText.setVisibility(View.GONE);
                formattedAmountText.setText("");
                amountInput.setVisibility(View.VISIBLE);

                return false;
            }
        });
        dayCountInput.addTextChangedListener(new TextWatcher() {
            @java.lang.Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSectionButtons(TimeDepositFormFragment.this);
            }

            @java.lang.Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @java.lang.Override
            public void afterTextChanged(Editable s) {
                // Drops all leading zeros, e.g. "005" becomes "5" and "00" becomes "". The watcher is
                // detached around setText, because setText would otherwise re-enter this method.
                if (s.toString().startsWith("0"))
                {
                    dayCountInput.removeTextChangedListener(this);
                    dayCountInput.setText(s.toString().replaceFirst("^0+", ""));
                    dayCountInput.addTextChangedListener(this);
                }

                // Rewriting the text for the clamp needs the watcher detached too. The cursor is
                // moved to the end afterwards, because setText resets it.
                if ((dayCountInput != null) && (!dayCountInput.isEmpty()))
                {
                    dayCountInput.removeTextChangedListener(this);
                    dayCountInput.setText(clampDayCount(dayCountInput.getText().toString()));
                    // The maturity date is shown in brackets. It is computed from the clamped day
                    // count, so the text is always non-empty digits here.
                    dateLabel.setText(String.format("(%s)", getMaturityDateString()));
                    dateLabel.setVisibility(View.VISIBLE);

                    dayCountInput.addTextChangedListener(this);
                    dayCountInput.setSelection(dayCountInput.getText().length());
                }
                else if (dayCountInput.isEmpty())
                    dateLabel.setVisibility(View.INVISIBLE);

                updateSectionButtons(TimeDepositFormFragment.this);
            }
        });
        amountLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AmountFormatter2.showKeyboard(dayCountInput);
            }
        });
        amountInput.addTextChangedListener(new TextWatcher() {
            @java.lang.Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSectionButtons(TimeDepositFormFragment.this);
            }

            @java.lang.Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @java.lang.Override
            public void afterTextChanged(Editable s) {
                // An amount may not start with zero, so the whole field is cleared rather than
                // trimmed.
                if (s.toString().startsWith("0"))
                {
                    amountInput.removeTextChangedListener(this);
                    amountInput.setText("");
                    amountInput.addTextChangedListener(this);
                }

                // The text written back by this watcher is recorded in lastFormattedAmount. Seeing
                // that same text again only refreshes the buttons and avoids formatting twice.
                if (s.toString().equals(lastFormattedAmount))
                {
                    updateSectionButtons(TimeDepositFormFragment.this);
                }
                else {
                    amountInput.removeTextChangedListener(this);
                    double parsed;
                    // Strip currency symbol, separators and whitespace before parsing
                    String filteredCode = s.toString().replaceAll(String.format("[%s,.\\s]", new Object[] { NumberFormat.getCurrencyInstance().getCurrency().getSymbol() }), "");

                    try
                    {
                        parsed = Double.parseDouble(filteredCode);
                    }
                    catch (NumberFormatException e)
                    {
                        // An empty or unparsable string falls back to 0. The "0" check below then
                        // clears the field.
                        parsed = 0.0;
                        e.getMessage();
                        ErrorLogger.logError();
                    }

                    // Turkish grouping with no decimals: 12345 is shown as "12.345".
                    // getAmountValue strips the dots again.
                    NumberFormat formatter = NumberFormat.getInstance(new Locale("tr", "TR"));
                    formatter.setMaximumFractionDigits(0);
                    String quantity = formatter.format(parsed);
                    lastFormattedAmount = quantity;
                    // A zero result leaves the field empty, so Forward stays disabled.
                    if (lastFormattedAmount.equals("0"))
                    {
                        amountInput.setText("");
                        amountInput.addTextChangedListener(this);
                    }
                    else
                    {
                        amountInput.setText(quantity);
                        amountInput.setSelection(quantity.length());
                        amountInput.addTextChangedListener(this);

                        updateSectionButtons(TimeDepositFormFragment.this);
                    }
                }
            }
        });


        // All inputs start disabled. onAccountSelected enables them once a currency is known.
        amountLayout.setEnabled(false);
        amountInput.setEnabled(false);
        dayCountInput.setEnabled(false);

        sectionButtons.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {
            @java.lang.Override
            public void onPreviousClicked() {}
            @java.lang.Override
            public void onForwardClicked() {
                // Only Forward navigates; Previous is a no-op here.
                navigator.navigate(NavigationTarget.NEXT);
            }
        });
        return view;
    }

    private void openProductsActivity() {
        Intent intent = new Intent(getActivity(), SelectProductActivity.class);
        intent.putExtra("transactionType", TransactionType.OpenTimeDepositAccount);
        // Request code 1. onActivityResult does not check it.
        startActivityForResult(intent, 1);
        getActivity().overridePendingTransition(com.dorvevel.ingmobil.R.anim.slide_in_up, com.dorvevel.ingmobil.R.anim.do_not_move_back);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves the current selection unchanged. Otherwise the chosen item
        // is handed to the embedded account fragment for display.
        if (data != null)
        {
            selectedAccount = ((AccountListItem)data.getSerializableExtra("selectedAccount"));
            accountFragment.showAccount(selectedAccount);
        }
    }
    @Override
    public final void onAccountSelected(AccountListItem account) {
        selectedAccount = account;

        formattedAmountText.setVisibility(View.GONE);
        amountInput.setVisibility(View.VISIBLE);
        dateLabel.setVisibility(View.GONE);
        amountInput.setText(null);
        formattedAmountText.setText(null);
        dayCountInput.setText(null);
        // The text is already cleared, so the amount focus-loss handler returns early. It does not
        // show the formatted label.
        amountInput.requestFocus();
        amountInput.clearFocus();
        dayCountInput.requestFocus();
        dayCountInput.clearFocus();
        amountLayout.setEnabled(true);
        amountInput.setEnabled(true);
        dayCountInput.setEnabled(true);
        sectionButtons.setState(SectionButtonsView.ButtonState.FORWARD_DISABLED);
        selectedIndex = -1;
    }

    @Override
    public final int getContentView() {
        return com.dorvevel.ingmobil.R.layout.fragment_open_time_deposit2;
    }

    /**
     * Returns the current date as DD.MM.YYYY via DateConverter, with no offset applied.
     */
    public static String getTodayDateString() {
        Date today = new Date();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.setTime(today);
        return DateConverter.formatDateDDMMYYYY(tomorrow.getTime());
    }

    /**
     * Today plus the entered number of days, e.g. 32 days from 1 March gives 2 April. The day
     * count must be non-empty digits, or Integer.parseInt throws.
     */
    public final String getMaturityDateString() {
        Date today = new Date();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.setTime(today);
        tomorrow.add(Calendar.DATE, Integer.parseInt(dayCountInput.getText().toString()));
        return DateConverter.formatDateDDMMYYYY(tomorrow.getTime());
    }

    public final String getAmountValue() {
        // Removes the Turkish group separators: "12.345" becomes "12345".
        return amountInput.getText().toString().replace(".", "");
    }

    public final String getDayCountValue() {
        return dayCountInput.getText().toString();
    }

    /**
     * Forward is enabled only when neither the amount nor the day count is empty.
     */
    private static void updateSectionButtons(TimeDepositFormFragment fragment2) {
        if ((!fragment2.amountInput.isEmpty()) && (!fragment2.dayCountInput.isEmpty())) {
            fragment2.sectionButtons.setState(SectionButtonsView.ButtonState.FORWARD_ENABLED);
        } else {
            fragment2.sectionButtons.setState(SectionButtonsView.ButtonState.FORWARD_DISABLED);
        }
    }

    // Limits the term to at most 365 days
    private static String clampDayCount(String input) {
        int value = Integer.parseInt(input);
        if (value > 365) {
           return "365";
        }
        return input;
    }
}
