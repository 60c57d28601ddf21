package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.transfers.internal.to_other.TransferToOtherAccountFragment;
import com.dorvevel.ingmobil.activity.transfers.internal.to_other.TransferToOtherDebitCardFragment;
import com.dorvevel.ingmobil.activity.transfers.internal.to_other.TransferToOtherIbanFragment;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.util.List;

/**
 * The form page of the other-customer tab: the source account (the first of the user's accounts
 * for a transfer to another customer), the kind of receiver (account number, IBAN or debit card),
 * that kind's form, and Continue, which is on while the shown form is filled.
 */
public class OtherIngHost extends BaseFragment implements ValidityListener {
    public TabSelectionListener host;
    public OptionsHost optionsHost;
    public AccountListItem firstAccount;
    public AccountListItem account;
    public TransactionType transactionType = TransactionType.IntraBankToIBAN;
    public final TransferToOtherAccountFragment accountForm = new TransferToOtherAccountFragment();
    public final TransferToOtherIbanFragment ibanForm = new TransferToOtherIbanFragment();
    public final TransferToOtherDebitCardFragment cardForm = new TransferToOtherDebitCardFragment();
    /** Continue: the tab confirms the shown form. */
    public Runnable continueAction;
    private View continueButton;
    private TextView accountView;

    @Override
    public int getContentView() {
        return R.layout.fragment_other_ing_host;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        accountView = (TextView) view.findViewById(R.id.other_ing_source_account);
        continueButton = view.findViewById(R.id.other_ing_continue);
        continueButton.setEnabled(false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (continueAction != null) continueAction.run();
            }
        });
        bindType(view, R.id.other_ing_to_account, TransactionType.IntraBankToAccount);
        bindType(view, R.id.other_ing_to_iban, TransactionType.IntraBankToIBAN);
        bindType(view, R.id.other_ing_to_card, TransactionType.IntraBankToDebitCard);
        return view;
    }

    private void bindType(View view, int id, final TransactionType type) {
        view.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(type);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        accountForm.validityListener = this;
        ibanForm.actionListener = this;
        cardForm.listener = this;
        if (!accountForm.isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.other_ing_form, accountForm).hide(accountForm)
                    .add(R.id.other_ing_form, cardForm).hide(cardForm)
                    .add(R.id.other_ing_form, ibanForm)
                    .commitNow();
        }
        if (host != null) host.onTabsLoaded();
        new AccountListViewModel(new AccountListView() {
            @Override
            public void showAccountList(final List<AccountListItem> items) {
                // Called from the filtering thread: the accounts are handed on on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (items != null && !items.isEmpty() && isAdded()) {
                            firstAccount = items.get(0);
                            if (host != null) host.onTabsLoaded();
                            else setAccount(firstAccount);
                        }
                    }
                });
            }

            @Override
            public void showWaitingDialog() {
            }

            @Override
            public void dismissWaitingDialog() {
            }

            @Override
            public void onError(INGError error) {
                OtherIngHost.this.onError(error);
            }
        }, TransactionType.Undefined).loadAccounts(true, false);
    }

    /** Shows the form of the chosen kind of receiver. */
    public void selectType(TransactionType type) {
        transactionType = type;
        if (optionsHost != null) optionsHost.setTransactionType(type);
        Fragment shown = shownForm();
        getChildFragmentManager().beginTransaction()
                .hide(accountForm).hide(ibanForm).hide(cardForm).show(shown).commitNow();
        if (shown == accountForm) accountForm.refreshValidity();
        else if (shown == ibanForm) ibanForm.updateSubmitState();
        else cardForm.updateContinueState();
    }

    private Fragment shownForm() {
        if (transactionType == TransactionType.IntraBankToAccount) return accountForm;
        if (transactionType == TransactionType.IntraBankToDebitCard) return cardForm;
        return ibanForm;
    }

    /** The source account, handed to each form for its currency. */
    public void setAccount(AccountListItem item) {
        if (item == null) return;
        account = item;
        if (accountView != null) accountView.setText(item.getAccountNumber());
        accountForm.applyAccount(item.getAccount());
        ibanForm.setAccount(item.getAccount());
        cardForm.applyAccount(item.getAccount());
    }

    @Override
    public void onValidityChanged(boolean valid) {
        if (continueButton != null) continueButton.setEnabled(valid && account != null);
    }
}
