/*
 * Confirmation step of the KKB report order. It reuses the loan payment summary layout and fills
 * the summary container with the account, e-mail address and fee from a confirm response.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.view.ViewGroup;

import com.dorvevel.networking.model.response.kkb.ConfirmKKBReportResponse;

public final class KkbReportConfirmFragment extends CardPaymentSummaryFragment {
    @Override
    public int getContentView() {
        return R.layout.fragment_loan_payment_summary;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // listener is inherited from CardPaymentSummaryFragment; it is replaced only when the host
        // implements CardActionHandler.
        if (context instanceof CardActionHandler) {
            this.listener = (CardActionHandler) context;
        }
    }

    public void showReport(ConfirmKKBReportResponse confirmReportResponse) {
        // Clearing first lets showReport run again without duplicating rows. The response must
        // carry a KKB account, or the getter chain throws.
        summaryContainer.removeAllViews();
        summaryContainer.addView(createSummaryRow(R.string.IMB_022_SecmisKart_KKB_Label, confirmReportResponse.getKkbAccount().getFormattedString()));
        summaryContainer.addView(createSummaryRow(R.string.IMB_022_SecmisKart_EpostaAdresi_Label, confirmReportResponse.getEmailAddress()));
        summaryContainer.addView(createSummaryRow(R.string.IMB_022_SecmisKart_Ucret_Label, AmountFormatter2.formatAmount(confirmReportResponse.getReportFee())));
        // Enables every view under the summary's parent, so the filled section becomes
        // interactive.
        ViewUtils.setEnabledRecursively((ViewGroup) summaryContainer.getParent(), true);
    }
}
