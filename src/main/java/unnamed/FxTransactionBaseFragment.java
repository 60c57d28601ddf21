/*
 * Runs a form for foreign-exchange trades: the user picks a from account and a to account in an
 * account-picker activity, types an amount, and the forward button opens a chart activity with
 * both accounts, the amount, the transaction type and a currency. Subclasses supply the
 * transaction type, titles, hint and forward text, and that type decides which account types are
 * requested, which currency the amount field shows and how the labels read. setFromAccountItem and
 * setToAccountItem are the shared path for putting accounts into the form: each updates the
 * selected flags, the amount currency, the labels, the JPY notice and, for corporate users, the
 * button container. Views exist only after onViewCreated, so an account passed to setOpenedAccount
 * earlier is stored and applied there.
 */
package unnamed;

import android.support.v4.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.activity.investments.exchange.FXTraderChartActivity;
import com.dorvevel.ingmobil.common.ui.AccountItemView;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.AccountType;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.util.Arrays;
import java.util.List;

/**
 * A base transaction fragment extender class.
 */
@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.None, AuthLevelTypeEnum.Executer})
public abstract class FxTransactionBaseFragment extends BaseFragment{

    // Intent extra key under which the host activity may carry a serialized Account;
    // findOpenedAccount reads it and maps it to a session list item.
    private static final String KEY_OPENED_ACCOUNT_MODEL = "KEY_OPENED_ACCOUNT_MODEL";
    private AccountItemView toAccountItemView;
    private AccountItemView fromAccountItemView;
    private RelativeLayout chartLayout;
    private TextView fromAccountLabel;
    private TextView toAccountLabel;
    private FloatLabelLayout amountLabelLayout;
    private AmountView amountView;
    private SectionButtonsView sectionButtonsView;
    private LinearLayout jpyNoticeLayout;
    // Stored by setOpenedAccount and applied in onViewCreated: to the from side when
    // openedAccountFromModel is true, otherwise to the to side.
    private AccountListItem openedAccountItem;
    private boolean openedAccountFromModel;
    // These three flags together gate the forward button in updateSectionButtons; the two account
    // flags also gate the button container for corporate users.
    private boolean fromAccountSelected = false;
    private boolean toAccountSelected = false;
    private boolean amountFilled = false;
    // Chooses which apply method refreshAmountHint runs, and so which account's currency the
    // amount field uses; each apply method also writes it.
    private boolean fromSideActive = true;
    // Written by the apply methods and null while the relevant side is empty; the forward click
    // falls back to the from account's currency when it is null.
    private Currency selectedCurrency;
    // Set when a JPY account is shown before jpyNoticeLayout has been bound; onViewCreated shows
    // the notice and clears the flag.
    private boolean pendingJpyNotice;
    private LinearLayout buttonContainer;

    // The forward button gets STATE_3 only when both accounts and the amount are present, and
    // STATE_1 otherwise.
    private void updateSectionButtons() {
        boolean formComplete = fromAccountSelected && toAccountSelected && amountFilled;
        if (formComplete) {
            sectionButtonsView.setState(SectionButtonsView.ButtonState.STATE_3);
        } else {
            sectionButtonsView.setState(SectionButtonsView.ButtonState.STATE_1);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_fx_transaction;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unauthorized users return before any view is bound, so every view field stays null and
        // the null-checking setters and helpers then do nothing.
        if (!isAuthorized()) {
            return;
        }

        buttonContainer = view.findViewById(R.id.btnContainer);
        fromAccountLabel = view.findViewById(R.id.tv_title_from_account);
        toAccountLabel = view.findViewById(R.id.tv_title_to_account);
        amountLabelLayout = view.findViewById(R.id.fc_tr_confirm_amount);
        amountView = view.findViewById(R.id.amv_amount);
        amountView.setShowCurrencyWhenFocused(true);
        amountView.setCurrencyVisibility(true);
        // The amount field accepts at most 13 characters.
        amountView.setMaxLength(13);
        fromAccountItemView = view.findViewById(R.id.aiv_from_account);
        chartLayout = view.findViewById(R.id.rl_chart);
        toAccountItemView = view.findViewById(R.id.aiv_to_account);
        sectionButtonsView = view.findViewById(R.id.sbv_buttons);

        fromAccountLabel.setText(R.string.fx_side_sell);
        toAccountLabel.setText(getTitleResId());

        fromAccountItemView.setArrowVisible(true);
        toAccountItemView.setArrowVisible(true);

        // Both labels share one listener, which tells them apart by view id to switch the amount
        // side.
        fromAccountLabel.setOnClickListener(labelClickListener);
        toAccountLabel.setOnClickListener(labelClickListener);

        // Tapping the whole from row or to row opens the matching account picker.
        view.findViewById(R.id.fl_from_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromPickerAction.onRefresh();
            }
        });

