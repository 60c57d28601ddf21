/*
 * Fills in the rows of a stepped form when a campaign is picked. Each row's adapter receives the
 * same event, and only the "SELECT_CAMPAIGN" event does anything. The row's tag decides which
 * label and value it shows. Campaign type "E" switches every tagged row between two layouts. Any
 * other event or tag leaves the row unchanged.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.StatementCampaignInfo;

public final class CampaignSelectionHandler implements FormComponentAdapter.ComponentScopeChangeHandler {

    /**
     * Used only to look up string resources for the row labels.
     */
    private transient Context context;

    public CampaignSelectionHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onComponentStateChange(FormComponentAdapter formComponentAdapter, String event, Object data) {
        // The event string is dereferenced directly, so a null event throws here rather than being
        // ignored.
        if (event.equals("SELECT_CAMPAIGN")) {
            // The handler assumes every adapter it serves is a ComponentSimple and that the event
            // data is a StatementCampaignInfo; any other type fails the cast.
            ComponentSimple componentSimple = (ComponentSimple) formComponentAdapter;
            StatementCampaignInfo campaign = (StatementCampaignInfo) data;
            boolean flexi = campaign.getCampaignType().equals("E");

            // TAG3 and TAG4 show the same two values in opposite order. For type "E", TAG3 shows
            // the interest rate and TAG4 the total amount; otherwise TAG3 shows the installment
            // amount and TAG4 the rate.
            switch (formComponentAdapter.getTag()) {
                case "TAG2":
                    componentSimple.setKey(flexi ? context.getString(R.string.MONTH_COUNT_FOR_INSTALLMENT) : context.getString(R.string.MONTH_COUNT_FOR_INSTALLMENT_WAITING));
                    componentSimple.setValue(String.valueOf(campaign.getMounthCount()));
                    break;
                case "TAG3":
                    componentSimple.changeValue(flexi ? AmountFormatter2.formatPercent(campaign.getInterestRate().doubleValue()) : AmountFormatter2.formatAmount(campaign.getInstallmentAmount()));
                    componentSimple.setKey(flexi ? context.getString(R.string.MY_INTEREST_RATE) : context.getString(R.string.MONTHLY_INSTALLMENT_AMOUNT));
                    break;
                case "TAG4":
                    componentSimple.changeValue(flexi ? AmountFormatter2.formatAmount(campaign.getTotalAmount()) : AmountFormatter2.formatPercent(campaign.getInterestRate().doubleValue()));
                    componentSimple.setKey(flexi ? context.getString(R.string.TOTAL_COST_LOAN) : context.getString(R.string.MY_INTEREST_RATE));
                    break;
                case "TAG5":
                    componentSimple.changeValue(AmountFormatter2.formatAmount(campaign.getTotalAmount()));
                    // TAG5 is hidden for type "E" because TAG4 already shows the total amount in
                    // that case.
                    componentSimple.setHidden(flexi);
                    break;
            }
        }
    }
}
