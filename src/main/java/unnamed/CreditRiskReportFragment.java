/*
 * Lets the user pick the account to charge for a credit risk report, then passes control to the
 * confirm step. The account row opens a product picker, and accountItemView shows either the
 * returned account or the default account for DetailCreditRiskReport. Either one sets
 * accountSelected. updateButtonState picks STATE_3 only when the externally set isEligible and
 * accountSelected are both true. On forward, selectedAccount, if any, is stored on the hosting
 * KKBReportActivity, and the CardActionHandler host is told to move to Confirm.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.activity.kkb.KKBReportActivity;
import com.dorvevel.ingmobil.activity.receipt.EmailSelectionFragment;
import com.dorvevel.ingmobil.common.ui.AccountItemView;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.mbr.TransactionType;

public final class CreditRiskReportFragment extends BaseFragment {

    /**
     * Public so the host can read the user's e-mail choice; onViewCreated sets its transactionType
     * to Undefined.
     */
    public EmailSelectionFragment emailSelection;
    /**
     * Set from outside. It takes effect only the next time updateButtonState runs.
     */
    public boolean isEligible;
    private View accountRow;
    private EditText hiddenInput;
    private CardActionHandler listener;
    private SectionButtonsView buttons;
    private AccountItemView accountItemView;
    private AccountListItem selectedAccount;
    private boolean accountSelected = false;

    public static CreditRiskReportFragment newInstance() {
        return new CreditRiskReportFragment();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_credit_risk_report_container;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For an unauthorized user nothing is bound and the view fields stay null, so
        // updateButtonState must not be called in that case.
        if (!isAuthorized()) return;

        hiddenInput = view.findViewById(R.id.hidden_input);
        // The listener fires whether focus is gained or lost, so the first focus change of either
        // kind hides the field.
        hiddenInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                hiddenInput.setVisibility(View.GONE);
            }
        });
        accountItemView = view.findViewById(R.id.accountItemView);
        // Shows the default account right away; the same lookup runs again below to fill
        // selectedAccount.
        accountItemView.setAccountItem(AccountUtils.findDefaultAccount(TransactionType.DetailCreditRiskReport));
        accountItemView.setArrowVisible(true);
        buttons = view.findViewById(R.id.buttons_payment_summary_footer);
        accountRow = view.findViewById(R.id.row_select_account);
        accountRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SelectProductActivity.class);
                intent.putExtra("transactionType", TransactionType.DetailCreditRiskReport);
                startActivityForResult(intent, 611);
                getActivity().overridePendingTransition(com.dorvevel.ingmobil.R.anim.slide_in_up, com.dorvevel.ingmobil.R.anim.do_not_move_back);
                updateButtonState();
            }
        });
        emailSelection = (EmailSelectionFragment) getChildFragmentManager().findFragmentById(R.id.fragment_email_selection);
        emailSelection.transactionType = TransactionType.Undefined;
        buttons.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {
            @Override
            public void onForwardClicked() {
                // Only a non-null account is written, and the host must be a KKBReportActivity or
                // the cast throws.
                if (selectedAccount != null) {
                    ((KKBReportActivity) getActivity()).selectedAccount = selectedAccount;
                }
                // Needs a host that implements CardActionHandler, since the listener is used
                // without a null check.
                listener.onStepChanged(CardAction.Confirm);
            }

            @Override
            public void onPreviousClicked() {
            }

        });
        // Stays at STATE_1 until the user is eligible and an account is chosen.
        buttons.setState(SectionButtonsView.ButtonState.STATE_1);
        buttons.setForwardText(getString(R.string.IMB_022_SecmisKart_RaporInceleButton_Title));
        selectedAccount = AccountUtils.findDefaultAccount(TransactionType.DetailCreditRiskReport);
        // With no default account, accountSelected stays false and the buttons stay in STATE_1.
        if (selectedAccount != null) {
            accountItemView.setAccountItem(selectedAccount);
            accountSelected = true;
            updateButtonState();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // listener remains null when the host is not a CardActionHandler.
        if (context instanceof CardActionHandler) {
            listener = (CardActionHandler) context;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles any returned Intent whose selectedAccount extra is present, whatever the request
        // or result code. A missing extra leaves the shown account and button state as they were.
        if (data != null) {
            AccountListItem selectedAccountItem = null;
            if (data.getSerializableExtra("selectedAccount")!= null) {
                selectedAccountItem = (AccountListItem) data.getSerializableExtra("selectedAccount");
                updateButtonState();
            }
            if (selectedAccountItem != null) {
                accountItemView.setAccountItem(selectedAccountItem);
                accountSelected = true;
                updateButtonState();
            }
        }
    }



    public void updateButtonState() {
        // Example: with isEligible true and a default account found, the state is STATE_3. With
        // isEligible false, it is STATE_1 even though an account is chosen.
        if (isEligible && accountSelected) {
            buttons.setState(SectionButtonsView.ButtonState.STATE_3);
        } else {
            buttons.setState(SectionButtonsView.ButtonState.STATE_1);
        }
    }

}
