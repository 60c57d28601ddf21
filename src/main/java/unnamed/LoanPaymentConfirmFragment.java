/*
 * Confirmation page of a loan installment payment. It reads the loan summary, payment plan and
 * optional sender account from its arguments, then waits for the owning pager to push amounts into
 * its package-visible fields and call populateDetails, which turns them into label/value rows for
 * the list. The forward button hands paymentIndex to the host activity's
 * LoanPaymentFragmentListener, choosing the call by the application's corporate flag, while the
 * back button defers to the activity's back handling. The listener reference is held only between
 * onAttach and onDetach.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.bkr.InstallmentDetail;
import com.dorvevel.networking.model.bkr.PaymentPlan;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.LoanSummary;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.response.corp_loan.ConfirmCorpLoanPaymentResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.MenuListAdapter.ExternalMenuItem;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public final class LoanPaymentConfirmFragment extends BaseFragment {
    /**
     * Filled from the loanAmount argument of the pager's updateDetails and shown with
     * String.valueOf, so 12.0 appears as "12.0" rather than as formatted money.
     */
    double remainingBalance;
    /**
     * Set by updateDetails and passed unchanged to the listener on confirm; it stays 0 until then.
     */
    public int paymentIndex;
    Amount paidTotalAmount;
    Amount remainingTotal;
    public AccountListItem senderAccount;
    Amount insuranceAmount;
    Amount taxAmount;
    Amount feeAmount;
    InstallmentDetail installmentDetail;
    Amount penaltyAmount;
    Amount extraAmount;
    public int totalInstallments;
    private final String className = getClass().getCanonicalName();
    public PaymentPlan paymentPlan;
    public LoanSummary loanSummary;

    private SectionButtonsView buttons;

    public ListView listView;
    private LoanPaymentFragmentListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both the loan summary and the payment plan must be present; if either is missing, all
        // three fields, the sender account included, stay null.
        if (getArguments() != null && getArguments().getSerializable("arg_loan_summary") != null
                && getArguments().getSerializable("arg_payment_plan") != null) {
            loanSummary = (LoanSummary) getArguments().getSerializable("arg_loan_summary");
            paymentPlan = (PaymentPlan) getArguments().getSerializable("arg_payment_plan");
            // The sender account is optional here, and the pager may later assign senderAccount
            // directly, replacing this value.
            Serializable arg = getArguments().getSerializable("arg_sender_account");
            if (arg != null) {
                senderAccount = (AccountListItem) arg;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Views are wired only when the base class reports the user authorized and a view was
        // inflated; otherwise listView and buttons stay null.
        if (isAuthorized() && view != null) {
            listView = (ListView) view.findViewById(R.id.listView);

            buttons = (SectionButtonsView) view.findViewById(R.id.section_buttons);
            buttons.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {
                @Override
                public void onPreviousClicked() {
                    getActivity().onBackPressed();
                }

                @Override
                public void onForwardClicked() {
                    // Corporate sessions confirm through confirmInstallmentDirect, others through
                    // confirmInstallment, both with the same index.
                    if (!INGApplication.getInstance().isCorp) {
                        listener.confirmInstallment(paymentIndex);
                    } else {
                        listener.confirmInstallmentDirect(paymentIndex);
                    }
                }
            });

            buttons.setPreviousText(getString(R.string.back));
            buttons.setConfirmText(getString(R.string.payment));
            buttons.setState(SectionButtonsView.ButtonState.STATE_6);
        }
        // Applied to the container even when authorization fails.
        ViewUtils.setEnabledRecursively(container, true);

        return view;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Fails at attach time with a descriptive message if the host activity does not implement
        // the listener, instead of at the first button press.
        try {
            listener = (LoanPaymentFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement LoanPaymentFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Dropped so the fragment keeps no reference to an activity it is no longer attached to.
        listener = null;
    }

    public ConfirmCorpLoanPaymentResponse confirmResponse;
    public String text;

    /**
     * Rebuilds every row from the current fields on each call, so callers must assign the amounts
     * first, as updateDetails does, and listView must already exist. It always adds seventeen
     * rows; a missing optional value yields an empty string rather than dropping its row.
     */
    public void populateDetails() {
        List<ExternalMenuItem> details = new ArrayList();

        String remainingNo = String.valueOf(remainingBalance);

        // Needs loanSummary, its loan and its type detail to be non-null, since this is read
        // before any row is built.
        String loanTypeDescription = loanSummary.getLoan().getLoanTypeDetail().getTypeDescription();
        // Account text joins branch code, number, type and order, e.g. branch 123 and number 4567
        // give "123-4567 " followed by type, "-" and order; it is empty unless the account and its
        // branch are both present.
        details.add(new ExternalMenuItem(R.string.sender_account, getString(R.string.sender_account), senderAccount != null && senderAccount.getAccount() != null && senderAccount.getAccount().getBranch() != null ? (senderAccount.getAccount().getBranch().getCode() + "-" + senderAccount.getAccount().getNumber() + " " + senderAccount.getAccount().getType() + "-" + senderAccount.getAccount().getOrder()) : ""));
        details.add(new ExternalMenuItem(R.string.sender_iban_number, getString(R.string.sender_iban_number), senderAccount != null && senderAccount.getIban() != null ? senderAccount.getIban().getValue() : ""));

        details.add(new ExternalMenuItem(R.string.installment_type, getString(R.string.installment_type), loanTypeDescription));
        details.add(new ExternalMenuItem(R.string.loan_code, getString(R.string.loan_code), loanSummary != null && loanSummary.getLoan() != null && loanSummary.getLoan().getReferenceNumber() != null ? loanSummary.getLoan().getReferenceNumber() : ""));
        details.add(new ExternalMenuItem(R.string.loan_amount, getString(R.string.loan_amount), loanSummary != null && loanSummary.getLoanAmount() != null ? AmountFormatter2.formatAmount(loanSummary.getLoanAmount()) : ""));
        // Shows e.g. "3/12" for installment 3 when totalInstallments is 12; totalInstallments is 0
        // until updateDetails runs.
        details.add(new ExternalMenuItem(R.string.installment_no, getString(R.string.installment_no), paymentPlan != null ? String.valueOf(paymentPlan.getInstallmentNo()) + "/" + String.valueOf(totalInstallments) : ""));
        details.add(new ExternalMenuItem(R.string.maturity_date, getString(R.string.maturity_date), paymentPlan != null && paymentPlan.getMaturityDate() != null ? DateConverter.formatDateDDMMYYYY(paymentPlan.getMaturityDate()) : ""));
        details.add(new ExternalMenuItem(R.string.installment_amount, getString(R.string.installment_amount), paymentPlan != null && paymentPlan.getInstallmentAmount() != null ? AmountFormatter2.formatAmount(paymentPlan.getInstallmentAmount()) : ""));

        details.add(new ExternalMenuItem(R.string.remaining_installment_no, getString(R.string.remaining_installment_no), remainingNo));
        details.add(new ExternalMenuItem(R.string.delay_deduction, getString(R.string.delay_deduction), paymentPlan != null && paymentPlan.getDelayDeduction() != null ? AmountFormatter2.formatAmount(paymentPlan.getDelayDeduction()) : ""));
        details.add(new ExternalMenuItem(R.string.paid_amount, getString(R.string.paid_amount), paymentPlan != null && paymentPlan.getPaidAmount() != null ? AmountFormatter2.formatAmount(paymentPlan.getPaidAmount()) : ""));
        details.add(new ExternalMenuItem(R.string.to_be_paid_amount, getString(R.string.to_be_paid_amount), paymentPlan != null && paymentPlan.getToBePaidAmount() != null ? AmountFormatter2.formatAmount(paymentPlan.getToBePaidAmount()) : ""));
        details.add(new ExternalMenuItem(R.string.paid_total_amount, getString(R.string.paid_total_amount), paidTotalAmount != null ? AmountFormatter2.formatAmount(paidTotalAmount) : ""));
        details.add(new ExternalMenuItem(R.string.penalty_amount, getString(R.string.penalty_amount), penaltyAmount != null ? AmountFormatter2.formatAmount(penaltyAmount) : ""));
        details.add(new ExternalMenuItem(R.string.early_amount, getString(R.string.early_amount), extraAmount != null ? AmountFormatter2.formatAmount(extraAmount) : ""));
        details.add(new ExternalMenuItem(R.string.fee_amount, getString(R.string.fee_amount), feeAmount != null ? AmountFormatter2.formatAmount(feeAmount) : ""));
        // Passed to the formatter with no null guard, unlike the rows above.
        details.add(new ExternalMenuItem(R.string.remaining_principle, getString(R.string.remaining_principle), AmountFormatter2.formatAmount(remainingTotal)));

        // A fresh adapter replaces the previous one on every call.
        MenuListAdapter menuListAdapter = new MenuListAdapter(getActivity(), details);
        listView.setAdapter(menuListAdapter);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_loan_payment_confirm;
    }
}
