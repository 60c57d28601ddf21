package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.activity.transfers.internal.to_recorded.RecordedTransactionsListActivity;
import com.dorvevel.ingmobil.common.ui.AccountItemView;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.ingmobil.presenter.transfers.eft.EftPresenter;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.util.Calendar;
import java.util.Date;

/**
 * Input step of a card payment. It collects the paying account, the recorded card transaction and
 * the amount. The forward button is enabled only when all three are set.
 */
public final class CreditCardEftInputFragment extends BaseFragment implements View.OnClickListener, SectionButtonsView.OnSectionButtonsListener, AmountView.OnAmountFilledListener {
    public RelativeLayout payAccountLayout;
    AccountListItem selectedAccount;
    CardActionHandler stepListener;
    public RecordedTransactionModel selectedTransaction;
    public IngEditText amountInput;
    public ImageView accountIcon;
    public TextView accountLimitText;
    public ImageView accountArrowIcon;
    public TextView accountNameText;
    public TextView accountIbanText;
    public TextView accountBrandText;
    public TextView accountBalanceText;
    public TextView accountCurrencyText;
    public TextView accountOwnerText;
    public TextView accountHintText;
    public AmountView amountView;
    // The chosen recorded transaction's rows, which the host fills when one is picked.
    public View recordedTransactionLayout, manualEntryLayout, bankSelectionLayout, recipientLayout;
    public TextView recordNameText, bankNameText, cardNumberText, recordedInfoText, amountText, currencyText, recipientNameText, descriptionText;
    Date selectedDate;
    private TextView dateText;
    private LinearLayout contentLayout;
    private double enteredAmount;
    private SectionButtonsView sectionButtons;
    private AccountListItem defaultAccount;
    private AccountItemView accountItemView;
    /**
     * Receives the first available EFT date. A result that arrives after the fragment is detached
     * is dropped, because formatDate calls getString, which needs an attached fragment. Errors and
     * waiting-dialog calls are ignored, so today's date stays on screen until a result arrives.
     */
    private final DateSelectionCallback eftDateCallback = new DateSelectionCallback() {
        @Override
        public final void onDateSelected(Date date) {
            if (isAdded()) {
                dateText.setText(formatDate(date));
                selectedDate = date;
            }
        }

        @Override
        public final void onError(INGError error) {}

        @Override
        public final void showWaitingDialog() {}

        @Override
        public final void dismissWaitingDialog() {}
    };

    public static CreditCardEftInputFragment newInstance() {
        return new CreditCardEftInputFragment();
    }

    @Override
    public final int getContentView() {
        return com.dorvevel.ingmobil.R.layout.fragment_card_payment_recorded_input;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(inflater, viewGroup, bundle);
        // No view is built when the user isn't authorized, so every view field below stays null.
        if (!isAuthorized()) {
            return null;
        }
        accountItemView = (AccountItemView) onCreateView.findViewById(R.id.accountItem);
        RelativeLayout relativeLayout = (RelativeLayout) onCreateView.findViewById(R.id.selectingImportAccountView);
        RelativeLayout relativeLayout2 = (RelativeLayout) onCreateView.findViewById(R.id.chooseIngAccountView);
        payAccountLayout = (RelativeLayout) onCreateView.findViewById(R.id.pay_account_layout);
        contentLayout = (LinearLayout) onCreateView.findViewById(R.id.contentLayout);
        accountArrowIcon = (ImageView) onCreateView.findViewById(R.id.imgv_accountArrow);
        accountNameText = (TextView) onCreateView.findViewById(R.id.text_accountName);
        accountIbanText = (TextView) onCreateView.findViewById(R.id.text_accountIban);
        accountBrandText = (TextView) onCreateView.findViewById(R.id.text_accountBrand);
        accountLimitText = (TextView) onCreateView.findViewById(R.id.text_accountLimit);
        accountBalanceText = (TextView) onCreateView.findViewById(R.id.text_accountBalance);
        accountCurrencyText = (TextView) onCreateView.findViewById(R.id.text_accountCurrency);
        accountOwnerText = (TextView) onCreateView.findViewById(R.id.text_accountOwner);
        accountHintText = (TextView) onCreateView.findViewById(R.id.text_accountHintLabel);
        accountIcon = (ImageView) onCreateView.findViewById(R.id.imgv_accountIcon);
        sectionButtons = (SectionButtonsView) onCreateView.findViewById(R.id.eft_sectionButtons);
        amountView = (AmountView) onCreateView.findViewById(R.id.amountView);
        dateText = (TextView) onCreateView.findViewById(R.id.text_paymentDate);
        amountInput = (IngEditText) onCreateView.findViewById(R.id.edit_amount);
        LinearLayout linearLayout = (LinearLayout) onCreateView.findViewById(R.id.headerLayout);
        recordedTransactionLayout = onCreateView.findViewById(R.id.recorded_transaction_layout);
        manualEntryLayout = onCreateView.findViewById(R.id.manual_entry_layout);
        bankSelectionLayout = onCreateView.findViewById(R.id.bank_selection_layout);
        recipientLayout = onCreateView.findViewById(R.id.recipient_layout);
        recordNameText = (TextView) onCreateView.findViewById(R.id.text_record_name);
        bankNameText = (TextView) onCreateView.findViewById(R.id.text_bank_name);
        cardNumberText = (TextView) onCreateView.findViewById(R.id.text_card_number);
        recordedInfoText = (TextView) onCreateView.findViewById(R.id.text_recorded_info);
        amountText = (TextView) onCreateView.findViewById(R.id.text_amount);
        currencyText = (TextView) onCreateView.findViewById(R.id.text_currency);
        recipientNameText = (TextView) onCreateView.findViewById(R.id.text_recipient_name);
        descriptionText = (TextView) onCreateView.findViewById(R.id.text_description);
        accountIcon.setVisibility(View.VISIBLE);
        relativeLayout.setOnClickListener(this);
        relativeLayout2.setOnClickListener(this);
        accountItemView.setArrowVisible(true);
        sectionButtons.setOnSectionButtonsListener(this);
        amountView.setOnDecimalAmountFilledListener(this);
        linearLayout.setBackgroundColor(getResources().getColor(com.dorvevel.ingmobil.R.color.select_button_active_text));
        // Shows today's date first. The async request below may replace it through
        // eftDateCallback.
        dateText.setText(formatDate(Calendar.getInstance().getTime()));
        EftPresenter eftPresenter = new EftPresenter(eftDateCallback);
        eftPresenter.getGetFirstAvailableEftDateRequest(Calendar.getInstance().getTime());
        // Preselects a default account for this transaction type if one exists. Otherwise
        // selectedAccount stays null, which keeps updateButtonState from enabling forward.
        defaultAccount = AccountUtils.findDefaultAccount(TransactionType.CreditCardPaymentAnyIng);
        if (defaultAccount != null) {
            setSelectedAccount(defaultAccount);
        }
        return onCreateView;
    }