        view.findViewById(R.id.fl_to_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPickerAction.onRefresh();
            }
        });

        fromAccountItemView.setIconVisible(false);
        toAccountItemView.setIconVisible(false);

        AccountListItem accountListItem = null;

        // For corporate users the default FxTraderBuy account becomes the from account unless it
        // matches the opened account on currency code, order and branch code. In that case the
        // from side stays empty, because the opened account is put on the to side further down. If
        // only one of the two exists, same is false and the default is used.
        if (isCorpUser()) {
            AccountListItem openedAccount = findOpenedAccount();
            AccountListItem arbitrageBuyDefaultAccount = AccountUtils.findDefaultAccount(TransactionType.FxTraderBuy);
            boolean same = openedAccount != null
                    && arbitrageBuyDefaultAccount != null
                    && openedAccount.getAccount().getCurrency().getCode() == arbitrageBuyDefaultAccount.getAccount().getCurrency().getCode()
                    && openedAccount.getAccount().getOrder() == arbitrageBuyDefaultAccount.getAccount().getOrder()
                    && openedAccount.getAccount().getBranch().getCode() == arbitrageBuyDefaultAccount.getAccount().getBranch().getCode();
            accountListItem = same ? null : AccountUtils.findDefaultAccount(TransactionType.FxTraderBuy);
        } else {
            // Other users get the default account for the subclass's own transaction type.
            accountListItem = AccountUtils.findDefaultAccount(getTransactionType());
        }

        if (accountListItem != null) {
            // The view is filled before the setter runs, so the setter compares the item with
            // itself, sees equal Cyprus flags and does not clear the to side.
            fromAccountItemView.setAccountItem(accountListItem);
            setFromAccountItem(accountListItem);
        }

        // Bound after the setter above has already run its JPY check, which could only mark the
        // notice as pending; the flag is replayed here.
        jpyNoticeLayout = view.findViewById(R.id.ll_jpy_notice);
        if (pendingJpyNotice) {
            pendingJpyNotice = false;
            jpyNoticeLayout.setVisibility(View.VISIBLE);
        }

        sectionButtonsView.setForwardText(getForwardText());
        sectionButtonsView.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {

            @Override
            public void onPreviousClicked() {

            }

            @Override
            public void onForwardClicked() {
                // Nothing happens until both account views hold items; the form-state flags are
                // not consulted here.
                if (fromAccountItemView != null
                        && fromAccountItemView.getAccountListItem() != null
                        && toAccountItemView != null
                        && toAccountItemView.getAccountListItem() != null
                        && amountView != null) {
                    Account fromAccount = fromAccountItemView.getAccountListItem().getAccount();
                    Account toAccount = toAccountItemView.getAccountListItem().getAccount();
                    double amount = amountView.getAmount();

                    TransactionType fxTransactionType = getTransactionType();

                    Intent graphIntent = new Intent(getActivity(), FXTraderChartActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("fromAccount", fromAccount);
                    bundle.putSerializable("toAccount", toAccount);
                    bundle.putSerializable("fxTransactionType", fxTransactionType);
                    bundle.putDouble("amount", amount);
                    bundle.putString("FX_OMNITURE_KEY", getOmnitureKey());
                    // With no currency chosen by an apply method (for example, the active side is
                    // empty), the from account's currency is sent.
                    if (selectedCurrency == null) {
                        selectedCurrency = fromAccount.getCurrency();
                    }
                    bundle.putSerializable("currency", selectedCurrency);
                    graphIntent.putExtra("bundle", bundle);
                    // Request code 1. onActivityResult finishes the host activity when the
                    // returned intent has a true success extra.
                    startActivityForResult(graphIntent, 1);
                }
            }
        });

        amountView.setPrecitionEnabled(true);
        amountView.setOnDecimalAmountFilledListener(new AmountView.OnAmountFilledListener() {
            @Override
            public void onAmountFilled(boolean isFilled) {
                // The listener reports both filling and emptying, so the forward button can go
                // back to STATE_1 when the amount is cleared.
                amountFilled = isFilled;
                updateSectionButtons();
            }
        });
        
        // Runs after the default selection, so an opened account meant for the from side replaces
        // the default.
        if (openedAccountItem != null) {
            if (openedAccountFromModel) {
                setFromAccountItem(openedAccountItem);
            } else {
                setToAccountItem(openedAccountItem);
            }
        }

        // FxTrader hides the button container at first. For corporate users the setters call
        // updateFormVisibility, which shows it again once both accounts are set.
        if (getTransactionType() == TransactionType.FxTrader) {
            buttonContainer.setVisibility(View.GONE);
        }

        if(isCorpUser()){
            if (findOpenedAccount() != null) {
                setToAccountItem(findOpenedAccount());
            }

            // The stored from account is applied after the to side is set, and the session field
            // is then cleared so a later creation does not reuse it.
            if (getAppSession().savedFromAccountItem != null) {
                setFromAccountItem(getAppSession().savedFromAccountItem);
            }
            getAppSession().savedFromAccountItem = null;
        }

        // The chart block is shown only for FxTrader and FxTraderBuy.
        if (getTransactionType() == TransactionType.FxTrader
                || getTransactionType() == TransactionType.FxTraderBuy) {
            ViewUtils.show(chartLayout);
        }
    }

    // Expects a non-null item whenever an item is already shown, because its Cyprus flag is read.
    // All view work is skipped before the views are bound.
    protected final void setFromAccountItem(AccountListItem accountListItem) {
        if (fromAccountItemView != null) {

            if (fromAccountItemView.getAccountListItem() != null) {
                AccountListItem fromAccountItem = fromAccountItemView.getAccountListItem();

                // If the Cyprus flag differs between the old and new from account, the to account
                // is cleared. For example, replacing a non-Cyprus from account with a Cyprus one
                // empties the to side.
                if ((!fromAccountItem.isAccountFromCyprus() && accountListItem.isAccountFromCyprus())
                        || (fromAccountItem.isAccountFromCyprus() && !accountListItem.isAccountFromCyprus())) {
                    if (toAccountItemView != null) {
                        toAccountItemView.clearAccountItem();
                        toAccountSelected = false;
                    }
                }
            }

            fromAccountItemView.setAccountItem(accountListItem);

            // A second check against the new from account also covers the case where no from
            // account existed before: a to account whose Cyprus flag differs from the new from
            // account is cleared.
            if (toAccountItemView != null) {
                if (toAccountItemView.getAccountListItem() != null) {

                    if (toAccountItemView.getAccountListItem().isAccountFromCyprus() && !fromAccountItemView.getAccountListItem().isAccountFromCyprus()) {
                        toAccountItemView.clearAccountItem();
                        toAccountSelected = false;
                    } else if (!toAccountItemView.getAccountListItem().isAccountFromCyprus() && fromAccountItemView.getAccountListItem().isAccountFromCyprus()) {
                        toAccountItemView.clearAccountItem();
                        toAccountSelected = false;
                    }
                }
            }

            // Set after any clearing, so the amount currency and the button state below see the
            // final selection.
            fromAccountSelected = accountListItem != null;

            refreshAmountHint();

            if (fromAccountSelected) {
                // Called only when an account was selected; a null item does not downgrade the
                // forward button here.
                updateSectionButtons();

            }
            fromAccountItemView.setIconVisible(false);

            // For corporate users a to account in the same currency as the new from account is
            // removed.
            if (isCorpUser()) {
                //clear if matching account
                clearMatchingToAccount();
            }
            updateCurrencyLabels();
        }
        // Runs even when the views are null; the JPY check then finds no accounts and only hides a
        // bound notice.
        updateJpyNoticeVisibility();
        if(isCorpUser()) {
            updateFormVisibility();
        }
    }

    // Unlike the from setter, this one does no Cyprus check and does not clear a matching
    // currency.
    protected final void setToAccountItem(AccountListItem accountListItem) {
        if (toAccountItemView != null) {
            toAccountItemView.setAccountItem(accountListItem);

            toAccountSelected = accountListItem != null;

            refreshAmountHint();

            if (toAccountSelected) {
                updateSectionButtons();
            }

            toAccountItemView.setIconVisible(false);
            updateCurrencyLabels();
        }
        updateJpyNoticeVisibility();
        if(isCorpUser()) {
            updateFormVisibility();
        }
    }

    // Only FxTraderArbitrage and FxTrader change the labels. When the from currency isTurkish(),
    // the texts swap. For example, with from in such a currency and to in USD, the to label shows
    // the from currency plus the suffix and the from label shows "USD" plus the suffix. The
    // to-side block runs last, so when the to side is empty its title reset overwrites the swapped
    // text.
    private void updateCurrencyLabels() {

        List<TransactionType> fxTypes = Arrays.asList(TransactionType.FxTraderArbitrage, TransactionType.FxTrader);

        if (fxTypes.contains(getTransactionType())) {

            //From Side
            if (fromAccountItemView != null && fromAccountItemView.getAccountListItem() != null) {
                if (hasFromAccount() && fromAccountItemView.getAccountListItem().getAccount().getCurrency().isTurkish()) {
                    toAccountLabel.setText(fromAccountItemView.getAccountListItem().getAccountCurrency() + " " + getString(R.string.fx_amount_suffix));
                } else {
                    fromAccountLabel.setText(fromAccountItemView.getAccountListItem().getAccountCurrency() + " " + getString(R.string.fx_amount_suffix));
                }

            } else {
                fromAccountLabel.setText(R.string.fx_side_sell);
            }

            //To Side
            if (toAccountItemView != null && toAccountItemView.getAccountListItem() != null) {
                if (hasFromAccount() && fromAccountItemView.getAccountListItem().getAccount().getCurrency().isTurkish()) {
                    fromAccountLabel.setText(toAccountItemView.getAccountListItem().getAccountCurrency() + " " + getString(R.string.fx_amount_suffix));
                } else {
                    toAccountLabel.setText(toAccountItemView.getAccountListItem().getAccountCurrency() + " " + getString(R.string.fx_amount_suffix));
                }

            } else {
                toAccountLabel.setText(getTitleResId());
            }
        }
    }

    abstract protected int getTitleResId();

    abstract protected int getHintResId();

    // Re-applies the amount currency for the current side after any account change.
    private void refreshAmountHint() {
        if (fromSideActive) {
            applyFromCurrency();
        } else {
            applyToCurrency();
        }
    }

    // The from side shows the sell hint. FxTraderBuy uses the to account's currency,
    // FxTraderArbitrage and types not named here use the from account's, and FxTrader uses the to
    // account's only when the from currency isTurkish(). An empty side leaves an empty symbol and
    // a null selectedCurrency.
    private void applyFromCurrency() {
        fromSideActive = true;
        amountLabelLayout.setmHint(getString(R.string.fx_side_sell));

        if (getTransactionType() == TransactionType.FxTraderBuy) {
            amountView.setCurrency(hasToAccount() ? toAccountItemView.getAccountListItem().getAccount().getCurrency().getSymbol() : "");
            selectedCurrency = hasToAccount() ? toAccountItemView.getAccountListItem().getAccount().getCurrency() : null;

        } else if (getTransactionType() == TransactionType.FxTraderArbitrage) {
            amountView.setCurrency(hasFromAccount() ? fromAccountItemView.getAccountListItem().getAccount().getCurrency().getSymbol() : "");
            selectedCurrency = hasFromAccount() ? fromAccountItemView.getAccountListItem().getAccount().getCurrency() : null;

        } else if (getTransactionType() == TransactionType.FxTrader) {
            if (hasFromAccount() && fromAccountItemView.getAccountListItem().getAccount().getCurrency().isTurkish()) {
                amountView.setCurrency(hasToAccount() ? toAccountItemView.getAccountListItem().getAccount().getCurrency().getSymbol() : "");
                selectedCurrency = hasToAccount() ? toAccountItemView.getAccountListItem().getAccount().getCurrency() : null;

                if (hasToAccount()) {
                    // For FxTrader the generic sell hint is replaced by the currency symbol plus
                    // suffix once that account exists.
                    amountLabelLayout.setmHint(toAccountItemView.getAccountListItem().getAccount().getCurrency().getSymbol() + " " + getString(R.string.fx_amount_suffix));
                }
            } else {
                amountView.setCurrency(hasFromAccount() ? fromAccountItemView.getAccountListItem().getAccount().getCurrency().getSymbol() : "");
                selectedCurrency = hasFromAccount() ? fromAccountItemView.getAccountListItem().getAccount().getCurrency() : null;

                if (hasFromAccount()) {
                    amountLabelLayout.setmHint(fromAccountItemView.getAccountListItem().getAccount().getCurrency().getSymbol() + " " + getString(R.string.fx_amount_suffix));
                }
            }
        } else {
            amountView.setCurrency(hasFromAccount() ? fromAccountItemView.getAccountListItem().getAccount().getCurrency().getSymbol() : "");
            selectedCurrency = hasFromAccount() ? fromAccountItemView.getAccountListItem().getAccount().getCurrency() : null;
        }
    }

    // Mirrors applyFromCurrency: FxTraderBuy uses the from currency, FxTraderArbitrage and other
    // types use the to currency, and FxTrader uses the from currency when it isTurkish(),
    // otherwise the to currency.
    private void applyToCurrency() {
        fromSideActive = false;
        amountLabelLayout.setmHint(getString(getHintResId()));

        if (getTransactionType() == TransactionType.FxTraderBuy) {
            amountView.setCurrency(hasFromAccount() ? fromAccountItemView.getAccountListItem().getAccount().getCurrency().getSymbol() : "");
            selectedCurrency = hasFromAccount() ? fromAccountItemView.getAccountListItem().getAccount().getCurrency() : null;

        } else if (getTransactionType() == TransactionType.FxTraderArbitrage) {
            amountView.setCurrency(hasToAccount() ? toAccountItemView.getAccountListItem().getAccount().getCurrency().getSymbol() : "");
            selectedCurrency = hasToAccount() ? toAccountItemView.getAccountListItem().getAccount().getCurrency() : null;

        } else if (getTransactionType() == TransactionType.FxTrader) {
            if (hasFromAccount() && fromAccountItemView.getAccountListItem().getAccount().getCurrency().isTurkish()) {
                amountView.setCurrency(hasFromAccount() ? fromAccountItemView.getAccountListItem().getAccount().getCurrency().getSymbol() : "");
                selectedCurrency = hasFromAccount() ? fromAccountItemView.getAccountListItem().getAccount().getCurrency() : null;

                // Reached only when hasFromAccount() is true, so the from account can be read
                // directly here.
                amountLabelLayout.setmHint(fromAccountItemView.getAccountListItem().getAccount().getCurrency().getSymbol() + " " + getString(R.string.fx_amount_suffix));

            } else {
                amountView.setCurrency(hasToAccount() ? toAccountItemView.getAccountListItem().getAccount().getCurrency().getSymbol() : "");
                selectedCurrency = hasToAccount() ? toAccountItemView.getAccountListItem().getAccount().getCurrency() : null;

                if (hasToAccount()) {
                    amountLabelLayout.setmHint(toAccountItemView.getAccountListItem().getAccount().getCurrency().getSymbol() + " " + getString(R.string.fx_amount_suffix));
                }
            }
        } else {
            amountView.setCurrency(hasToAccount() ? toAccountItemView.getAccountListItem().getAccount().getCurrency().getSymbol() : "");
            selectedCurrency = hasToAccount() ? toAccountItemView.getAccountListItem().getAccount().getCurrency() : null;
        }
    }

    abstract protected TransactionType getTransactionType();

    abstract protected String getForwardText();

    // Subclasses may override this to supply the string placed in the chart bundle; by default the
    // bundle carries null.
    protected String getOmnitureKey() {
        return null;
    }

    // Sets the amount side from the tapped label and refreshes the currency. It then resets both
    // labels to the passive colours before highlighting the tapped one, so only one label looks
    // active.
    private View.OnClickListener labelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.tv_title_from_account) {
                fromSideActive = true;
                applyFromCurrency();
            } else if (v.getId() == R.id.tv_title_to_account) {
                fromSideActive = false;
            }

            refreshAmountHint();

            fromAccountLabel.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.select_button_passive));
            fromAccountLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.select_button_active));

            toAccountLabel.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.select_button_passive));
            toAccountLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.select_button_active));

            v.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.select_button_active));
            ((TextView) v).setTextColor(ContextCompat.getColor(getActivity(), R.color.select_button_active_text));
        }
    };

    /**
     * From account picker triggering
     */
    private Refreshable fromPickerAction = new Refreshable() {
        // Request codes are 2 for FxTraderBuy, 3 for FxTraderSell, 6 for FxTraderArbitrage and 9
        // for FxTrader; other types keep -1. Activity.startActivityForResult returns no result for
        // a negative code, and results for these requests go to the host activity rather than to
        // this fragment.
        @Override
        public void onRefresh() {
            int requestCode = -1;
            Intent accountListIntent = new Intent(getActivity(), SelectProductActivity.class);

            if (getTransactionType() == TransactionType.FxTraderBuy) {
                accountListIntent.putExtra("accountType", AccountType.MT.toString());
                requestCode = 2;
                accountListIntent.putExtra("IS_FX_TRANSACTION", true);

            } else if (getTransactionType() == TransactionType.FxTraderSell) {
                accountListIntent.putExtra("accountType", AccountType.MY.toString());
                requestCode = 3;
                accountListIntent.putExtra("IS_FX_TRANSACTION", true);

            } else if (getTransactionType() == TransactionType.FxTraderArbitrage) {
                accountListIntent.putExtra("accountType", AccountType.MY.toString());
                requestCode = 6;
                accountListIntent.putExtra("IS_FX_TRANSACTION", true);
                accountListIntent.putExtra("KEY_SORT_BY_CURRENCY", true);

                // For FxTraderArbitrage the account already chosen on the to side, and its
                // currency code, are passed so the picker can leave them out.
                if (toAccountItemView != null && toAccountItemView.getAccountListItem() != null) {
                    accountListIntent.putExtra("excludeAccount", toAccountItemView.getAccountListItem());
                    accountListIntent.putExtra("KEY_EXCLUDE_ACCOUNT_CURRENCY_CODE", toAccountItemView.getAccountListItem().getAccount().getCurrency().getCode());

                }

            } else if (getTransactionType() == TransactionType.FxTrader) {
                accountListIntent.putExtra("getAccountList", true);
                requestCode = 9;
            }

            accountListIntent.putExtra("requestCode", requestCode);
            // FxTrader asks the picker for the display-only from type; every other type is passed
            // as is.
            accountListIntent.putExtra("transactionType", getTransactionType() == TransactionType.FxTrader ? TransactionType.FxTraderDisplayFromAccount : getTransactionType());

            getActivity().startActivityForResult(accountListIntent, requestCode);
        }
    };
    /**
     * To account picker triggering
     */
    private Refreshable toPickerAction = new Refreshable() {
        // Request codes are 5 for FxTraderSell, 4 for FxTraderBuy, 7 for FxTraderArbitrage and 8
        // for FxTrader, or -1 otherwise. FxTraderBuy requests MY accounts here and MT accounts in
        // the from picker; FxTraderSell does the opposite.
        @Override
        public void onRefresh() {
            int requestCode = -1;
            Intent accountListIntent = new Intent(getActivity(), SelectProductActivity.class);

            if (getTransactionType() == TransactionType.FxTraderSell) {
                accountListIntent.putExtra("accountType", AccountType.MT.toString());
                requestCode = 5;
                accountListIntent.putExtra("IS_FX_TRANSACTION", true);

            } else if (getTransactionType() == TransactionType.FxTraderBuy) {
                accountListIntent.putExtra("accountType", AccountType.MY.toString());
                requestCode = 4;
                accountListIntent.putExtra("IS_FX_TRANSACTION", true);

            } else if (getTransactionType() == TransactionType.FxTraderArbitrage) {
                accountListIntent.putExtra("accountType", AccountType.MY.toString());
                requestCode = 7;
                accountListIntent.putExtra("IS_FX_TRANSACTION", true);
                accountListIntent.putExtra("KEY_SORT_BY_CURRENCY", true);

                if (fromAccountItemView != null && fromAccountItemView.getAccountListItem() != null) {
                    accountListIntent.putExtra("excludeAccount", fromAccountItemView.getAccountListItem());
                    accountListIntent.putExtra("KEY_EXCLUDE_ACCOUNT_CURRENCY_CODE", fromAccountItemView.getAccountListItem().getAccount().getCurrency().getCode());

                }

            } else if (getTransactionType() == TransactionType.FxTrader) {
                accountListIntent.putExtra("getAccountList", true);
                accountListIntent.putExtra("KEY_IS_TO_ACCOUNT", true);
                requestCode = 8;

                if (fromAccountItemView != null && fromAccountItemView.getAccountListItem() != null) {
                    accountListIntent.putExtra("excludeAccount", fromAccountItemView.getAccountListItem());
                    accountListIntent.putExtra("KEY_EXCLUDE_ACCOUNT_CURRENCY_CODE", fromAccountItemView.getAccountListItem().getAccount().getCurrency().getCode());

                }

                // keep the chosen from account so it can be restored when the fragment is rebuilt
                if (fromAccountItemView.getAccountListItem() != null && fromAccountSelected) {
                    // Only FxTrader stores the account, and only while the from flag is set;
                    // corporate users read and clear it in onViewCreated.
                    getAppSession().savedFromAccountItem = fromAccountItemView.getAccountListItem();
                }
            }

            // For every type, a chosen from account limits the to picker to the same region,
            // matching the Cyprus rule the from setter enforces.
            if (fromAccountItemView != null && fromAccountItemView.getAccountListItem() != null) {
                accountListIntent.putExtra("loadOnlyCyprus", fromAccountItemView.getAccountListItem().isAccountFromCyprus());
                accountListIntent.putExtra("loadOnlyTurkish", !fromAccountItemView.getAccountListItem().isAccountFromCyprus());
            }

            accountListIntent.putExtra("requestCode", requestCode);
            accountListIntent.putExtra("transactionType", getTransactionType() == TransactionType.FxTrader ? TransactionType.FxTraderDisplayToAccount : getTransactionType());

            getActivity().startActivityForResult(accountListIntent, requestCode);
        }
    };

    // Any request code is handled here; a returned intent with a true success extra finishes the
    // host activity.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null && intent.getBooleanExtra("success", false)) {
            getActivity().finish();
        }
    }

    // Only stores the values; they take effect in the next onViewCreated.
    public final void setOpenedAccount(AccountListItem accountListItem, boolean fromModel) {
        this.openedAccountItem = accountListItem;
        this.openedAccountFromModel = fromModel;
    }

    private void updateJpyNoticeVisibility() {
        // Compares each side's account currency with the literal "JPY"; one matching side is
        // enough to show the notice.
        boolean jpyTransaction = (fromAccountItemView != null && fromAccountItemView.getAccountListItem() != null && fromAccountItemView.getAccountListItem().getAccountCurrency().equals("JPY"))
                || (toAccountItemView != null && toAccountItemView.getAccountListItem() != null && toAccountItemView.getAccountListItem().getAccountCurrency().equals("JPY"));

        if (jpyTransaction) {
            if (jpyNoticeLayout != null) {
                jpyNoticeLayout.setVisibility(View.VISIBLE);
            } else {
                pendingJpyNotice = true;
            }

        } else {
            if (jpyNoticeLayout != null) {
                jpyNoticeLayout.setVisibility(View.GONE);
            }
        }
    }

    // Shows the container only when both account flags are true; does nothing before the view is
    // bound.
    private void updateFormVisibility() {
        if (buttonContainer != null) {
            if (toAccountSelected && fromAccountSelected) {
                buttonContainer.setVisibility(View.VISIBLE);
            } else {
                buttonContainer.setVisibility(View.GONE);
            }
        }
    }

    // Called only right after a from account is set, so the from item is non-null. For example,
    // with from in USD and to in USD, the to side is cleared.
    private void clearMatchingToAccount() {
        if (toAccountSelected) {
            String toCurrencyCode = toAccountItemView.getAccountListItem().getAccountCurrency();

            if (fromAccountItemView.getAccountListItem().getAccountCurrency().equals(toCurrencyCode)) {
                clearToAccount();
            }
        }
    }

    private void clearToAccount() {
        toAccountItemView.clearAccountItem();
        toAccountSelected = false;
    }

    // Reads the serialized Account from the host activity's intent and maps it to the session's
    // list item; returns null when the extra is absent.
    private AccountListItem findOpenedAccount() {
        if (getActivity().getIntent() != null
                && getActivity().getIntent().getSerializableExtra(KEY_OPENED_ACCOUNT_MODEL) != null) {
            Account openedAccount = (Account) getActivity().getIntent().getSerializableExtra(KEY_OPENED_ACCOUNT_MODEL);
            return findAccountListItem(openedAccount);
        }
        return null;
    }

    // Looks through the session's accounts for TransactionType.Undefined and returns the first one
    // matching on currency code, order and branch code. Returns null when the list is null or
    // nothing matches.
    private AccountListItem findAccountListItem(Account openedAccountModel) {
        TransactionType transactionType = TransactionType.Undefined;

        List<AccountListItem> list = getAppSession().getAccountsFor(transactionType);
        if (list != null) {
            for (AccountListItem accountListItem : list) {
                if (accountListItem.getAccount().getCurrency().getCode() == openedAccountModel.getCurrency().getCode()
                        && accountListItem.getAccount().getOrder() == openedAccountModel.getOrder()
                        && accountListItem.getAccount().getBranch().getCode() == openedAccountModel.getBranch().getCode()) {
                    return accountListItem;
                }
            }
        }
        return null;
    }

    private boolean hasToAccount() {
        // True only when the view is bound and holds an item that has an Account; the apply
        // methods rely on this before reading the currency.
        return toAccountItemView != null && toAccountItemView.getAccountListItem() != null && toAccountItemView.getAccountListItem().getAccount() != null;
    }

    private boolean hasFromAccount() {
        return fromAccountItemView != null && fromAccountItemView.getAccountListItem() != null && fromAccountItemView.getAccountListItem().getAccount() != null;
    }

}
