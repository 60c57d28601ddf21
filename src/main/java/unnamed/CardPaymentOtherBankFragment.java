/*
 * Runs a two-page credit card payment to another bank: an input page, and a confirm page hosted in
 * a vertical pager. When the input page asks to confirm, this fragment fills a shared
 * CardFeeSummary and asks for the first available EFT date. The date reply sends the confirm
 * request, and the confirm response fills in fee and bank, shows the confirm page and stores the
 * transaction id. The Success step then sends the execute request using that id and fee, and the
 * execute reply opens the success screen. Confirm must therefore finish before Success.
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
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Bank;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardType;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.MailAddress;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.eft.ConfirmEftToCreditCardRequest;
import com.dorvevel.networking.model.request.eft.ExecuteEftToCreditCardRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ConfirmEftToCreditCardResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToCreditCardResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Only the Full, Inserter and Executer auth levels may open this screen; isAuthorized gates the
 * setup in onCreateView.
 */
@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.Full, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer})

public final class CardPaymentOtherBankFragment extends BaseFragment implements EftCreditCardConfirmCallback, EftCreditCardExecuteCallback, CardActionHandler {

    public TransferInputFragment inputFragment;

    private CardPaymentOtherBankConfirmFragment confirmFragment;

    private VerticalViewPagerWithEasing viewPager;

    // Built up across steps: input fields are copied in at Confirm, fee and bank name come from
    // the confirm response, and the date comes from the date reply.
    private CardFeeSummary confirmData;

    // Taken from the confirm response and sent back in the execute request, so it is set only
    // after a confirm succeeds.
    private Long transactionId;

    // Kept so that its fee can be copied into the execute request during the Success step.
    private ConfirmEftToCreditCardResponse confirmResponse;

    private EftPresenter eftPresenter;
    private EftPresenter passivePresenter;
    private EftPresenter datePresenter;

    private CreditCardPaymentFragment.OnPagingChangedListener navigationListener;
    public CardAction state = CardAction.Inputs;

    // Of all these callbacks, only showEmails does anything: it stores the loaded addresses in the
    // session, where the confirm page reads its pre-filled email.
    private final EmailAndBankView emailListener = new EmailAndBankView() {

        @Override
        public void showBanks(List<Bank> list) {
        }

        @Override
        public void showEmails(ArrayList<Email> emails) {
            INGApplication.getInstance().appSession.emails = emails;
        }

        @Override
        public void showWaitingDialog() {
        }

        @Override
        public void dismissWaitingDialog() {
        }

        @Override
        public void onError(INGError error) {
        }
    };

