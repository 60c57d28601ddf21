/*
 * Summary page of a loan installment payment, showing the plan's type, maturity date, delay
 * marker, amount and installment label, plus the sender account. Corporate sessions show the
 * plan's total amount and installment rate and pay the whole plan via payPlan. Other sessions show
 * the to-be-paid amount and "n/total", pay by installment number via payInstallment, and preselect
 * the default loan-payment account. Tapping the account row calls the activity's onRefresh as a
 * Refreshable; an account given back through setSenderAccount is drawn and switches the button
 * state.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.activity.payment.loan.LoanPaymentActivity;
import com.dorvevel.ingmobil.common.ui.AccountItemView;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.bkr.PaymentPlan;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Loan;
import com.dorvevel.networking.model.common.LoanSummary;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public final class LoanPaymentSummaryFragment extends BaseFragment {
    private Loan loan;
    private int totalInstallments;

    private TextView typeText;
    private TextView dateText;
    private TextView installmentText;
    private TextView amountText;
    private ImageView delayIcon;
    private TextView currencyText;

    private AccountItemView accountView;
    private RelativeLayout accountContainer;
    private SectionButtonsView buttons;

    private final String className = getClass().getCanonicalName();
    private LoanPaymentFragmentListener fragmentListener;

    private LoanSummary loanSummary;
    private PaymentPlan paymentPlan;

    private AccountListItem senderAccount;
    private Refreshable accountSelectListener;
    private AccountListItem selectedAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both the summary and the plan must be in the arguments; otherwise loan and paymentPlan
        // stay null, and onCreateView needs both.
        if (getArguments() != null && getArguments().getSerializable("arg_loan_summary") != null
                && getArguments().getSerializable("arg_payment_plan") != null) {
            loanSummary = (LoanSummary) getArguments().getSerializable("arg_loan_summary");
            paymentPlan = (PaymentPlan) getArguments().getSerializable("arg_payment_plan");
            // Read with getInt because the pager stores it as a boxed Integer; when absent it is
            // 0.
            totalInstallments = getArguments().getInt("arg_total_installments");

            loan = loanSummary.getLoan();

            Object arg = getArguments().getSerializable("arg_sender_account");
            if (arg != null) {
                senderAccount = (AccountListItem) getArguments().getSerializable("arg_sender_account");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (isAuthorized() && view != null) {
            typeText = (TextView) view.findViewById(R.id.type);
            dateText = (TextView) view.findViewById(R.id.date);
            delayIcon = (ImageView) view.findViewById(R.id.delay_icon);
            installmentText = (TextView) view.findViewById(R.id.installment);
            amountText = (TextView) view.findViewById(R.id.amount);
            currencyText = (TextView) view.findViewById(R.id.currency);
            accountView = (AccountItemView) view.findViewById(R.id.account_item_view);
            accountContainer = (RelativeLayout) view.findViewById(R.id.account_container);
            buttons = (SectionButtonsView) view.findViewById(R.id.summary_section_buttons);

            // setSenderAccount may have run before these views existed, when updateAccountView had
            // nothing to draw into; this draws the stored account now.
            if (senderAccount != null) {
                updateAccountView();
            }
            typeText.setText(loan.getLoanTypeDetail().getTypeDescription());

            if (paymentPlan.isDelayed()) {
                delayIcon.setVisibility(View.VISIBLE);
            } else {
                delayIcon.setVisibility(View.GONE);
            }

            dateText.setText(DateConverter.formatDateDDMMYYYY(paymentPlan.getMaturityDate()));

            if (!INGApplication.getInstance().isCorp) {
                // Amount is formatted to two decimals with its currency symbol in a separate view;
                // the label reads e.g. "3/12 " plus the installment string for installment 3 of
                // 12.
                amountText.setText(AmountFormatter2.formatDecimal(paymentPlan.getToBePaidAmount().getValue(), 2));
                currencyText.setText(paymentPlan.getToBePaidAmount().getCurrency().getSymbol());
                installmentText.setText(paymentPlan.getInstallmentNo() + "/" + totalInstallments + " " + getString(R.string.installment));
            } else {
                amountText.setText(AmountFormatter2.formatDecimal(paymentPlan.getTotalAmount().getValue(), 2));
                currencyText.setText(paymentPlan.getTotalAmount().getCurrency().getSymbol());
                installmentText.setText(paymentPlan.getInstallmentRate() + " " + getString(R.string.installment));
            }

            accountContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    accountSelectListener.onRefresh();
                }
            });
            accountView.setArrowVisible(true);

            buttons.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {
                // Previous does nothing on this page.
                @Override
                public void onPreviousClicked() {

                }

                @Override
                public void onForwardClicked() {
                    if (!INGApplication.getInstance().isCorp) {
                        // The account sent is the one accountView currently shows, not the
                        // senderAccount field; the loan's reference number goes along with it.
                        fragmentListener.payInstallment(accountView.getAccountListItem().getAccount(), paymentPlan.getInstallmentNo(), loan.getReferenceNumber());
                    } else {
                        fragmentListener.payPlan(accountView.getAccountListItem().getAccount(), paymentPlan, loan.getReferenceNumber());
                    }
                }
            });

            // selectedAccount is assigned only here, so corporate sessions get no preselected
            // account.
            if (!INGApplication.getInstance().isCorp) {
                selectedAccount = AccountUtils.findDefaultAccount(TransactionType.LoanPayment);
            }

            if (selectedAccount != null) {
                // The preselected account is shown here and copied into the activity's payment
                // fragment and selected-account field so both agree; the cast requires the host to
                // be LoanPaymentActivity.
                setSenderAccount(selectedAccount);
                LoanPaymentActivity activity = (LoanPaymentActivity) getActivity();
                AccountListItem selectedAccount2 = selectedAccount;

                if (activity.paymentFragment != null && selectedAccount2 != null) {
                    activity.paymentFragment.setSenderAccount(selectedAccount2);
                    activity.selectedAccount = selectedAccount2;
                }
            }
        }
        return view;
    }

    /**
     * Both interfaces are checked at attach, so a host that lacks either fails at once with a
     * ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            accountSelectListener = (Refreshable) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnAccountSelectButtonClickListener");
        }

        try {
            fragmentListener = (LoanPaymentFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement LoanPaymentFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        accountSelectListener = null;
        fragmentListener = null;
    }

    /**
     * Stores the account even before the views exist; drawing then waits until onCreateView.
     */
    public void setSenderAccount(AccountListItem senderAccount) {
        this.senderAccount = senderAccount;
        updateAccountView();
    }

    /**
     * Does nothing until the container and the account view exist. With an account it shows the
     * row and sets the buttons to STATE_3; without one it sets STATE_1 and leaves the row's
     * visibility as it was.
     */
    private void updateAccountView() {
        if (accountContainer != null && accountView != null) {
            if (senderAccount != null) {
                accountContainer.setVisibility(View.VISIBLE);
                accountView.setAccountItem(senderAccount);
                accountView.setIbanVisible(true);
                accountView.setIconVisible(false);
                buttons.setState(SectionButtonsView.ButtonState.STATE_3);
            } else {
                buttons.setState(SectionButtonsView.ButtonState.STATE_1);
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_loan_payment_summary;
    }
}
