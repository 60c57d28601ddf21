/*
 * Shows a time deposit summary step and ties the button state to contract acceptance. fillDetails
 * writes the amount, IBAN, name, type, rate, total and maturity texts, stores the contract id and
 * unticks the agreement, leaving the buttons in STATE_8. The underlined link opens
 * ContractActivity for the time-deposit contract; a result action of "OK" ticks the checkbox and
 * sets STATE_6, and "NOK" unticks it and sets STATE_8. Toggling the checkbox by hand switches
 * between the same two states. The forward and previous buttons pass navigation to the presenter,
 * which must be set before either button is pressed.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorvevel.ingmobil.R.id;
import com.dorvevel.ingmobil.R.layout;
import com.dorvevel.ingmobil.R.string;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.utility.ContractResponse;

public final class TimeDepositFragment extends BaseFragment implements ContractView {
    private TextView maturityText;
    private TextView rateText;
    private TextView nameText;
    private TextView typeText;
    private TextView totalText;
    private TextView ibanText;
    private TextView amountText;
    private TextView contractLink;
    private CheckBox agreementCheckBox;
    /**
     * Assigned from outside the fragment; the button listener set in onCreateView dereferences it
     * on every forward or previous click.
     */
    public InvestmentPresenter presenter;
    private String resultAction;
    private SectionButtonsView buttons;
    private String contractId;
    private int buttonState;

    public TimeDepositFragment() {
        super();
        this.buttonState = StepState.STEP_A;
    }

    @Override
    public final int getContentView() {
        return layout.fragment_time_deposit;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        buttons = (SectionButtonsView) view.findViewById(id.timedepositButtons);
        amountText = (TextView) view.findViewById(id.time_deposit_amount_text);
        ibanText = (TextView) view.findViewById(id.time_deposit_iban_text);
        nameText = (TextView) view.findViewById(id.time_deposit_name_text);
        typeText = (TextView) view.findViewById(id.time_deposit_type_text);
        rateText = (TextView) view.findViewById(id.time_deposit_rate_text);
        totalText = (TextView) view.findViewById(id.time_deposit_total_text);
        maturityText = (TextView) view.findViewById(id.time_deposit_maturity_text);
        contractLink = (TextView) view.findViewById(id.time_deposit_contract_link_text);
        // Underline the contract link
        contractLink.setPaintFlags(contractLink.getPaintFlags() | 8);
        agreementCheckBox = (CheckBox) view.findViewById(id.translation_agreements);
        contractLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String title = TimeDepositFragment.this.getString(string.time_deposit_contract_string);
                Intent intent = new Intent(TimeDepositFragment.this.getActivity(), ContractActivity.class);
                intent.putExtra("activity_cont_type", ContractActivity.ContractType.TIMEDEPOSITACCOUNT);
                intent.putExtra("activity_cont_title", title);
                intent.putExtra("activity_cont_sub_type", "OpenTimeDepositAccount");
                // Uses request code 0, but onActivityResult checks neither the request code nor
                // the result code, only the action of the returned Intent.
                TimeDepositFragment.this.startActivityForResult(intent, 0);
            }
        });
        agreementCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The click listener runs after the checkbox has toggled, so isChecked gives the
                // new state: checked sets STATE_6 and unchecked sets STATE_8.
                if (agreementCheckBox.isChecked()) {
                    buttons.setState(SectionButtonsView.ButtonState.STATE_6);
                } else {
                    buttons.setState(SectionButtonsView.ButtonState.STATE_8);
                }

            }
        });
        buttons.setConfirmText(this.getString(string.forward));
        buttons.setPreviousText(this.getString(string.backward));
        buttons.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {
            @Override
            public final void onForwardClicked() {
                presenter.navigate(NavigationTarget.NEXT);
            }

            @Override
            public final void onPreviousClicked() {
                presenter.navigate(NavigationTarget.PREVIOUS);
            }
        });
        return view;
    }

    public final void fillDetails(String amount, String currency, String iban, String name, String type, double rate, double totalAmount, String totalAmountCurrency, double maturityAmount, String maturityAmountCurrency, String conId) {
        // The amount arrives as a string and is parsed as a double, so a non-numeric string throws
        // NumberFormatException. Example: "1500" with "TRY" becomes formatDecimal(1500.0, 2), then
        // a space, then TRY.
        amountText.setText(String.format("%s %s", AmountFormatter2.formatDecimal(Double.parseDouble(amount), 2), currency));
        ibanText.setText(iban);
        nameText.setText(name);
        typeText.setText(type);
        // %% is a literal percent sign, so the rate text is "% " followed by the rate at two
        // decimals, for example formatDecimal(12.5, 2) for 12.5.
        rateText.setText(String.format("%% %s", AmountFormatter2.formatDecimal(rate, 2)));
        totalText.setText(String.format("%s %s", AmountFormatter2.formatDecimal(totalAmount, 2), totalAmountCurrency));
        maturityText.setText(String.format("%s %s", AmountFormatter2.formatDecimal(maturityAmount, 2), maturityAmountCurrency));
        contractId = conId;
        // Each fill clears any earlier acceptance and returns to STATE_8, the same state an
        // unticked box produces.
        agreementCheckBox.setChecked(false);
        buttons.setState(SectionButtonsView.ButtonState.STATE_8);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result Intent, or actions other than "OK" and "NOK", leave the checkbox
        // and buttons unchanged.
        resultAction = data != null ? data.getAction() : null;
        if (resultAction != null && resultAction.equals("OK")) {
            agreementCheckBox.setChecked(true);
            buttons.setState(SectionButtonsView.ButtonState.STATE_6);
        } else if (resultAction != null && resultAction.equals("NOK")) {
            agreementCheckBox.setChecked(false);
            buttons.setState(SectionButtonsView.ButtonState.STATE_8);
        }

    }

    /**
     * Both ContractView callbacks have empty bodies; in this fragment contract acceptance arrives
     * only through onActivityResult.
     */
    @Override
    public final void showContracts(CompositionResponse<ContractResponse> contractResponseCompositionResponse) {
    }

    @Override
    public final void onRetry() {
    }

    /**
     * Integer step constants 1 to 6, with STEP_A used as the fragment's initial buttonState.
     */
    static final class StepState {
        public static final int STEP_A = 1;
        public static final int STEP_B = 2;
        public static final int STEP_C = 3;
        public static final int STEP_D = 4;
        public static final int STEP_E = 5;
        public static final int STEP_F = 6;
        /**
         * Lists the step values 1 to 6 in the same order as the constants above.
         */
        private static final int[] STEP_VALUES = new int[]{1, 2, 3, 4, 5, 6};

        protected StepState() {
            super();
        }
    }
}
