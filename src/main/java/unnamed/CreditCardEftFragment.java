/*
 * Drives a two-page payment to a credit card by EFT, with CreditCardEftInputFragment on page 0 and
 * EftConfirmFragment on page 1 of a vertical pager. Confirmation takes two presenter round trips.
 * The Confirm step first asks eftRequestPresenter for the first available EFT date from the chosen
 * date, and requestCallback.onDateSelected then builds the confirm request and sends it through
 * eftPresenter. onEftCreditCardConfirmed completes the shared CardFeeSummary, shows page 1 and
 * keeps the transaction id and response that the Success step needs for the execute request. Both
 * presenters and confirmData exist only after an authorized view creation.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.cards.payments.CardPaymentsActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.VerticalViewPagerWithEasing;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.presenter.transfers.eft.EftPresenter;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardType;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.eft.ConfirmEftToCreditCardRequest;
import com.dorvevel.networking.model.request.eft.ExecuteEftToCreditCardRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ConfirmEftToCreditCardResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToCreditCardResponse;

import java.util.Calendar;
import java.util.Date;

@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.Low, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer})
public final class CreditCardEftFragment extends BaseFragment implements EftCreditCardConfirmCallback, EftCreditCardExecuteCallback, CardActionHandler {
    public CreditCardEftInputFragment inputsFragment;

    // Mirrors the visible page: Inputs for page 0, Confirm for page 1.
    public CardAction currentStep = CardAction.Inputs;
    private EftConfirmFragment confirmFragment;
    private VerticalViewPagerWithEasing pager;
    private EftPresenter eftPresenter;
    // A separate presenter whose callback is requestCallback, so the date lookup reports there
    // instead of to this fragment's confirm and execute callbacks.
    private EftPresenter eftRequestPresenter;
    // Both are set together in onEftCreditCardConfirmed, and the Success step reads both.
    private Long transactionId;
    private ConfirmEftToCreditCardResponse confirmResponse;
    private CreditCardPaymentFragment.OnPagingChangedListener pagingListener;

    // Receives the date lookup; its waiting-dialog calls need a BaseActivity host and do nothing
    // while the fragment is detached.
    private final DateSelectionCallback requestCallback = new DateSelectionCallback() {

        @Override
        public void showWaitingDialog() {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).showWaitingDialog();
            }
        }

        @Override
        public void dismissWaitingDialog() {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).dismissWaitingDialog();
            }
        }

        @Override
        public void onDateSelected(Date selectedDate) {
            // The isAdded check skips the request when the fragment has left its activity before
            // the date arrived.
            if (isAdded()) {
                // The returned date replaces the user's choice in both the inputs page and
                // confirmData, so later steps use this date.
                inputsFragment.selectedDate = selectedDate;
                confirmData.date = selectedDate;
                ConfirmEftToCreditCardRequest request = new ConfirmEftToCreditCardRequest();
                request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                Card toCard = inputsFragment.selectedTransaction.getToCard();
                // Changes the stored transaction's card object in place, marking it as a credit
                // card before it is sent.
                toCard.setCardType(CardType.CREDITCARD);
                request.setFromAccount(inputsFragment.selectedAccount.getAccount());
                request.setToCreditCard(toCard);
                request.setAmount(inputsFragment.createAmount());
                request.setDate(inputsFragment.selectedDate);
                // The explanation comes from the inputs page's text, and the beneficiary carries
                // only the selected transaction's recipient name.
                request.setExplanation(inputsFragment.getInputText());
                request.setPaymentType(PaymentType.OtherPayments);
                request.setIsRecordedTransfer(false);
                request.setTransferSourceTypes(TransferSourceTypesEnum.New);
                Identification beneficiary = new Identification();
                beneficiary.setName(inputsFragment.selectedTransaction.getToName());
                request.setBeneficiaryIdentification(beneficiary);
                // The result arrives in onEftCreditCardConfirmed, since this fragment is
                // eftPresenter's callback.
                eftPresenter.confirmEftToCreditCard(request, false);
            }
        }

        @Override
        public void onError(INGError e) {

        }
    };

    // Summary shown on the confirm page, filled in three stages: the Confirm step, onDateSelected
    // and onEftCreditCardConfirmed.
    private CardFeeSummary confirmData;

    @Override
    public int getContentView() {
        return R.layout.fragment_card_payment_recorded;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (isAuthorized()) {
            pager = (VerticalViewPagerWithEasing) view.findViewById(R.id.card_payment_recorded_pager);
            FragmentListAdapter adapter = new FragmentListAdapter(getActivity().getSupportFragmentManager());
            inputsFragment = CreditCardEftInputFragment.newInstance();
            confirmFragment = new EftConfirmFragment();
            confirmFragment.saveDisabled = true;
            inputsFragment.stepListener = this;
            confirmFragment.listener = this;
            adapter.addFragment(inputsFragment);
            adapter.addFragment(confirmFragment);
            pager.setAdapter(adapter);

            eftPresenter = new EftPresenter(this);
            eftRequestPresenter = new EftPresenter(requestCallback);
            confirmData = new CardFeeSummary();
        }
        return view;
    }

    public void returnToInputs() {
        showPage(0);
        currentStep = CardAction.Inputs;
        if (pagingListener != null) {
            pagingListener.onPagingChanged(false);
        }
    }

    private void showPage(int page) {
        pager.setCurrentItem(page);
        setInfoButtonVisibility(page == 0);
    }

    @Override
    public void onStepChanged(CardAction step) {
        switch (step) {
            case Inputs:
                // Unlocks the host activity's pager before returning to inputs; requires a
                // CardPaymentsActivity host.
                if (((CardPaymentsActivity) getActivity()).viewPager != null)
                    ((CardPaymentsActivity) getActivity()).viewPager.setPagingEnabled(true);
                returnToInputs();
                break;
            case Confirm:
                if (((CardPaymentsActivity) getActivity()).viewPager != null)
                    ((CardPaymentsActivity) getActivity()).viewPager.setPagingEnabled(false);
                // Fills the parts of confirmData known from the inputs before any request; fee,
                // bank name and final date come later.
                confirmData.title = AmountFormatter2.formatAccountNumber(inputsFragment.selectedAccount.getAccount());
                // The stored card number is decoded through the app's crypt object and then masked
                // for the note line.
                String cardNumber = AmountFormatter2.convertViaConverter(inputsFragment.selectedTransaction.getToCard().getCardNumber(), INGApplication.getInstance().crypt);
                confirmData.note = AmountFormatter2.maskCardNumber16(cardNumber);
                confirmData.subtitle = inputsFragment.selectedTransaction.getToName();
                confirmData.label = inputsFragment.getInputText();
                confirmData.date = inputsFragment.selectedDate;
                confirmData.currency = inputsFragment.createAmount().getCurrency();
                // Starts the date lookup; the confirm request is built only once onDateSelected
                // receives the date.
                eftRequestPresenter.getGetFirstAvailableEftDateRequest(inputsFragment.selectedDate);
                break;
            case Success:
                ExecuteEftToCreditCardRequest request = new ExecuteEftToCreditCardRequest();
                request.setTransactionId(transactionId);
                request.setIsRecordedTransfer(false);
                request.setRecordName("");
                request.setPaymentType(PaymentType.OtherPayments);
                // Reuses the fee from the stored confirm response, so Success must follow a
                // completed confirmation.
                request.setFee(confirmResponse.getFee());
                request.setTransferSourceTypes(TransferSourceTypesEnum.New);
                // The request date is the device's time at execution.
                request.setDate(Calendar.getInstance().getTime());
                // Approval resources are built from the rows the confirm page holds in
                // summaryItems.
                request.setApprovalResources(ApprovalResourceHelper.toApprovalResourcesJson(getActivity(), confirmFragment.summaryItems));
                eftPresenter.executeEftToCreditCard(request, false);
                break;
        }
    }

    @Override
    public void onEftCreditCardConfirmed(ConfirmEftToCreditCardResponse response) {
        Currency accountCurrency = inputsFragment.selectedAccount.getAccount().getCurrency();
        // Each of the three amounts lacking a currency or a currency symbol takes the source
        // account's currency, so every line on the confirm page carries one.
        if (response.getFee().getFeeAmount().getCurrency() == null || response.getFee().getFeeAmount().getCurrency().getSymbol() == null) {
            response.getFee().getFeeAmount().setCurrency(accountCurrency);
        }
        if (response.getFee().getTransactionAmount().getCurrency() == null || response.getFee().getTransactionAmount().getCurrency().getSymbol() == null) {
            response.getFee().getTransactionAmount().setCurrency(accountCurrency);
        }
        if (response.getFee().getTotalAmount().getCurrency() == null || response.getFee().getTotalAmount().getCurrency().getSymbol() == null) {
            response.getFee().getTotalAmount().setCurrency(accountCurrency);
        }
        confirmData.fee = response.getFee();
        // The receiving bank's name becomes the value line of the summary.
        confirmData.value = response.getBranch().getBank().getName();
        // Re-read from the inputs page, which onDateSelected already set to the looked-up date.
        confirmData.date = inputsFragment.selectedDate;
        confirmFragment.showTransferDetails(confirmData);
        confirmFragment.setKmhWarning(response.isOverdraftFlag(), response.getOverdraftMessage());
        transactionId = response.getTransactionId();
        confirmResponse = response;
        // The page moves to confirm only now, after the confirm request has returned.
        showPage(1);
        currentStep = CardAction.Confirm;
        if (pagingListener != null) {
            pagingListener.onPagingChanged(true);
        }
        trackAdobeState("cards_payment_recorded_confirm");
    }

    @Override
    public void onEftCreditCardExecuted(CompositionResponse<ExecuteEftToCreditCardResponse> response) {
        ExecuteEftToCreditCardResponse executeResponse = response.getResponse();
        // The success screen uses confirmData.date, the date fixed during confirmation, not the
        // device's time.
        SuccessScreenHelper.showSuccessScreen(getActivity(), TransactionType.EFTToCreditCard, executeResponse.getReceipt(), executeResponse.getOrderNumber(), executeResponse.getApprovalId(), false, null, null,  false, confirmData.date, false);
        trackAdobeState("cards_payment_recorded_success");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is optional: only a host context that implements OnPagingChangedListener is
        // notified.
        if (context instanceof CreditCardPaymentFragment.OnPagingChangedListener) {
            pagingListener = (CreditCardPaymentFragment.OnPagingChangedListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no paging callback reaches a detached host.
        pagingListener = null;
    }
}