    /**
     * Must run after onCreateView, since it uses accountItemView and amountView. The account's
     * getAccount().getCurrency() must be non-null. Ends by re-evaluating the forward button.
     */
    public final void setSelectedAccount(AccountListItem accountListItem) {
        selectedAccount = accountListItem;
        accountItemView.setAccountItem(selectedAccount);
        accountItemView.setIbanVisible(true);
        accountItemView.setArrowVisible(true);
        accountItemView.setIconVisible(false);
        amountView.setCurrency(selectedAccount.getAccount().getCurrency().getSymbol());
        amountView.setShowCurrencyWhenFocused(true);
        amountView.setCurrencyVisibility(true);
        updateButtonState();
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        // Results go to the host activity rather than this fragment, because
        // startActivityForResult is called on getActivity(). The request codes 1025 and 1023 tell
        // the two pickers apart there.
        switch (view.getId()) {
            case R.id.chooseIngAccountView:
                intent = new Intent(getActivity(), RecordedTransactionsListActivity.class);
                intent.putExtra("transferType", RecordedTransferTypeEnum.CreditCardPayment);
                getActivity().startActivityForResult(intent, 1025);
                return;
            case R.id.selectingImportAccountView:
                intent = new Intent(getActivity(), SelectProductActivity.class);
                intent.putExtra("transactionType", TransactionType.CreditCardPaymentOtherBank);
                getActivity().startActivityForResult(intent, 1023);
                getActivity().overridePendingTransition(com.dorvevel.ingmobil.R.anim.slide_in_up, com.dorvevel.ingmobil.R.anim.do_not_move_back);
                return;
            default:
                return;
        }
    }

    /**
     * Forward is enabled only with an account, an amount above 0 and a selected transaction. For
     * example, an amount of 0.0 keeps it disabled even with the other two set.
     */
    public final void updateButtonState() {
        boolean forwardEnabled = false;
        if (!(selectedAccount == null || amountView.getAmount() <= 0.0d || selectedTransaction == null)) {
            forwardEnabled = true;
        }
        if (forwardEnabled) {
            sectionButtons.setState(SectionButtonsView.ButtonState.ENABLED);
        } else {
            sectionButtons.setState(SectionButtonsView.ButtonState.DISABLED);
        }
    }

    @Override
    public final void onForwardClicked() {
        // Relies on the host having set stepListener before the user can go forward.
        stepListener.onStepChanged(CardAction.Confirm);
    }

    @Override
    public final void onPreviousClicked() {}

    @Override
    public final void onResume() {
        super.onResume();
        // Takes focus for the content layout on every resume, away from the amount input.
        if (contentLayout != null) {
            contentLayout.requestFocus();
        }
    }

    @Override
    public final void onAmountFilled(boolean filled) {
        // Caches the amount for createAmount, which uses 0 until this has fired at least once.
        enteredAmount = amountView.getAmount();
        updateButtonState();
    }

    /**
     * Builds the payment amount in the selected account's currency, so selectedAccount must be
     * non-null. The symbol comes from getAccountCurrency and the code from the nested account's
     * currency.
     */
    public final Amount createAmount() {
        Amount amount = new Amount();
        amount.setValue(enteredAmount);
        Currency currency = new Currency();
        currency.setSymbol(selectedAccount.getAccountCurrency());
        currency.setCode(selectedAccount.getAccount().getCurrency().getCode());
        amount.setCurrency(currency);
        return amount;
    }

    /**
     * The two string resources are passed to AmountFormatter.formatDate as its formatting
     * arguments.
     */
    private String formatDate(Date date) {
        return AmountFormatter2.formatDateWithSuffix(date, getString(com.dorvevel.ingmobil.R.string.label_get_day_today), getString(com.dorvevel.ingmobil.R.string.label_get_day_tomorrow));
    }

    public final String getInputText() {
        return amountInput.getText().toString();
    }
}
