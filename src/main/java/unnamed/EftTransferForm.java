package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.transfers.eft.EftSuccessActivity;
import com.dorvevel.ingmobil.activity.transfers.eft.to_account.EftToAccountFragment;
import com.dorvevel.ingmobil.activity.transfers.eft.to_credit_card.EftToCreditCardFragment;
import com.dorvevel.ingmobil.activity.transfers.eft.to_iban.EftToIbanFragment;
import com.dorvevel.ingmobil.presenter.transfers.eft.EftPresenter;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.EFTBranch;
import com.dorvevel.networking.model.common.Fee;
import com.dorvevel.networking.model.common.TransactionDetail;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.eft.ConfirmEftToAccountRequest;
import com.dorvevel.networking.model.request.eft.ConfirmEftToCreditCardRequest;
import com.dorvevel.networking.model.request.eft.ConfirmEftToIbanRequest;
import com.dorvevel.networking.model.request.eft.ExecuteEftToAccountRequest;
import com.dorvevel.networking.model.request.eft.ExecuteEftToCreditCardRequest;
import com.dorvevel.networking.model.request.eft.ExecuteEftToIbanRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ConfirmEftToAccountResponse;
import com.dorvevel.networking.model.response.eft.ConfirmEftToCreditCardResponse;
import com.dorvevel.networking.model.response.eft.ConfirmEftToIbanResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToAccountResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToCreditCardResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToIbanResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The form of the older EFT screen's first tab (missing class, written from EftActivity and the
 * three forms it holds): the source account, a tab each for a transfer to an account (bank, city,
 * branch), an IBAN and a credit card, and Continue. Continue confirms the shown form's request
 * through EftPresenter; the confirm answer goes to the tab's confirm step, whose approval
 * executes it with the confirm's transaction id and opens EftSuccessActivity with the answer.
 */
