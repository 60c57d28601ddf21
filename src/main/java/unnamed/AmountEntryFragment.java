/*
 * Runs a currency converter screen. When the view is created and the user is authorized, it asks
 * the presenter for all exchange rates. showItem takes the resulting currency list, sets a default
 * amount of 1000, wires the two currency pickers and selects the first and second currencies. Each
 * change to the amount text is reformatted by a TextWatcher and passed on through recalculate to
 * presenter.updateConversion with both currency codes. showItemDetail shows one element of the
 * returned pair, chosen by showFirstValue. Keypad callbacks edit the same EditText, so they follow
 * the same watcher path.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.INGError;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fragment for currency exchange rate and calculation
 */
public final class AmountEntryFragment extends BaseFragment implements ObjectView, KeypadListener {

    /**
     * Positions in currencies of the source and target currency. The defaults 0 and 1 match the
     * selection made in showItem, and each index is passed to the picker as its preselected row.
     */
    int fromIndex = 0, toIndex = 1;
    /**
     * Display strings of the form "Name (SYMBOL)", kept at the same indices as currencies so a
     * picker position can be used directly as a currency index.
     */
    ArrayList<Object> currencyNames = new ArrayList<>();
    private List<Currency> currencies = new ArrayList<>();
    private View rootView;
    private FragmentListener listener;

    private final CurrencyConverterPresenter presenter;
    private TextView toCurrencyLabel;
    private TextView fromCurrencyLabel;

    /**
     * Stays null until a currency is selected, and recalculate requests no conversion while either
     * code is null.
     */
    private Long toCurrencyCode;
    private Long fromCurrencyCode;

    private EditText amountInput;
    private TextView resultText;

    /**
     * Chooses which element of the result pair showItemDetail displays: true shows first, false
     * shows second.
     */
    private Boolean showFirstValue = true;
    /**
     * Ensures the swapped selection in setShowFirstValue happens once at most.
     */
    private Boolean initialized = false;
    private LinearLayout inputLayout;

    /**
     * Text last written by the watcher. Text equal to this value is not reformatted again.
     */
    private String lastFormatted = "";


    public static AmountEntryFragment newInstance() {
        return new AmountEntryFragment();
    }

