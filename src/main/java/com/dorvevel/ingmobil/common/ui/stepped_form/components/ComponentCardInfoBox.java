/*
 * Shows a card summary box in a form: brand, formatted card number, limit, type label, principal
 * name, available limit with its currency, and holder name. getView inflates the layout, binds
 * every view into transient fields and then calls showValueOnUI, which fills them from the stored
 * card, so getView must have run before showValueOnUI is called. The model holds the card number
 * encrypted, and it is decrypted through the application instance before formatting. With a null
 * card only the logo is hidden, and every text keeps its layout default.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.CardModel;

import java.io.Serializable;

import unnamed.AmountFormatter2;
import unnamed.ErrorLogger;

public class ComponentCardInfoBox extends FormComponentAdapter implements Serializable {
    private transient ImageView logoImage;
    private transient TextView brandName;
    private transient TextView cardNumber;
    private transient TextView cardLimit;
    private transient TextView principleName;
    private transient TextView availableLimit;
    private transient TextView availableLimitCurrency;
    private transient TextView cardHolderName;
    private transient TextView cardTypeLabel;
    private CardModel card;

    public ComponentCardInfoBox(String tag, CardModel card) {
        super(tag);
        this.card = card;
    }

    @Override
    public View getView(Context context, ViewGroup containerView, LayoutInflater inflater) {
        View result = inflater.inflate(R.layout.form_item_card_info_box, containerView, false);
        logoImage = (ImageView) result.findViewById(R.id.form_item_card_info_logo);
        brandName = (TextView) result.findViewById(R.id.form_item_card_info_brand);
        cardNumber = (TextView) result.findViewById(R.id.form_item_card_info_number);
        cardLimit = (TextView) result.findViewById(R.id.form_item_card_info_limit);
        principleName = (TextView) result.findViewById(R.id.form_item_card_info_principle);
        availableLimit = (TextView) result.findViewById(R.id.form_item_card_info_available_limit);
        availableLimitCurrency = (TextView) result.findViewById(R.id.form_item_card_info_available_limit_currency);
        cardHolderName = (TextView) result.findViewById(R.id.form_item_card_info_holder);
        cardTypeLabel = (TextView) result.findViewById(R.id.form_item_card_info_type_label);

        showValueOnUI();

        return result;
    }

    @Override
    public void showValueOnUI() {
        // The logo is hidden in every case, whether or not a card is present.
        logoImage.setVisibility(View.GONE);
        if (card != null) {
            brandName.setText(card.getCardBrand().getBrandName());
            try {
                // Any failure to decrypt or format is logged and leaves the number view unchanged,
                // so the rest of the box still fills.
                cardNumber.setText(AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(card.getCard().getCardNumber())));
            } catch (Exception ex) {
                ex.getMessage();

                ErrorLogger.logInfo();
            }

            // kart limiti
            String limitPrefix = getContext().getResources().getString(R.string.card_limit_prefix);
            // The credit texts are the default; a debit card swaps both the limit prefix and the
            // type label.
            String cardTypeLabelText = getContext().getResources().getString(R.string.card_label_credit);
            if (card.isDebitCard()) {
                limitPrefix = getContext().getResources().getString(R.string.debit_card_limit_prefix);
                cardTypeLabelText = getContext().getResources().getString(R.string.card_type_label_debit);
            }

            // Only the card limit is optional; brand and available limit are read without null
            // checks, so the card must carry them. The limit text is the prefix joined directly to
            // the amount with two decimals, then a space and the currency symbol.
            if (card.getCardLimit() != null)
                cardLimit.setText(String.format("%s%s %s", limitPrefix, AmountFormatter2.formatDecimal(card.getCardLimit().getValue(), 2), card.getCardLimit().getCurrency().getSymbol()));

            cardTypeLabel.setText(cardTypeLabelText);
            principleName.setText(card.getCardBrand().getPrincipleName());
            availableLimit.setText(AmountFormatter2.formatDecimal(card.getAvailableLimit().getValue(), 2));
            availableLimitCurrency.setText(card.getAvailableLimit().getCurrency().getSymbol());

            // The holder is optional; when it is absent, the name view keeps its layout text.
            if (card.getCardHolder() != null) {
                cardHolderName.setText(card.getCardHolder().getFullName());
            }
        }
    }
}