public final class EftTransferForm extends BaseFragment implements DateSelectionCallback, EftIbanConfirmView,
        EftIbanExecuteView, EftCreditCardConfirmCallback, EftCreditCardExecuteCallback, EftAccountConfirmView, ValidityListener {
    EftFirstTabController controller;
    public EftPresenter presenter;
    public TransactionType transactionType = TransactionType.EFTToIBAN;
    public boolean initialized;
    public EftToAccountFragment toAccountFragment;
    public EftToIbanFragment toIbanFragment;
    public EftToCreditCardFragment toCreditCardFragment;
    public View toAccountTab;
    public View toIbanTab;
    public View toCreditCardTab;
    public ConfirmEftToAccountRequest toAccountRequest;
    public ConfirmEftToIbanRequest toIbanRequest;
    public ConfirmEftToCreditCardRequest toCreditCardRequest;
    public AccountListItem accountItem;
    public boolean fromFavourite;
    public boolean fromInnerMenu;
    public TransactionDetail transactionDetail;
    private TextView sourceView;
    private View continueButton;
    private Long transactionId;
    private Fee fee;
    private String explanation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new EftPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eft_transfer_form, container, false);
        toAccountTab = view.findViewById(R.id.eft_form_tab_account);
        toIbanTab = view.findViewById(R.id.eft_form_tab_iban);
        toCreditCardTab = view.findViewById(R.id.eft_form_tab_card);
        sourceView = (TextView) view.findViewById(R.id.eft_form_source);
        continueButton = view.findViewById(R.id.eft_form_continue);
        toAccountTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTransactionType(TransactionType.EFTToAccount);
            }
        });
        toIbanTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTransactionType(TransactionType.EFTToIBAN);
            }
        });
        toCreditCardTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTransactionType(TransactionType.EFTToCreditCard);
            }
        });
        sourceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null && controller.listener != null) controller.listener.openProductSelection();
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (toAccountFragment == null) {
            toAccountFragment = (EftToAccountFragment) getChildFragmentManager().findFragmentByTag("eftToAccount");
            toIbanFragment = (EftToIbanFragment) getChildFragmentManager().findFragmentByTag("eftToIban");
            toCreditCardFragment = (EftToCreditCardFragment) getChildFragmentManager().findFragmentByTag("eftToCreditCard");
        }
        if (toAccountFragment == null) {
            toAccountFragment = new EftToAccountFragment();
            toIbanFragment = new EftToIbanFragment();
            toCreditCardFragment = new EftToCreditCardFragment();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.eft_form_container, toAccountFragment, "eftToAccount")
                    .add(R.id.eft_form_container, toIbanFragment, "eftToIban")
                    .add(R.id.eft_form_container, toCreditCardFragment, "eftToCreditCard")
                    .commitNow();
        }
        toAccountFragment.listener = this;
        toIbanFragment.actionListener = this;
        toCreditCardFragment.listener = this;
        initialized = true;
        setTransactionType(transactionType);
        // The host gives the default account or a favourite's saved request, and the first EFT day.
        if (getActivity() instanceof EftActivityCallbacks) {
            ((EftActivityCallbacks) getActivity()).restoreState();
        }
        if (accountItem == null) {
            AccountListItem item = AccountUtils.findDefaultAccount(TransactionType.EFT);
            if (item != null) setAccount(item);
        }
        presenter.getGetFirstAvailableEftDateRequest(new Date());
    }

    public void setFromFavourite(boolean fromFavourite) {
        this.fromFavourite = fromFavourite;
    }

    /** The source account goes to all three forms. */
    public void setAccount(AccountListItem item) {
        if (item == null) return;
        accountItem = item;
        if (!initialized || item.getAccount() == null) return;
        sourceView.setText(item.getAccountNumber());
        toIbanFragment.setAccount(item.getAccount());
        toCreditCardFragment.applyAccount(item.getAccount());
        toAccountFragment.selectFromAccount(item.getAccount());
    }

    public void refresh() {
        setAccount(accountItem);
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
        if (!initialized) return;
        if (transactionType == TransactionType.EFTToAccount) showToAccountForm();
        else if (transactionType == TransactionType.EFTToCreditCard) showToCreditCardForm();
        else showToIbanForm();
    }

    public void showToAccountForm() {
        show(toAccountFragment, toAccountTab);
    }

    public void showToIbanForm() {
        show(toIbanFragment, toIbanTab);
    }

    public void showToCreditCardForm() {
        show(toCreditCardFragment, toCreditCardTab);
    }

    private void show(Fragment form, View tab) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment each : new Fragment[]{toAccountFragment, toIbanFragment, toCreditCardFragment}) {
            if (each == form) transaction.show(each);
            else transaction.hide(each);
        }
        transaction.commitNowAllowingStateLoss();
        selectTab(tab);
        continueButton.setEnabled(false);
    }

    public void selectTab(View tab) {
        for (View each : new View[]{toAccountTab, toIbanTab, toCreditCardTab}) each.setSelected(each == tab);
    }

    @Override
    public void onValidityChanged(boolean valid) {
        if (continueButton != null) continueButton.setEnabled(valid);
    }

    @Override
    public void onDateSelected(Date date) {
        if (date == null) return;
        toIbanFragment.setDate(date);
        toCreditCardFragment.setDate(date);
    }

    /** Confirms the shown form's request. */
    void confirm() {
        if (transactionType == TransactionType.EFTToAccount) {
            toAccountRequest = toAccountFragment.request;
            explanation = toAccountRequest.getExplanation();
            presenter.confirmEftToAccount(toAccountRequest, false);
        } else if (transactionType == TransactionType.EFTToCreditCard) {
            toCreditCardRequest = toCreditCardFragment.buildRequest();
            explanation = toCreditCardRequest.getExplanation();
            presenter.confirmEftToCreditCard(toCreditCardRequest, false);
        } else {
            toIbanRequest = toIbanFragment.updateDateView();
            explanation = toIbanRequest.getExplanation();
            presenter.confirmEftToIban(toIbanRequest, false);
        }
    }

    @Override
    public void onEftToIbanConfirmed(ConfirmEftToIbanResponse response) {
        ConfirmEftToIbanRequest request = toIbanRequest;
        showConfirmation(response.getTransactionId(), response.getFee(), request.getBeneficiaryIdentification().getName(),
                request.getToIban() != null ? request.getToIban().getValue() : null, request.getAmount(), response.getBranch());
    }

    @Override
    public void onEftToAccountConfirmed(ConfirmEftToAccountResponse response) {
        ConfirmEftToAccountRequest request = toAccountRequest;
        showConfirmation(response.getTransactionId(), response.getFee(), request.getBeneficiaryIdentification().getName(),
                request.getToAccount() != null ? request.getToAccount().getNumber() : null, request.getAmount(), response.getBranch());
    }

    @Override
    public void onEftCreditCardConfirmed(ConfirmEftToCreditCardResponse response) {
        ConfirmEftToCreditCardRequest request = toCreditCardRequest;
        showConfirmation(response.getTransactionId(), response.getFee(), request.getBeneficiaryIdentification().getName(),
                request.getToCreditCard() != null ? AmountFormatter2.formatCardNumber(request.getToCreditCard().getCardNumber()) : null,
                request.getAmount(), response.getBranch());
    }

    private void showConfirmation(Long transactionId, Fee fee, String receiver, String to, Amount amount, EFTBranch branch) {
        this.transactionId = transactionId;
        this.fee = fee;
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{getString(R.string.eft_confirm_receiver), receiver});
        rows.add(new String[]{getString(R.string.eft_confirm_to), to});
        if (amount != null)
            rows.add(new String[]{getString(R.string.eft_confirm_amount), AmountFormatter2.formatAmountTwoDecimals(amount)});
        if (branch != null && branch.getBank() != null)
            rows.add(new String[]{getString(R.string.eft_confirm_bank), branch.getBank().getName() + " / " + branch.getName()});
        if (fee != null && fee.getTransactionAmount() != null)
            rows.add(new String[]{getString(R.string.eft_confirm_fee), AmountFormatter2.formatAmountTwoDecimals(fee.getTransactionAmount())});
        controller.showConfirmation(rows);
    }

    /** Executes the confirmed transfer with the confirm's transaction id. */
    void execute() {
        if (transactionType == TransactionType.EFTToAccount) {
            ExecuteEftToAccountRequest request = new ExecuteEftToAccountRequest();
            request.setTransactionId(transactionId);
            request.setFee(fee);
            request.setPaymentType(toAccountRequest.getPaymentType());
            request.setTransferSourceTypes(TransferSourceTypesEnum.New);
            request.setFavouriteTransaction(fromFavourite);
            presenter.executeEftToAccount(request, false);
        } else if (transactionType == TransactionType.EFTToCreditCard) {
            ExecuteEftToCreditCardRequest request = new ExecuteEftToCreditCardRequest();
            request.setTransactionId(transactionId);
            request.setFee(fee);
            request.setPaymentType(toCreditCardRequest.getPaymentType());
            request.setTransferSourceTypes(TransferSourceTypesEnum.New);
            request.setFavouriteTransaction(fromFavourite);
            presenter.executeEftToCreditCard(request, false);
        } else {
            ExecuteEftToIbanRequest request = new ExecuteEftToIbanRequest();
            request.setTransactionId(transactionId);
            request.setFee(fee);
            request.setPaymentType(toIbanRequest.getPaymentType());
            request.setTransferSourceTypes(TransferSourceTypesEnum.New);
            request.setFavouriteTransaction(fromFavourite);
            presenter.executeEftToIban(request, false);
        }
    }

    @Override
    public void onEftToIbanExecuted(CompositionResponse<ExecuteEftToIbanResponse> response) {
        openSuccess(TransactionType.EFTToIBAN, response.getResponse());
    }

    @Override
    public void onEftToAccountExecuted(ExecuteEftToAccountResponse response) {
        openSuccess(TransactionType.EFTToAccount, response);
    }

    @Override
    public void onEftCreditCardExecuted(CompositionResponse<ExecuteEftToCreditCardResponse> response) {
        openSuccess(TransactionType.EFTToCreditCard, response.getResponse());
    }

    private void openSuccess(TransactionType type, Serializable response) {
        Intent intent = new Intent(getActivity(), EftSuccessActivity.class);
        intent.putExtra("transferType", type);
        intent.putExtra("executeResponse", response);
        intent.putExtra("explanation", explanation);
        intent.putExtra("fromFavourite", fromFavourite);
        intent.putExtra("fromInnerMenu", fromInnerMenu);
        startActivity(intent);
        getActivity().finish();
    }
}
