package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.NonSwipeableViewPager;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.common.TransactionDetail;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmIntTrxToDebitCardRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmInternalMoneyTransferToIbanRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmMoneyOrderToAccountRequest;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmIntTrxToDebitCardResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmInternalMoneyTransferToIbanResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmMoneyOrderToAccountResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteIntTrxToDebitCardResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteInternalMoneyTransferToIbanResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteMoneyOrderToAccountResponse;

import java.util.Date;

/**
 * The other-customer tab of the older transfer screen: its form page (OtherIngHost with the
 * account number, IBAN and debit card forms) and its confirmation page in an inner pager.
 * Continue confirms the shown form's transfer with the bank (TransferOrderService), the confirm
 * page shows the receiver and the amount, and Confirm executes it with the confirm's transaction
 * id and opens the receipt (SuccessScreen).
 */
public class OtherIngFragment extends BaseFragment implements MoneyOrderToAccountConfirmCallback,
        MoneyOrderToAccountExecuteCallback, InternalIbanTransferConfirmCallback, InternalIbanTransferExecuteCallback,
        IntTrxDebitCardConfirmCallback, IntTrxDebitCardExecuteCallback {
    public OptionsHost optionsHost;
    public TabSelectionListener host;
    public final OtherIngHost form = new OtherIngHost();
    public final ConfirmationFragment confirmation = new ConfirmationFragment();
    public NonSwipeableViewPager pager;
    public TransactionDetail transactionDetail;
    public TransactionType transactionType;
    private boolean fromFavourite;
    private boolean fromInnerMenu;
    private Object request;
    private final TransferOrderService transferService = new TransferOrderService();
    private TransactionType confirmedType;
    private long transactionId;
    private Amount amount;
    private Date date;
    private String explanation;
    private TransferRequestModel transferRequest;

    @Override
    public int getContentView() {
        return R.layout.fragment_other_ing;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (form.host == null) form.host = host;
        form.optionsHost = optionsHost;
        if (confirmation.listener == null && getActivity() instanceof ConfirmationListener) {
            confirmation.listener = (ConfirmationListener) getActivity();
        }
        form.continueAction = new Runnable() {
            @Override
            public void run() {
                confirm();
            }
        };
        confirmation.confirmAction = new Runnable() {
            @Override
            public void run() {
                execute();
            }
        };
        pager = (NonSwipeableViewPager) view.findViewById(R.id.other_ing_pager);
        pager.setPagingEnabled(false);
        pager.setAdapter(new ReminderPagerAdapter(getChildFragmentManager(),
                new PageEntry[]{new PageEntry(form, null), new PageEntry(confirmation, null)}));
        return view;
    }

    public void setFromFavourite(boolean fromFavourite) {
        this.fromFavourite = fromFavourite;
    }

    public void setFromInnerMenu(boolean fromInnerMenu) {
        this.fromInnerMenu = fromInnerMenu;
    }

    /** A favourite's transfer, confirmed again as it was saved. */
    public void setRequest(ConfirmMoneyOrderToAccountRequest request) {
        this.request = request;
        if (form.accountForm.isAdded()) {
            form.selectType(TransactionType.IntraBankToAccount);
            form.accountForm.fillFromRequest(request);
        }
    }

    public void setRequest(ConfirmIntTrxToDebitCardRequest request) {
        this.request = request;
        if (form.cardForm.isAdded()) {
            form.selectType(TransactionType.IntraBankToDebitCard);
            form.cardForm.cardNumberEdit.setCard(request.getDebitCard());
            form.cardForm.setAmount(request.getAmount().getValue() + "");
            form.cardForm.setInputText(request.getExplanation());
        }
    }

    public void setRequest(ConfirmInternalMoneyTransferToIbanRequest request) {
        this.request = request;
        if (form.ibanForm.isAdded()) form.ibanForm.fillFromRequest(request);
    }

    /** Back from the confirm page: the form again, to change it. */
    public void reset() {
        pager.setCurrentItem(0);
    }

    /** Confirms the shown form's transfer from the source account. */
    public void confirm() {
        Account from = form.account.getAccount();
        confirmedType = form.transactionType;
        if (confirmedType == TransactionType.IntraBankToAccount) {
            amount = form.accountForm.amount;
            date = form.accountForm.getCalendarDate();
            explanation = form.accountForm.description;
            transferRequest = SuccessScreen.buildTransactionRequest(confirmedType, from, form.accountForm.account, null, null, amount, date, explanation, form.accountForm.paymentType);
            transferService.confirmMoneyOrderToAccount(from, form.accountForm.account, amount, date, explanation,
                    form.accountForm.paymentType, TransferSourceTypesEnum.New, this, false, 0L);
        } else if (confirmedType == TransactionType.IntraBankToDebitCard) {
            Card card = new Card();
            card.setCardNumber(form.cardForm.cardNumberEdit.getText().toString().replace(" ", ""));
            amount = form.cardForm.amount;
            date = form.cardForm.getCurrentDate();
            explanation = form.cardForm.getInputText();
            transferRequest = SuccessScreen.buildTransactionRequest(confirmedType, from, null, null, card, amount, date, explanation, null);
            transferService.confirmIntTrxToDebitCard(from, card, amount, date, explanation,
                    TransferSourceTypesEnum.New, this, false, 0L);
        } else {
            amount = form.ibanForm.amount;
            date = form.ibanForm.calendar.getTime();
            explanation = form.ibanForm.getExplanation();
            transferRequest = SuccessScreen.buildTransactionRequest(confirmedType, from, null, form.ibanForm.getIban(), null, amount, date, explanation, form.ibanForm.getPaymentType());
            transferService.confirmInternalTransferToIban(from, form.ibanForm.getIban(), amount, date, explanation,
                    form.ibanForm.getPaymentType(), TransferSourceTypesEnum.New, this, false, 0L);
        }
    }

    private void showConfirmation(long id, String receiver) {
        transactionId = id;
        confirmation.showRows(getString(R.string.transfer_confirm_receiver), receiver,
                getString(R.string.transfer_confirm_amount), AmountFormatter2.formatAmountTwoDecimals(amount));
        pager.setCurrentItem(1);
    }

    /** Executes the confirmed transfer with the confirm's transaction id. */
    public void execute() {
        if (confirmedType == TransactionType.IntraBankToAccount) {
            transferService.executeMoneyOrderToAccount(transactionId, null, form.accountForm.paymentType,
                    TransferSourceTypesEnum.New, this, fromFavourite, null, null);
        } else if (confirmedType == TransactionType.IntraBankToDebitCard) {
            transferService.executeIntTrxToDebitCard(transactionId, null, TransferSourceTypesEnum.New, this, fromFavourite, null, null);
        } else {
            transferService.executeInternalTransferToIban(false, null, transactionId, form.ibanForm.getPaymentType(),
                    TransferSourceTypesEnum.New, this, fromFavourite, null, null);
        }
    }

    private void showReceipt(Receipt receipt, long orderNumber, long approvalId, boolean regular, TransactionType futureType) {
        SuccessScreen success = new SuccessScreen(getActivity(), getActivity().getClass(),
                getString(R.string.money_transfers_57), fromFavourite, fromInnerMenu, false);
        success.showSuccess(confirmedType, confirmedType, futureType, receipt, transactionId, approvalId,
                explanation, orderNumber, transferRequest, regular, date);
    }

    @Override
    public void onMoneyOrderToAccountConfirmed(ConfirmMoneyOrderToAccountResponse response, ConfirmMoneyOrderToAccountRequest request) {
        showConfirmation(response.getTransactionId(), response.getBeneficiaryIdentification().getFullName());
    }

    @Override
    public void onInternalIbanTransferConfirmed(ConfirmInternalMoneyTransferToIbanResponse response, ConfirmInternalMoneyTransferToIbanRequest request) {
        showConfirmation(response.getTransactionId(), response.getBeneficiaryIdentification().getFullName());
    }

    @Override
    public void onIntTrxDebitCardConfirmed(ConfirmIntTrxToDebitCardResponse response, ConfirmIntTrxToDebitCardRequest request) {
        showConfirmation(response.getTransactionId(), response.getBeneficiaryIdentification().getFullName());
    }

    @Override
    public void onMoneyOrderToAccountExecuted(ExecuteMoneyOrderToAccountResponse response) {
        showReceipt(response.getReceipt(), response.getOrderNumber(), response.getApprovalId(),
                response.isRegularTransactionButtonFlag(), TransactionType.FutureDatedIntraBankToAccount);
    }

    @Override
    public void onInternalIbanTransferExecuted(ExecuteInternalMoneyTransferToIbanResponse response) {
        showReceipt(response.getReceipt(), response.getOrderNumber(), response.getApprovalId(),
                response.isRegularTransactionButtonFlag(), TransactionType.FutureDatedIntraBankToIBAN);
    }

    @Override
    public void onIntTrxDebitCardExecuted(ExecuteIntTrxToDebitCardResponse response) {
        showReceipt(response.getReceipt(), response.getOrderNumber(), response.getApprovalId(),
                response.isRegularTransactionButtonFlag(), TransactionType.FutureDatedIntraBankToDebitCard);
    }
}
