package com.dorvevel.ingmobil.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.CardType;

import unnamed.AmountFormatter2;

/**
 * View used to display a cardModel's contents
 */
public class CardItemView extends RelativeLayout {
    /**
     * Brand logo
     */
    private ImageView brandLogo;
    /**
     * Brand name
     */
    private TextView brandName;
    /**
     * Card number
     */
    private TextView cardNumber;
    /**
     * Limit amount
     */
    private TextView limitText;
    /**
     * Processing institution name
     */
    private TextView principleName;
    /**
     * Available limit value
     */
    private TextView availableLimit;
    /**
     * Limit currency symbol
     */
    private TextView currencySymbol;
    /**
     * Card owner's name
     */
    private TextView cardHolderName;
    /**
     * Secondary text, hidden when a card is shown
     */
    private TextView secondaryLabel;
    /**
     * Tertiary text, hidden when a card is shown
     */
    private TextView tertiaryLabel;
    /**
     * Card logo
     */
    private ImageView cardLogo;
    /**
     * Label for the limit amount text
     */
    private TextView limitLabel;

    /**
     * Constructor
     * @param context package context
     * @param attributeSet Layout XML attributes
     */
    public CardItemView(Context context, AttributeSet attributeSet) {
        // Inflating with attachToRoot set to true returns this view itself, so the lookups below
        // search this view's own children.
        super(context, attributeSet);
        View inflatedLayout;
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        inflatedLayout =
                inflater.inflate(R.layout.view_card_item, this, true);

        brandLogo = (ImageView) inflatedLayout.findViewById(R.id.iv_card_logo);
        brandName = (TextView) inflatedLayout.findViewById(R.id.tv_brand_name);
        cardNumber = (TextView) inflatedLayout.findViewById(R.id.tv_card_number);
        limitText = (TextView) inflatedLayout.findViewById(R.id.tv_statement);
        principleName = (TextView) inflatedLayout.findViewById(R.id.tv_bank_name);
        availableLimit = (TextView) inflatedLayout.findViewById(R.id.tv_remaining_limit);
        currencySymbol = (TextView) inflatedLayout.findViewById(R.id.tv_currency);
        cardHolderName = (TextView) inflatedLayout.findViewById(R.id.tv_card_owner);
        secondaryLabel = (TextView) inflatedLayout.findViewById(R.id.tv_secondary_text);
        tertiaryLabel = (TextView) inflatedLayout.findViewById(R.id.tv_tertiary_text);
        cardLogo = (ImageView) inflatedLayout.findViewById(R.id.iv_card_logo_white);
        limitLabel = (TextView) inflatedLayout.findViewById(R.id.tv_statement_label);
    }

    /**
     * Sets the contents to a card item in given card view
     * @param cardModel card model to display
     */
    public void setCardItem(CardModel cardModel) {
        // A null model changes nothing, and every field keeps what it showed before.
        if (cardModel != null) {
            // These visibility changes switch the view into card mode before any text is filled
            // in.
            brandLogo.setVisibility(GONE);
            secondaryLabel.setVisibility(GONE);
            tertiaryLabel.setVisibility(GONE);
            cardLogo.setVisibility(VISIBLE);
            cardHolderName.setVisibility(VISIBLE);

            /**
             * Brand name
             */
            brandName.setText(cardModel.getCardBrand().getBrandName());
            // Only the number lookup, decryption and masking are caught here. If any of them
            // fails, cardNumber is cleared and the remaining fields are still filled.
            try {
                /**
                 * Retrieve card number from model
                 */
                String cardNo = cardModel.getCard().getCardNumber();
                /**
                 * Decrypt the stored card number
                 */
                cardNo = INGApplication.getInstance().crypt.decrypt(cardNo);
                /**
                 * Hide card number and show to user
                 */
                cardNo = AmountFormatter2.maskCardNumber16(cardNo);
                // Only the masked text reaches the view; the decrypted number lives only in the
                // local cardNo.
                cardNumber.setText(cardNo);
            } catch (Exception e) {
                e.getMessage();
                cardNumber.setText(null);
            }

            /**
             * Card type: DEBITCARD/CREDITCARD
             */
            if (cardModel.getCard().getCardType() == CardType.CREDITCARD) {
                /**
                 * Show credit card limit
                 */
                limitText.setText(String.format("%s%s",
                        getResources().getString(R.string.statement_limit),
                        AmountFormatter2.formatAmount(cardModel.getCardLimit())));
                /**
                 * Set limit description label text
                 */
                limitLabel.setText(getResources().getString(R.string.statement));
            } else if (cardModel.getCard().getCardType() == CardType.DEBITCARD) {
                /**
                 * Show debit card limit
                 */
                limitText.setText(String.format("%s%s%s",
                        getResources().getString(R.string.alternative_limit),
                        " : ",
                        AmountFormatter2.formatAmount(cardModel.getCardLimit())));
                /**
                 * Set limit description label text
                 */
                limitLabel.setText(getResources().getString(R.string.credit_card_limit_02));
            } else {
                // For types other than CREDITCARD and DEBITCARD only the limit text is cleared,
                // and limitLabel keeps its previous text. A credit limit joins label and amount
                // with no separator, while a debit limit puts " : " between them.
                limitText.setText(null);
            }

            /**
             * Set process institution name
             */
            principleName.setText(cardModel.getCardBrand().getPrincipleName());

            /**
             * Set available limit value and currency symbol
             */
            availableLimit.setText(AmountFormatter2.formatDecimal(cardModel.getAvailableLimit().getValue(), 2));
            // The symbol comes from the same available-limit object as the amount above, so the
            // two always describe the same value.
            currencySymbol.setText(cardModel.getAvailableLimit().getCurrency().getSymbol());

            /**
             * Retrieve card holder's name
             */
            cardHolderName.setText(cardModel.getCardHolder().getFullName());
        }
    }
}