    {
        // The instance initializer runs before any constructor body, so every instance, including
        // those made by newInstance, gets its own presenter bound to this fragment as its view.
        this.presenter = new CurrencyConverterPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Rates are requested only for authorized users. In the other case onCreateView has
        // returned before wiring any inputs.
        if (isAuthorized())
            presenter.getAllExchangeRates();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_amount_entry;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Unauthorized users get the bare layout, and amountInput, resultText and inputLayout stay
        // null.
        if (!isAuthorized())
            return rootView;

        this.inputLayout = rootView.findViewById(R.id.input_container);

        amountInput = rootView.findViewById(R.id.editText);
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // If the incoming text differs from the last formatted output, it is normalised
                // and written back. Either way recalculate runs afterwards.
                if (!s.toString().equals(lastFormatted)) {
                    // Detaching the watcher first keeps the replace below from calling
                    // onTextChanged again recursively.
                    amountInput.removeTextChangedListener(this);// Remove listener

                    // Removes the default locale's currency symbol, commas, dots and whitespace,
                    // so the input is read as a whole number. For example "12.345" becomes "12345"
                    // and parses to 12345.0.
                    String symbol = NumberFormat.getCurrencyInstance().getCurrency().getSymbol();
                    String regex = String.format("[%s,.\\s]", symbol);
                    String cleanString = s.toString().replaceAll(regex, "");
                    // Empty or unparsable text leaves 0, so the field is rewritten from a zero
                    // value instead of keeping invalid characters.
                    double parsed = 0D;
                    if (!cleanString.isEmpty()) {
                        try {
                            parsed = Double.parseDouble(cleanString);
                        } catch (NumberFormatException exc) {
                            exc.getMessage();
                            ErrorLogger.logError();
                        }
                    }
                    String formatted = AmountFormatter2.formatDecimal(parsed, 0);

                    lastFormatted = formatted;
                    // Replaces the whole current content with the formatted text while the watcher
                    // is detached.
                    amountInput.getText().replace(0, s.length(), formatted);
                    amountInput.addTextChangedListener(this);//Add listener
                }
                // Runs on every change, including text that was left unformatted, so the result
                // follows each keystroke.
                recalculate();
            }
        });

        resultText = rootView.findViewById(R.id.text_result);

        ViewUtils.setEnabledRecursively(inputLayout, true);

        return rootView;
    }

    /**
     * Requires that showItem has filled currencies and set fromCurrencyLabel, and that fromIndex
     * is within the list. When showItem calls this first, toCurrencyCode is still null, so no
     * conversion starts until the target is chosen.
     */
    private void selectFromCurrency(int fromIndex) {
        this.fromIndex = fromIndex;

        fromCurrencyCode = currencies.get(fromIndex).getCode();
        fromCurrencyLabel.setText(currencies.get(fromIndex).getSymbol());


        if (fromCurrencyCode != null && toCurrencyCode != null) {
            recalculate();
        }
    }


    private void selectToCurrency(int toIndex) {
        this.toIndex = toIndex;

        toCurrencyCode = currencies.get(toIndex).getCode();
        toCurrencyLabel.setText(currencies.get(toIndex).getSymbol());

        if (fromCurrencyCode != null && toCurrencyCode != null) {
            recalculate();
        }

    }


    /**
     * Parses the field with a Turkish-locale number format, where a dot groups thousands, so
     * "1.000" gives 1000. intValue drops any fraction. A parse failure, for example on empty text,
     * is logged and no conversion is requested.
     */
    private void recalculate() {
        try {
            int amount = NumberFormat.getNumberInstance(new Locale("tr", "TR")).parse(amountInput.getText().toString()).intValue();

            if (fromCurrencyCode != null && toCurrencyCode != null) {
                presenter.updateConversion(amount, fromCurrencyCode, toCurrencyCode);
            }
        } catch (Exception exc) {
            exc.getMessage();
            ErrorLogger.logError();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            if (listener != null) {
                this.listener = (FragmentListener) context;
            } else {
                this.listener = null;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * The swap to source 1 and target 0 happens only the first time the flag turns false after
     * showItem has set both labels. Before that the labels are null, initialized stays false, and
     * a later call can still swap. It needs at least two currencies.
     */
    public void setShowFirstValue(Boolean showFirstValue) {
        this.showFirstValue = showFirstValue;

        if (!this.showFirstValue && !initialized) {
            if (fromCurrencyLabel != null && toCurrencyLabel != null) {
                selectFromCurrency(1);
                selectToCurrency(0);

                initialized = true;
            }
        }
    }


    @Override
    public void showWaitingDialog() {
        ((BaseActivity) getActivity()).showWaitingDialog(R.string.fragment_amount_entry_loading_currencies);
    }

    /**
     * After the progress dialog closes, focus moves to the amount field and the soft keyboard is
     * shown 100 ms later. The activity is checked again inside the runnable because the fragment
     * may have lost it during the delay.
     */
    @Override
    public void dismissWaitingDialog() {
        super.dismissProgressDialog();

        if (getActivity() == null)
            return;

        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null)
                    return;
                amountInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(amountInput, InputMethodManager.SHOW_IMPLICIT);
            }
        };

        handler.postDelayed(runnable, 100);
    }

    @Override
    public void showItem(Object data) {
        // Data must be a List<Currency>. Entries from earlier calls are replaced by this list.
        List<Currency> currencyList = (List<Currency>) data;
        currencies.clear();
        currencyNames.clear();
        for (Currency c : currencyList) {
            currencies.add(c);
            currencyNames.add(c.getName() + " (" + c.getSymbol() + ")");
        }

        // The default amount 1000 goes through the watcher. The cursor is moved to the end so
        // keypad digits are appended after the existing text.
        amountInput.setText(AmountFormatter2.formatDecimal(1000.0, 0));
        amountInput.setSelection(amountInput.getText().length());

        // The labels are looked up only here, so currency selection and setShowFirstValue do
        // nothing useful before the first showItem.
        fromCurrencyLabel = rootView.findViewById(R.id.text_from_amount);
        rootView.findViewById(R.id.button_from_amount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SelectableListFragment selectableListFragment =
                        SelectableListFragment.newInstance(currencyNames, fromIndex, getString(R.string.fragment_amount_entry_from_currency), false);

                selectableListFragment.selectionListener = new DropSideAdapter.DropSideListener() {
                    @Override
                    public void onDropSideListItemSelected(Object item) {
                        // The picker reports the chosen row position, which is used directly as
                        // the index into currencies.
                        int index = (int) item;
                        selectFromCurrency(index);
                        ((BaseActivity) getActivity()).closeDropSideView();
                    }
                };


                ((BaseActivity) getActivity()).createDropSideView(selectableListFragment, true);
            }
        });


        toCurrencyLabel = rootView.findViewById(R.id.text_to_amount);
        rootView.findViewById(R.id.button_to_amount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SelectableListFragment selectableListFragment =
                        SelectableListFragment.newInstance(currencyNames, toIndex, getString(R.string.fragment_amount_entry_from_currency), false);

                selectableListFragment.selectionListener = new DropSideAdapter.DropSideListener() {
                    @Override
                    public void onDropSideListItemSelected(Object item) {
                        int index = (int) item;
                        selectToCurrency(index);
                        ((BaseActivity) getActivity()).closeDropSideView();
                    }
                };


                ((BaseActivity) getActivity()).createDropSideView(selectableListFragment, true);
            }
        });

        // Selects source first and then target. The second call is the one that finds both codes
        // set and starts the first conversion.
        selectFromCurrency(0);
        selectToCurrency(1);
    }

    @Override
    public void showItemDetail(Object data) {
        // Both pair elements must be Double, because each is cast to double before formatting with
        // two as the second argument.
        Pair pair = (Pair) data;

        String value = "";
        if (showFirstValue)
            value = AmountFormatter2.formatDecimal((double) pair.first, 2);
        else
            value = AmountFormatter2.formatDecimal((double) pair.second, 2);

        resultText.setText(value);

    }


    @Override
    public void onError(INGError error) {
        showErrorMessage(error, true);
    }

    @Override
    public void appendDigit(String digit) {
        // Appending goes through the TextWatcher, so each digit reformats the field and triggers
        // recalculate.
        amountInput.append(digit);
    }

    @Override
    public void deleteDigit() {
        if (amountInput != null &&
                amountInput.getText().length() > 0) {
            // Removes the last character, which may be a separator added by formatting. The
            // watcher then rebuilds the text.
            amountInput.getText().delete(amountInput.getText().length() - 1, amountInput.getText().length());
        }
    }

    @Override
    public void clearAll() {
        if (amountInput != null) {
            amountInput.getText().clear();
        }
    }


    public interface FragmentListener {
    }
}