    // Receives the first available EFT date after the Confirm step. That reply is what sends the
    // confirm request.
    private final DateSelectionCallback dateCallback = new DateSelectionCallback() {

        @Override
        public void onError(INGError error) {
        }

        @Override
        public void onDateSelected(Date date) {
            // Ignores replies that arrive after the fragment is detached.
            if (!isAdded()) {
                return;
            }
            inputFragment.calendar.setTime(date);
            // The date returned here can differ from the one the user picked. Both the input
            // calendar and the summary date take it, so the request, the summary and the execute
            // step all agree.
            confirmData.date = date;
            ConfirmEftToCreditCardRequest confirmEftToCreditCardRequest = new ConfirmEftToCreditCardRequest();
            confirmEftToCreditCardRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
            Card card = inputFragment.cardNumberField.getCard();
            // The card read from the input field is marked as a credit card before it is sent.
            card.setCardType(CardType.CREDITCARD);
            confirmEftToCreditCardRequest.setFromAccount(inputFragment.selectedAccount.getAccount());
            confirmEftToCreditCardRequest.setToCreditCard(card);
            TransferInputFragment transferInputFragment = inputFragment;
            Amount amount = new Amount();
            // Uses the amount cached by the input page in onAmountFilled, with the source
            // account's currency symbol.
            amount.setValue(transferInputFragment.amount);
            Currency currency = new Currency();
            currency.setSymbol(transferInputFragment.selectedAccount.getAccountCurrency());
            amount.setCurrency(currency);
            confirmEftToCreditCardRequest.setAmount(amount);
            confirmEftToCreditCardRequest.setDate(inputFragment.calendar.getTime());
            confirmEftToCreditCardRequest.setExplanation(inputFragment.getExplanation());
            confirmEftToCreditCardRequest.setIsRecordedTransfer(Boolean.valueOf(true));
            confirmEftToCreditCardRequest.setPaymentType(PaymentType.OtherPayments);
            confirmEftToCreditCardRequest.setTransferSourceTypes(TransferSourceTypesEnum.New);
            Identification identification = new Identification();
            identification.setName(inputFragment.getBeneficiaryName());
            confirmEftToCreditCardRequest.setBeneficiaryIdentification(identification);
            // The response arrives in onEftCreditCardConfirmed, or in onError if it fails.
            eftPresenter.confirmEftToCreditCard(confirmEftToCreditCardRequest, false);
        }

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
    };

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // When not authorized, the pager, child fragments, presenters and summary stay null and
        // only the base view is returned.
        if (isAuthorized()) {
            this.viewPager = (VerticalViewPagerWithEasing) onCreateView.findViewById(R.id.card_payment_other_bank_pager);
            FragmentListAdapter fragmentListAdapter = new FragmentListAdapter(getActivity().getSupportFragmentManager());
            this.inputFragment = TransferInputFragment.newInstance();
            this.confirmFragment = new CardPaymentOtherBankConfirmFragment();
            // Both children report their step changes back here through onStepChanged.
            this.inputFragment.stateListener = this;
            this.confirmFragment.listener = this;
            // Adding order sets the page indexes: the input page is 0 and the confirm page is 1,
            // which is what setPage relies on.
            fragmentListAdapter.addFragment(this.inputFragment);
            fragmentListAdapter.addFragment(this.confirmFragment);
            this.viewPager.setAdapter(fragmentListAdapter);
            this.eftPresenter = new EftPresenter(this);
            this.passivePresenter = new EftPresenter(new TransactionCallback() {
                @Override
                public void showWaitingDialog() {
                }

                @Override
                public void dismissWaitingDialog() {
                }

                @Override
                public void onError(INGError error) {
                }
            });
            ReferenceDataPresenter referenceDataPresenter = new ReferenceDataPresenter(this.emailListener);
            // A separate presenter is used for the date lookup, so its reply goes to dateCallback
            // and not to this fragment's confirm and execute callbacks.
            this.datePresenter = new EftPresenter(this.dateCallback);
            // Email addresses are fetched only while the session has none, so once a list is
            // loaded it is not requested again.
            if (INGApplication.getInstance().appSession.emails == null) {
                referenceDataPresenter.getEMails();
            }
            this.confirmData = new CardFeeSummary();
        }
        return onCreateView;
    }

    public final void backToInputs() {
        setPage(0);
        this.state = CardAction.Inputs;
        if (this.navigationListener != null) {
            this.navigationListener.onPagingChanged(false);
        }
    }

    private void setPage(int i) {
        this.viewPager.setCurrentItem(i);
        // The info button is shown only on the input page.
        setInfoButtonVisibility(i == 0);
    }

    @Override
    public final void onStepChanged(CardAction cardAction) {
        switch (cardAction) {
            case Inputs:
                // In the Inputs case, paging in the host activity's outer pager is turned back on
                // before returning to page 0.
                if (((CardPaymentsActivity) getActivity()).viewPager != null) {
                    ((CardPaymentsActivity) getActivity()).viewPager.setPagingEnabled(true);
                }
                backToInputs();
                return;
            case Confirm:
                // Outer paging is locked while a confirmation is in progress.
                if (((CardPaymentsActivity) getActivity()).viewPager != null) {
                    ((CardPaymentsActivity) getActivity()).viewPager.setPagingEnabled(false);
                }
                this.confirmData.title = AmountFormatter2.formatAccountNumber(this.inputFragment.selectedAccount.getAccount());
                // The stored card number is first passed through the application's crypt
                // converter, then masked, then split into groups of four by spaces.
                String formatWithSpaces = AmountFormatter2.insertSpacesEvery4(AmountFormatter2.formatCardNumber(AmountFormatter2.convertViaConverter(this.inputFragment.cardNumberField.getCard().getCardNumber(), INGApplication.getInstance().crypt), AmountFormatter2.CardMaskFormat.MASKED));
                this.confirmData.note = formatWithSpaces;
                this.confirmData.subtitle = this.inputFragment.getBeneficiaryName();
                this.confirmData.label = this.inputFragment.getExplanation();
                this.confirmData.date = this.inputFragment.calendar.getTime();
                this.confirmData.currency = this.inputFragment.selectedAccount.getAccount().getCurrency();
                // Nothing is sent to the confirm service yet. The reply to this date lookup, in
                // dateCallback, builds and sends the confirm request.
                this.datePresenter.getGetFirstAvailableEftDateRequest(this.inputFragment.calendar.getTime());
                return;
            case Success:
                ExecuteEftToCreditCardRequest executeEftToCreditCardRequest = new ExecuteEftToCreditCardRequest();
                executeEftToCreditCardRequest.setTransactionId(this.transactionId);
                executeEftToCreditCardRequest.setRecordName(this.confirmFragment.getRecordName());
                // The transfer is marked as recorded only when the save view holds a non-empty
                // name.
                if (this.confirmFragment.getRecordName().length() > 0) {
                    executeEftToCreditCardRequest.setIsRecordedTransfer(Boolean.valueOf(true));
                } else {
                    executeEftToCreditCardRequest.setIsRecordedTransfer(Boolean.valueOf(false));
                }
                executeEftToCreditCardRequest.setPaymentType(PaymentType.OtherPayments);
                executeEftToCreditCardRequest.setFee(this.confirmResponse.getFee());
                executeEftToCreditCardRequest.setTransferSourceTypes(TransferSourceTypesEnum.New);
                executeEftToCreditCardRequest.setDate(this.inputFragment.calendar.getTime());
                MailAddress mailAddress = new MailAddress();
                CardPaymentOtherBankConfirmFragment confirmFragment = this.confirmFragment;
                // The address is sent only when the email row was shown, the field exists and its
                // text is a valid address. In every other case an empty string is sent.
                mailAddress.setAddress(!confirmFragment.hasEmailField && confirmFragment.emailField != null && AmountFormatter2.isValidEmail(confirmFragment.emailField.getText().toString()) ? confirmFragment.emailField.getText().toString() : "");
                executeEftToCreditCardRequest.setMailAddress(mailAddress);
                // The confirm page's summary items are turned into the approval resources payload.
                executeEftToCreditCardRequest.setApprovalResources(ApprovalResourceHelper.toApprovalResourcesJson(getActivity(), this.confirmFragment.summaryItems));
                this.eftPresenter.executeEftToCreditCard(executeEftToCreditCardRequest, false);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onEftCreditCardConfirmed(ConfirmEftToCreditCardResponse confirmEftToCreditCardResponse) {
        this.confirmResponse = confirmEftToCreditCardResponse;
        Currency currency = this.inputFragment.selectedAccount.getAccount().getCurrency();
        // Any fee, transaction or total amount that comes back without a currency, or without a
        // symbol, gets the source account's currency. showTransferDetails reads those symbols.
        if (confirmEftToCreditCardResponse.getFee().getFeeAmount().getCurrency() == null || confirmEftToCreditCardResponse.getFee().getFeeAmount().getCurrency().getSymbol() == null) {
            confirmEftToCreditCardResponse.getFee().getFeeAmount().setCurrency(currency);
        }
        if (confirmEftToCreditCardResponse.getFee().getTransactionAmount().getCurrency() == null || confirmEftToCreditCardResponse.getFee().getTransactionAmount().getCurrency().getSymbol() == null) {
            confirmEftToCreditCardResponse.getFee().getTransactionAmount().setCurrency(currency);
        }
        if (confirmEftToCreditCardResponse.getFee().getTotalAmount().getCurrency() == null || confirmEftToCreditCardResponse.getFee().getTotalAmount().getCurrency().getSymbol() == null) {
            confirmEftToCreditCardResponse.getFee().getTotalAmount().setCurrency(currency);
        }
        this.confirmData.fee = confirmEftToCreditCardResponse.getFee();
        // The bank name shown in the summary comes from the branch in the response, not from the
        // user's input.
        this.confirmData.value = confirmEftToCreditCardResponse.getBranch().getBank().getName();
        this.confirmFragment.showTransferDetails(this.confirmData);
        this.confirmFragment.setKmhWarning(confirmEftToCreditCardResponse.isOverdraftFlag(), confirmEftToCreditCardResponse.getOverdraftMessage());
        this.transactionId = confirmEftToCreditCardResponse.getTransactionId();
        // The page switch happens only after the details are rendered and the transaction id is
        // stored.
        setPage(1);
        this.state = CardAction.Confirm;
        if (this.navigationListener != null) {
            this.navigationListener.onPagingChanged(true);
        }
        trackAdobeState("cards_payment_other_bank_confirm");
    }

    @Override
    public final void onError(INGError error) {
        showErrorMessage(error, false);
    }

    @Override
    public final void onEftCreditCardExecuted(CompositionResponse<ExecuteEftToCreditCardResponse> compositionResponse) {
        ExecuteEftToCreditCardResponse response = compositionResponse.getResponse();
        // The success screen uses the receipt, order number and approval id from the execute
        // reply, together with the date agreed in the confirm step.
        SuccessScreenHelper.showSuccessScreen(getActivity(), TransactionType.CreditCardPaymentOtherBank, response.getReceipt(), response.getOrderNumber(), response.getApprovalId(), false, null, null, false, this.confirmData.date, false);
        trackAdobeState("cards_payment_other_bank_success");
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The paging listener is set only when the host activity implements it. Otherwise page
        // changes are not reported anywhere.
        if (context instanceof CreditCardPaymentFragment.OnPagingChangedListener) {
            this.navigationListener = (CreditCardPaymentFragment.OnPagingChangedListener) context;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared here so that no paging callback reaches a detached host.
        this.navigationListener = null;
    }

    @Override
    public final int getContentView() {
        return R.layout.fragment_card_payment_other_bank;
    }
}
