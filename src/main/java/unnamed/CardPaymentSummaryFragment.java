/*
 * Shows the summary page of a card payment as label and value rows built from a CardDebtInfo,
 * above a button bar. Forward and previous clicks go to the CardActionHandler in listener as the
 * Success and Inputs steps. onCreateView must run before showSummary, because it finds the
 * containers and buttons that showSummary and createSummaryRow use. listener must be set before
 * any button is clicked.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.DateConverter;

/**
 * Displays a summary card payment information
 */
public class CardPaymentSummaryFragment extends BaseFragment implements SectionButtonsView.OnSectionButtonsListener
{
    protected SectionButtonsView buttons;
    protected LinearLayout summaryContainer;

    LinearLayout secondaryContainer;
    protected ViewGroup container;
    public CardActionHandler listener;

    @Override
    public int getContentView()
    {
        return R.layout.fragment_card_payment_summary;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Kept so createSummaryRow can inflate rows with this parent's layout params without
        // attaching them to it.
        this.container = container;
        summaryContainer = (LinearLayout) view.findViewById(R.id.card_payment_summary_container);
        buttons = (SectionButtonsView) view.findViewById(R.id.mntv_payment_summaryButtons);
        secondaryContainer = (LinearLayout) view.findViewById(R.id.scrollViewLI);

        buttons.setForwardText(getString(R.string.form_button_continue));
        buttons.setConfirmText(getString(R.string.push_detail_show));
        buttons.setPreviousText(getString(R.string.summary_previous));
        buttons.setOnSectionButtonsListener(this);
        buttons.setState(SectionButtonsView.ButtonState.STATE_6);

        return view;
    }

    /**
     * Inflates one row, takes its label from a string resource id and its value from plain text,
     * and returns it unattached for the caller to add.
     */
    protected final View createSummaryRow(int labelResId, String value)
    {
        View summaryRow = getActivity().getLayoutInflater().inflate(R.layout.list_item_summary_row, container, false);
        TextView label = (TextView) summaryRow.findViewById(R.id.slnlv_summary_label_tv);
        TextView valText = (TextView) summaryRow.findViewById(R.id.slnlv_summary_value_tv);
        label.setText(labelResId);
        valText.setText(value);
        return summaryRow;
    }

    public final void showSummary(CardDebtInfo debtInfo)
    {
        // Clears earlier rows, so calling showSummary again replaces the summary instead of
        // appending to it.
        summaryContainer.removeAllViews();
        summaryContainer.addView(createSummaryRow(R.string.card_debt_account, debtInfo.account));

        // The card number is stored encrypted and is decrypted and formatted here. If either step
        // throws, only this row is left out and the later rows are still added.
        try
        {
            summaryContainer.addView(createSummaryRow(R.string.card_debt_card_number,
                    AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt
                            (debtInfo.debtDetail.getCard().getCardNumber()))));
        } catch (Exception e)
        {
            e.getMessage();
            ErrorLogger.logInfo();
        }

        summaryContainer.addView(createSummaryRow(R.string.card_debt_remaining,
                AmountFormatter2.formatAmount(debtInfo.debtDetail.getRemainingDebt())));
        summaryContainer.addView(createSummaryRow(R.string.card_detail_last_payment_date,
                DateConverter.formatDateDDMMYYYY(debtInfo.debtDetail.getLastPaymentDate())));
        summaryContainer.addView(createSummaryRow(R.string.card_detail_last_statement_amount,
                AmountFormatter2.formatAmount(debtInfo.debtDetail.getLastBalance())));
        summaryContainer.addView(createSummaryRow(R.string.card_debt_minimum, AmountFormatter2.formatAmount(debtInfo.minimumPayment)));
        summaryContainer.addView(createSummaryRow(R.string.card_debt_total, AmountFormatter2.formatAmount(debtInfo.totalDebt)));
        summaryContainer.addView(createSummaryRow(R.string.card_debt_limit, AmountFormatter2.formatAmount(debtInfo.debtDetail.getCardLimit())));
        summaryContainer.addView(createSummaryRow(R.string.card_debt_bonus, AmountFormatter2.formatAmount(debtInfo.debtDetail.getTotalBonus())));
        summaryContainer.addView(createSummaryRow(R.string.card_debt_paid, debtInfo.status));

        ViewGroup parent = (ViewGroup) summaryContainer.getParent();
        // Enables the rows' parent and everything inside it once the rows are filled.
        ViewUtils.setEnabledRecursively(parent, true);
    }

    @Override
    public void onForwardClicked()
    {
        // Forward moves the handler to the Success step; in CreditCardPaymentFragment that step
        // runs cardPaymentsMineExecute.
        listener.onStepChanged(CardAction.Success);
    }

    @Override
    public void onPreviousClicked()
    {
        // Previous sends the handler back to the Inputs step, which shows the input page again.
        listener.onStepChanged(CardAction.Inputs);
    }
}
