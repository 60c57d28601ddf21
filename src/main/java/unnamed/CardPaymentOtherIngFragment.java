/*
 * Hosts a two-step credit card payment: a vertical pager holds CardPaymentInputsFragment on page 0
 * and OtherIngCardConfirmFragment on page 1, and both pages report back through onStepChanged.
 * Confirm sends the chosen account, card and amount to CardPaymentsPresenter. As the view given to
 * that presenter, this fragment receives the result in showOtherIngConfirm, which fills the
 * confirm page, keeps the transaction id and builds the approval summary. Success executes with
 * that stored id and summary, so a confirmation must arrive before execution. currentStep and the
 * optional pagingListener tell the host which page is showing.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.cards.payments.CardPaymentsActivity;
import com.dorvevel.ingmobil.common.ui.VerticalViewPagerWithEasing;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.presenter.cards.CardPaymentsPresenter;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.response.card.CardPaymentOtherIngConfirmResponse;
import com.dorvevel.networking.model.response.card.CardPaymentOtherIngExecuteResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.Full, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer})
public final class CardPaymentOtherIngFragment extends BaseFragment implements CardActionHandler, OtherIngCardPaymentConfirmView, OtherIngCardPaymentExecuteView {
    // Public so the host can read the current inputs; it is set only during an authorized view
    // creation.
    public CardPaymentInputsFragment inputsFragment;
    // Mirrors the visible page: Inputs for page 0, Confirm for page 1.
    public CardAction currentStep = CardAction.Inputs;
    private OtherIngCardConfirmFragment confirmFragment;
    private VerticalViewPagerWithEasing pager;
    private CardPaymentsPresenter presenter;
    private CreditCardPaymentFragment.OnPagingChangedListener pagingListener;
    // Both are set in showOtherIngConfirm and sent unchanged by the Success step.
    private long transactionId;
    private String summary;

    @Override
    public int getContentView() {
        return R.layout.fragment_card_payment_other_ing;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (isAuthorized()) {
            pager = (VerticalViewPagerWithEasing) view.findViewById(R.id.card_payment_other_ing_pager);
            // The order of the addFragment calls fixes the page indexes used by showPage: inputs
            // is 0 and confirm is 1.
            FragmentListAdapter adapter = new FragmentListAdapter(getActivity().getSupportFragmentManager());
            inputsFragment = CardPaymentInputsFragment.create();
            // Wiring both children back to this fragment routes their forward and back actions
            // into onStepChanged.
            inputsFragment.stepListener = this;
            confirmFragment = new OtherIngCardConfirmFragment();
            confirmFragment.listener = this;
            adapter.addFragment(inputsFragment);
            adapter.addFragment(confirmFragment);
            pager.setAdapter(adapter);

            presenter = new CardPaymentsPresenter(this);
        }
        return view;
    }

    // Shows page 0, resets currentStep and, if a paging listener is attached, tells it the confirm
    // page is gone.
    public void returnToInputs() {
        showPage(0);
        currentStep = CardAction.Inputs;
        if (pagingListener != null) {
            pagingListener.onPagingChanged(false);
        }
    }

    private void showPage(int page) {
        pager.setCurrentItem(page);
        // The info button is shown only on the inputs page.
        setInfoButtonVisibility(page == 0);
    }

    @Override
    public void onStepChanged(CardAction step) {
        switch (step) {
            case Inputs:
                returnToInputs();
                // Requires the host activity to be a CardPaymentsActivity; its outer pager is
                // unlocked again on the inputs page and locked while confirming.
                if (((CardPaymentsActivity) getActivity()).viewPager != null)
                    ((CardPaymentsActivity) getActivity()).viewPager.setPagingEnabled(true);
                break;
            case Confirm:
                if (((CardPaymentsActivity) getActivity()).viewPager != null)
                    ((CardPaymentsActivity) getActivity()).viewPager.setPagingEnabled(false);
                // The page does not move yet; it switches to confirm only when the result reaches
                // showOtherIngConfirm.
                presenter.carPaymentsOtherIngConfirm(inputsFragment.selectedAccount.getAccount(), inputsFragment.card, inputsFragment.buildAmount());
                break;
            case Success:
                // Uses the transaction id and summary captured at confirmation.
                presenter.cardPaymentsOtherIngExecute(transactionId, summary);
                break;
        }
    }

    @Override
    public void showOtherIngConfirm(CardPaymentOtherIngConfirmResponse response) {
        confirmFragment.showConfirmation(AmountFormatter2.formatAccountNumber(inputsFragment.selectedAccount.getAccount()), response,
                inputsFragment.card,
                inputsFragment.buildAmount());
        // Passes the overdraft flag and message from the confirm response to the confirm page.
        confirmFragment.setKmhWarning(response.isOverdraftFlag(), response.getOverdraftMessage());
        transactionId = response.getTransactionId();
        showPage(1);
        currentStep = CardAction.Confirm;
        if (pagingListener != null) {
            pagingListener.onPagingChanged(true);
        }
        trackAdobeState("cards_payment_other_ing_confirm");
        String accountName = AmountFormatter2.formatAccountNumber(inputsFragment.selectedAccount.getAccount());
        Card card = inputsFragment.card;
        Amount amount = inputsFragment.buildAmount();
        List<MenuListAdapter.ExternalMenuItem> items = new ArrayList<>();
        String feeText = "-";
        String totalText;
        // Without a fee, the total equals the payment amount and the fee row shows a dash.
        if (response.getFee() == null) {
            totalText = AmountFormatter2.formatAmount(amount);
        } else {
            feeText = AmountFormatter2.formatTotalAmount(response.getFee().getFeeAmount(), response.getFee().getCommissionAmount(),
                    response.getFee().getTaxAmount());
            // Total = payment amount plus fee, commission and tax
            Amount total = new Amount();
            total.setCurrency(amount.getCurrency());
            // Example: an amount of 100 with fee 2, commission 1 and tax 0.5 gives a total of
            // 103.5 in the payment's currency.
            total.setValue(amount.getValue() + response.getFee().getFeeAmount().getValue()
                    + response.getFee().getCommissionAmount().getValue() + response.getFee().getTaxAmount().getValue());
            totalText = AmountFormatter2.formatAmount(total);
        }
        items.add(new MenuListAdapter.ExternalMenuItem(R.string.corp_loan_account_row, getString(R.string.corp_loan_account_row), accountName, (byte) 0));
        items.add(new MenuListAdapter.ExternalMenuItem(R.string.card_payment_card_holder, getString(R.string.card_payment_card_holder), response.getCardHolderHiddenName(), (byte) 0));
        // card holds the encrypted number, so it is decoded through the app's crypt object for
        // display.
        items.add(new MenuListAdapter.ExternalMenuItem(R.string.card_payment_card_number, getString(R.string.card_payment_card_number),
                AmountFormatter2.formatViaConverter(card.getCardNumber(), INGApplication.getInstance().crypt), (byte) 0));
        items.add(new MenuListAdapter.ExternalMenuItem(R.string.card_payment_amount, getString(R.string.card_payment_amount), AmountFormatter2.formatAmount(amount), (byte) 0));
        items.add(new MenuListAdapter.ExternalMenuItem(R.string.card_payment_fee, getString(R.string.card_payment_fee), feeText, (byte) 0));
        items.add(new MenuListAdapter.ExternalMenuItem(R.string.portfolio_repo_amount_column, getString(R.string.portfolio_repo_amount_column), totalText, (byte) 0));
        // These rows become the approval summary that the Success step sends with the execute
        // call.
        summary = ApprovalResourceHelper.toApprovalResourcesJson(getActivity(), items);
    }

    @Override
    public void showOtherIngExecuted(CardPaymentOtherIngExecuteResponse response) {
        // The success screen is dated with the device's current time.
        SuccessScreenHelper.showSuccessScreen(getActivity(), TransactionType.CreditCardPaymentAnyIng, response.getReceipt(), 0L, response.getApprovalId(), false, null, null,  false, new Date(), false);
        trackAdobeState("cards_payment_other_ing_success");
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
