/*
 * Fills the summary container with rows built from a virtual card confirm response, after clearing
 * the old rows so repeated calls don't duplicate them. The order is: related credit card number,
 * new or created card number, CVV with expiry, limit, start and end dates, product type. Each row
 * is added only when its source value is non-null. Finally the container's parent and all its
 * children are enabled.
 */
package unnamed;

import android.view.ViewGroup;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.VirtualCardMethodType;
import com.dorvevel.networking.model.response.card.VirtualCardOperationConfirmResponse;

public final class VirtualCardDetailsFragment extends CardPaymentSummaryFragment {
    public final void populateDetails(VirtualCardOperationConfirmResponse virtualCardOperationConfirmResponse, CardModel model, VirtualCardMethodType virtualCardMethodType) {
        this.summaryContainer.removeAllViews();

        // If decrypting the related credit card number fails, the stack trace is printed and the
        // row is skipped.
        if (model.getRelatedCreditCard() != null) {
            try {
                this.summaryContainer.addView(createSummaryRow(R.string.card_number_dot, AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(model.getRelatedCreditCard().getCardNumber()))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (virtualCardOperationConfirmResponse.getCard() != null) {
            // Any method type other than CREATE labels the number as the new card value, masked
            // through decryptAndFormat, which falls back to the encrypted text. CREATE uses
            // formatCardNumber's default form and drops the row if decryption fails.
            if (!virtualCardMethodType.equals(VirtualCardMethodType.CREATE)) {
                this.summaryContainer.addView(createSummaryRow(R.string.card_value_new, decryptAndFormat(virtualCardOperationConfirmResponse.getCard().getCardNumber())));
            } else {
                try {
                    this.summaryContainer.addView(createSummaryRow(R.string.card_number_dot, AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(virtualCardOperationConfirmResponse.getCard().getCardNumber()))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Expiry is shown only together with CVV and is added even if the expiry value itself is
        // null.
        if (virtualCardOperationConfirmResponse.getCvv() != null) {
            this.summaryContainer.addView(createSummaryRow(R.string.card_cvv, virtualCardOperationConfirmResponse.getCvv()));
            this.summaryContainer.addView(createSummaryRow(R.string.card_exp_date, virtualCardOperationConfirmResponse.getExpireYearMonth()));
        }
        if (virtualCardOperationConfirmResponse.getLimit() != null) {
            this.summaryContainer.addView(createSummaryRow(R.string.available_limit_dot, AmountFormatter2.formatAmountTwoDecimals(virtualCardOperationConfirmResponse.getLimit())));
        }
        if (virtualCardOperationConfirmResponse.getStartDate() != null) {
            this.summaryContainer.addView(createSummaryRow(R.string.start_date_dot, DateConverter.formatDateDDMMYYYY(virtualCardOperationConfirmResponse.getStartDate())));
        }
        if (virtualCardOperationConfirmResponse.getEndDate() != null) {
            this.summaryContainer.addView(createSummaryRow(R.string.end_date_dot, DateConverter.formatDateDDMMYYYY(virtualCardOperationConfirmResponse.getEndDate())));
        }
        if (virtualCardOperationConfirmResponse.getProductType() != null) {
            this.summaryContainer.addView(createSummaryRow(R.string.account_info_product, virtualCardOperationConfirmResponse.getProductType()));
        }
        // The parent of the container is enabled recursively, covering the new rows as well.
        ViewUtils.setEnabledRecursively((ViewGroup) this.summaryContainer.getParent(), true);
    }

    // Falls back to the raw value when decryption fails
    private static String decryptAndFormat(String encryptedCardNumber) {
        try {
            // On success the number is decrypted and shown in the MASKED format; on failure the
            // error is logged and the encrypted input string is returned unchanged.
            return AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(encryptedCardNumber), AmountFormatter2.CardMaskFormat.MASKED);
        } catch (Exception e) {
            e.getMessage();
            ErrorLogger.logError();
            return encryptedCardNumber;
        }
    }

    @Override
    public final int getContentView() {
        return R.layout.fragment_card_payment_summary;
    }
}
