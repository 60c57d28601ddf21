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
        return 2131493230;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Kept so createSummaryRow can inflate rows against this parent without attaching them.
        this.container = container;
        summaryContainer = (LinearLayout) view.findViewById(R.id.card_payment_summary_container);
        buttons = (SectionButtonsView) view.findViewById(R.id.mntv_payment_summaryButtons);
        secondaryContainer = (LinearLayout) view.findViewById(R.id.scrollViewLI);

        buttons.setForwardText(getString(2131755439));
        buttons.setConfirmText(getString(2131755452));
        buttons.setPreviousText(getString(2131755449));
        buttons.setOnSectionButtonsListener(this);
        // The summary starts in STATE_6 with forward, confirm and previous texts set.
        buttons.setState(SectionButtonsView.ButtonState.STATE_6);

        return view;
    }

    protected final View createSummaryRow(int labelResId, String value)
    {
        View summaryRow = getActivity().getLayoutInflater().inflate(2131493475, container, false);
        TextView label = (TextView) summaryRow.findViewById(R.id.slnlv_summary_label_tv);
        TextView valText = (TextView) summaryRow.findViewById(R.id.slnlv_summary_value_tv);
        label.setText(labelResId);
        valText.setText(value);
        return summaryRow;
    }

    public final void showSummary(CardDebtInfo debtInfo)
    {
        // Cleared first so repeated calls replace the rows instead of stacking them.
        summaryContainer.removeAllViews();
        summaryContainer.addView(createSummaryRow(2131755856, debtInfo.account));

        // If decrypting or formatting the card number throws, only this row is skipped and the
        // remaining rows still show.
        try
        {
            summaryContainer.addView(createSummaryRow(2131757164,
                    AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt
                            (debtInfo.debtDetail.getCard().getCardNumber()))));
        } catch (Exception e)
        {
            e.getMessage();
            ErrorLogger.logInfo();
        }

        summaryContainer.addView(createSummaryRow(2131755863,
                AmountFormatter2.formatAmount(debtInfo.debtDetail.getRemainingDebt())));
        summaryContainer.addView(createSummaryRow(2131757899,
                DateConverter.formatDateDDMMYYYY(debtInfo.debtDetail.getLastPaymentDate())));
        summaryContainer.addView(createSummaryRow(2131755847,
                AmountFormatter2.formatAmount(debtInfo.debtDetail.getLastBalance())));
        summaryContainer.addView(createSummaryRow(2131755785, AmountFormatter2.formatAmount(debtInfo.minimumPayment)));
        summaryContainer.addView(createSummaryRow(2131755735, AmountFormatter2.formatAmount(debtInfo.totalDebt)));
        summaryContainer.addView(createSummaryRow(2131755755, AmountFormatter2.formatAmount(debtInfo.debtDetail.getCardLimit())));
        summaryContainer.addView(createSummaryRow(2131755736, AmountFormatter2.formatAmount(debtInfo.debtDetail.getTotalBonus())));
        summaryContainer.addView(createSummaryRow(2131755864, debtInfo.status));

        // Style is applied to the parent after all rows are added, so the new rows are covered
        // too.
        ViewGroup parent = (ViewGroup) summaryContainer.getParent();
        ViewUtils.setEnabledRecursively(parent, true);
    }

    @Override
    public void onForwardClicked()
    {
        // Forward goes to Success (execute) and previous goes back to Inputs; listener must be set
        // before any click.
        listener.onStepChanged(CardAction.Success);
    }

    @Override
    public void onPreviousClicked()
    {
        listener.onStepChanged(CardAction.Inputs);
    }
}
